/*
 * Binds the custom_settings_item layout: a ConstraintLayout root plus two children. bind finds
 * them, either after inflate creates the tree or on a tree the caller already has. bind throws
 * when either child is absent, so a binding never holds a null view.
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

public final class CustomSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final AppCompatTextView tvMenuName;

  private CustomSettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attach and no parent-based layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingsItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // Checked first, so when both ids are missing, the message names iv_next.
      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      AppCompatTextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast then requires a ConstraintLayout root.
      return new CustomSettingsItemBinding((ConstraintLayout) rootView, ivNext, tvMenuName);
    }
    // The message carries the resource name of id rather than its integer, so the missing view can
    // be read from the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
