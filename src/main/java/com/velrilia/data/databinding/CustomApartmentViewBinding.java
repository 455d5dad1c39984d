/*
 * Provides typed references to the custom_apartment_view layout: two ImageViews, an
 * AppCompatEditText and the ConstraintLayout root. inflate produces the tree and hands it to bind.
 * bind resolves each child by id and either returns a filled binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomApartmentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteApartment;

  @NonNull
  public final ImageView ivEditApartment;

  @NonNull
  public final AppCompatEditText tvApartmentName;

  private CustomApartmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteApartment, @NonNull ImageView ivEditApartment,
      @NonNull AppCompatEditText tvApartmentName) {
    this.rootView = rootView;
    this.ivDeleteApartment = ivDeleteApartment;
    this.ivEditApartment = ivEditApartment;
    this.tvApartmentName = tvApartmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomApartmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomApartmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params while deferring attachment to the flag
    // check. That check calls addView on parent, so parent cannot be null when the flag is true.
    View root = inflater.inflate(R.layout.custom_apartment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomApartmentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is updated before every search so the code after the block knows which
    // lookup failed. Example: a layout lacking tv_apartment_name passes both image lookups and
    // then reports id/tv_apartment_name.
    missingId: {
      id = R.id.iv_delete_apartment;
      ImageView ivDeleteApartment = rootView.findViewById(id);
      if (ivDeleteApartment == null) {
        break missingId;
      }

      id = R.id.iv_edit_apartment;
      ImageView ivEditApartment = rootView.findViewById(id);
      if (ivEditApartment == null) {
        break missingId;
      }

      id = R.id.tv_apartment_name;
      AppCompatEditText tvApartmentName = rootView.findViewById(id);
      if (tvApartmentName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new CustomApartmentViewBinding((ConstraintLayout) rootView, ivDeleteApartment,
          ivEditApartment, tvApartmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
