/*
 * Maps the custom_component layout onto typed fields: an icon ImageView, a LinearLayout and a text
 * view under a ConstraintLayout root. The inflate overloads build the tree and delegate to bind.
 * bind checks each id in turn and throws on the first one missing. Callers reach every view
 * through the binding's final fields.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llComponents;

  @NonNull
  public final AppCompatTextView tvComponents;

  private CustomComponentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llComponents, @NonNull AppCompatTextView tvComponents) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llComponents = llComponents;
    this.tvComponents = tvComponents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent-derived layout params. Attachment happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing view leaves the block with id set to its resource id. If R.id.llComponents is not
    // found after iv_icon succeeds, the message ends in id/llComponents.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llComponents;
      LinearLayout llComponents = rootView.findViewById(id);
      if (llComponents == null) {
        break missingId;
      }

      id = R.id.tv_components;
      AppCompatTextView tvComponents = rootView.findViewById(id);
      if (tvComponents == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires a ConstraintLayout root.
      return new CustomComponentBinding((ConstraintLayout) rootView, ivIcon, llComponents,
          tvComponents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
