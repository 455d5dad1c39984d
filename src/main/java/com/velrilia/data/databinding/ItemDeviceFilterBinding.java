/*
 * Binds one row of the item_device_filter layout: an image, an AppCompatTextView and a plain View
 * under a ConstraintLayout root. Inflation passes the root to bind. bind checks the three ids in
 * order and throws, naming the first absent one, if any is missing.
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

public final class ItemDeviceFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivParam;

  @NonNull
  public final AppCompatTextView tvParamName;

  @NonNull
  public final View vsLine;

  /**
   * Private; instances come only from bind after the null checks.
   */
  private ItemDeviceFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivParam,
      @NonNull AppCompatTextView tvParamName, @NonNull View vsLine) {
    this.rootView = rootView;
    this.ivParam = ivParam;
    this.tvParamName = tvParamName;
    this.vsLine = vsLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attach stays false so the row root itself is
    // returned. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // A break skips the return and goes to the throw; if iv_param and vs_line are both absent,
    // only iv_param is reported.
    missingId: {
      id = R.id.iv_param;
      ImageView ivParam = rootView.findViewById(id);
      if (ivParam == null) {
        break missingId;
      }

      id = R.id.tv_param_name;
      AppCompatTextView tvParamName = rootView.findViewById(id);
      if (tvParamName == null) {
        break missingId;
      }

      id = R.id.vs_line;
      // Typed as View, so any widget class with this id passes; only its presence is checked.
      View vsLine = rootView.findViewById(id);
      if (vsLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root element is not a ConstraintLayout.
      return new ItemDeviceFilterBinding((ConstraintLayout) rootView, ivParam, tvParamName, vsLine);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
