/*
 * Binds the custom_my_device_view layout, with direct fields for the cl_devices container, the
 * grid_img_btn_dot image and the text views tvAqiText, tvAqiValue and tvDeviceName. inflate builds
 * the tree and passes its root to bind. bind searches the five ids in order and stops at the first
 * missing one, so a binding is returned only when all five exist.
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

public final class CustomMyDeviceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDevices;

  @NonNull
  public final ImageView gridImgBtnDot;

  @NonNull
  public final AppCompatTextView tvAqiText;

  @NonNull
  public final AppCompatTextView tvAqiValue;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  private CustomMyDeviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDevices, @NonNull ImageView gridImgBtnDot,
      @NonNull AppCompatTextView tvAqiText, @NonNull AppCompatTextView tvAqiValue,
      @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.clDevices = clDevices;
    this.gridImgBtnDot = gridImgBtnDot;
    this.tvAqiText = tvAqiText;
    this.tvAqiValue = tvAqiValue;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMyDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMyDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the custom_my_device_view root itself because attachToRoot is false.
    // With attachToParent true, the root is then added at the end of parent's children, and a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.custom_my_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMyDeviceViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: with cl_devices and grid_img_btn_dot present but tv_aqi_text missing, id is
    // R.id.tv_aqi_text at the break. tv_aqi_value and tv_device_name are never searched, and the
    // exception names tv_aqi_text.
    missingId: {
      id = R.id.cl_devices;
      ConstraintLayout clDevices = rootView.findViewById(id);
      if (clDevices == null) {
        break missingId;
      }

      id = R.id.grid_img_btn_dot;
      ImageView gridImgBtnDot = rootView.findViewById(id);
      if (gridImgBtnDot == null) {
        break missingId;
      }

      id = R.id.tv_aqi_text;
      AppCompatTextView tvAqiText = rootView.findViewById(id);
      if (tvAqiText == null) {
        break missingId;
      }

      id = R.id.tv_aqi_value;
      AppCompatTextView tvAqiValue = rootView.findViewById(id);
      if (tvAqiValue == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException, not as the missing-view exception.
      return new CustomMyDeviceViewBinding((ConstraintLayout) rootView, clDevices, gridImgBtnDot,
          tvAqiText, tvAqiValue, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
