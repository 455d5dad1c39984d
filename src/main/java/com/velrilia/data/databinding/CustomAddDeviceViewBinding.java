/*
 * Gives typed access to the views of the custom_add_device_view layout. inflate builds the view
 * tree and passes it to bind, which finds two image views and a text view by id. bind keeps them,
 * with the ConstraintLayout root, in final fields. bind can also be called on its own for a tree
 * inflated elsewhere.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomAddDeviceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeleteDevice;

  @NonNull
  public final AppCompatImageView ivEditDevice;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  private CustomAddDeviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeleteDevice, @NonNull AppCompatImageView ivEditDevice,
      @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeleteDevice = ivDeleteDevice;
    this.ivEditDevice = ivEditDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, and attaching
    // is done below. Passing true with a null parent therefore throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.custom_add_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddDeviceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if only iv_edit_device is absent, the second check breaks and the message ends in
    // id/iv_edit_device.
    missingId: {
      id = R.id.iv_delete_device;
      AppCompatImageView ivDeleteDevice = rootView.findViewById(id);
      if (ivDeleteDevice == null) {
        break missingId;
      }

      id = R.id.iv_edit_device;
      AppCompatImageView ivEditDevice = rootView.findViewById(id);
      if (ivEditDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CustomAddDeviceViewBinding((ConstraintLayout) rootView, ivDeleteDevice,
          ivEditDevice, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
