/*
 * Binds the item_real_time_data layout, whose root is a RelativeLayout, to fields for an image, a
 * progress bar, an inner ConstraintLayout and three text views for a type's name, unit and value.
 * Every inflate path ends in bind, which checks six ids under the root in order and throws for the
 * first one missing. A returned holder therefore has every field set.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ItemRealTimeDataBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the layout root; getRoot returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRealTime;

  @NonNull
  public final ProgressBar pbTimeRemaining;

  /**
   * A child ConstraintLayout found by id, unlike the root, which is a RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout rlRealTime;

  @NonNull
  public final AppCompatTextView tvTypeName;

  @NonNull
  public final AppCompatTextView tvTypeUnit;

  @NonNull
  public final AppCompatTextView tvTypeValue;

  private ItemRealTimeDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRealTime, @NonNull ProgressBar pbTimeRemaining,
      @NonNull ConstraintLayout rlRealTime, @NonNull AppCompatTextView tvTypeName,
      @NonNull AppCompatTextView tvTypeUnit, @NonNull AppCompatTextView tvTypeValue) {
    this.rootView = rootView;
    this.ivRealTime = ivRealTime;
    this.pbTimeRemaining = pbTimeRemaining;
    this.rlRealTime = rlRealTime;
    this.tvTypeName = tvTypeName;
    this.tvTypeUnit = tvTypeUnit;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealTimeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealTimeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the returned view is the inflated root and not
    // parent. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_real_time_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealTimeDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_real_time;
      ImageView ivRealTime = rootView.findViewById(id);
      if (ivRealTime == null) {
        break missingId;
      }

      id = R.id.pb_time_remaining;
      ProgressBar pbTimeRemaining = rootView.findViewById(id);
      if (pbTimeRemaining == null) {
        break missingId;
      }

      // The lookup result is assigned to a ConstraintLayout, so the view with this id must be one
      // for the assignment to succeed.
      id = R.id.rl_real_time;
      ConstraintLayout rlRealTime = rootView.findViewById(id);
      if (rlRealTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_type_unit;
      AppCompatTextView tvTypeUnit = rootView.findViewById(id);
      if (tvTypeUnit == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      AppCompatTextView tvTypeValue = rootView.findViewById(id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a view of
      // another type, even when every child id was found.
      return new ItemRealTimeDataBinding((RelativeLayout) rootView, ivRealTime, pbTimeRemaining,
          rlRealTime, tvTypeName, tvTypeUnit, tvTypeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
