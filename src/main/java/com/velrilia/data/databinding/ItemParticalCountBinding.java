/*
 * Binds the item_partical_count layout to fields for an image and two text views, with the root
 * ConstraintLayout also exposed as cardRealTimeData. Inflation goes through bind, which requires
 * each of the three children to exist under the root. Otherwise bind throws a NullPointerException
 * naming the first missing resource.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ItemParticalCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so changes made through this field and through getRoot affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout cardRealTimeData;

  @NonNull
  public final ImageView ivParticalCount;

  @NonNull
  public final AppCompatTextView tvAqiValue;

  @NonNull
  public final AppCompatTextView tvAqlCount;

  private ItemParticalCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRealTimeData, @NonNull ImageView ivParticalCount,
      @NonNull AppCompatTextView tvAqiValue, @NonNull AppCompatTextView tvAqlCount) {
    this.rootView = rootView;
    this.cardRealTimeData = cardRealTimeData;
    this.ivParticalCount = ivParticalCount;
    this.tvAqiValue = tvAqiValue;
    this.tvAqlCount = tvAqlCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticalCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must add the returned root to a
    // container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticalCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps inflate's return value as the layout root. The addView below
    // attaches it only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.item_partical_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticalCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout cardRealTimeData = (ConstraintLayout) rootView;

      id = R.id.iv_partical_count;
      ImageView ivParticalCount = rootView.findViewById(id);
      if (ivParticalCount == null) {
        break missingId;
      }

      id = R.id.tv_aqi_value;
      AppCompatTextView tvAqiValue = rootView.findViewById(id);
      if (tvAqiValue == null) {
        break missingId;
      }

      id = R.id.tv_aql_count;
      AppCompatTextView tvAqlCount = rootView.findViewById(id);
      if (tvAqlCount == null) {
        break missingId;
      }

      return new ItemParticalCountBinding((ConstraintLayout) rootView, cardRealTimeData,
          ivParticalCount, tvAqiValue, tvAqlCount);
    }
    // getResourceName turns the integer id into its full resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
