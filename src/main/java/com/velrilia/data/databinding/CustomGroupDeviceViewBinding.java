/*
 * Binds the custom_group_device_view layout and exposes its tvGroupDeviceName text view and its
 * viewLine view as final fields. Callers either inflate through inflate or wrap an already
 * inflated root with bind. bind checks that both children exist before it builds the object, so a
 * constructed binding never holds a null field.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomGroupDeviceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGroupDeviceName;

  @NonNull
  public final View viewLine;

  private CustomGroupDeviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGroupDeviceName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvGroupDeviceName = tvGroupDeviceName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_group_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupDeviceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_group_device_name;
      AppCompatTextView tvGroupDeviceName = rootView.findViewById(id);
      if (tvGroupDeviceName == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If tv_group_device_name is absent,
      // view_line is never searched and the exception names tv_group_device_name.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new CustomGroupDeviceViewBinding((ConstraintLayout) rootView, tvGroupDeviceName,
          viewLine);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
