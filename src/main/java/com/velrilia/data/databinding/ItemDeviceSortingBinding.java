/*
 * Binds the item_device_sorting layout to fields for its sort icon, sort-type text and divider
 * view. Both inflate overloads end in bind, which can also take a root inflated elsewhere. bind
 * finds each child by id under the root and either builds the holder or throws naming the missing
 * id.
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

public final class ItemDeviceSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final AppCompatTextView tvSortType;

  @NonNull
  public final View vsLine;

  private ItemDeviceSortingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSort,
      @NonNull AppCompatTextView tvSortType, @NonNull View vsLine) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.tvSortType = tvSortType;
    this.vsLine = vsLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root instead of parent.
    // Attaching is done by hand below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_device_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSortingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id holding the first view not found;
    // if iv_sort exists but tv_sort_type does not, the message names tv_sort_type.
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      AppCompatTextView tvSortType = rootView.findViewById(id);
      if (tvSortType == null) {
        break missingId;
      }

      id = R.id.vs_line;
      View vsLine = rootView.findViewById(id);
      if (vsLine == null) {
        break missingId;
      }

      return new ItemDeviceSortingBinding((ConstraintLayout) rootView, ivSort, tvSortType, vsLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
