/*
 * Holds the custom_device_sorting layout's CardView and RecyclerView plus its ConstraintLayout
 * root. inflate creates the tree and hands it to bind, which looks up both children by id. bind
 * returns a binding or throws a NullPointerException naming the first id it could not find.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomDeviceSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.card_filter, the same id CustomDeviceFilterBinding looks up in its own layout.
   */
  @NonNull
  public final CardView cardFilter;

  @NonNull
  public final RecyclerView rvSorting;

  private CustomDeviceSortingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardFilter, @NonNull RecyclerView rvSorting) {
    this.rootView = rootView;
    this.cardFilter = cardFilter;
    this.rvSorting = rvSorting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeviceSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeviceSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is ignored by the inflater and applied below with addView, so a null parent with a
    // true flag throws there.
    View root = inflater.inflate(R.layout.custom_device_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeviceSortingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The card lookup runs first. A layout missing both children therefore reports only
    // card_filter.
    missingId: {
      id = R.id.card_filter;
      CardView cardFilter = rootView.findViewById(id);
      if (cardFilter == null) {
        break missingId;
      }

      id = R.id.rv_sorting;
      RecyclerView rvSorting = rootView.findViewById(id);
      if (rvSorting == null) {
        break missingId;
      }

      return new CustomDeviceSortingBinding((ConstraintLayout) rootView, cardFilter, rvSorting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
