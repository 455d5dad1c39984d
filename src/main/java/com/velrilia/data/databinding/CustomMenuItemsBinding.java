/*
 * Binds the custom_menu_items layout and exposes its single ImageView ivMenu alongside the
 * ConstraintLayout root. Both inflate overloads lead to bind, which looks up iv_menu once and
 * throws with its resource name if it is absent.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomMenuItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  private CustomMenuItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling inflate(inflater) passes a null parent and false. The returned root then has no
    // parent and no parent-derived layout params until a caller adds it somewhere.
    View root = inflater.inflate(R.layout.custom_menu_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMenuItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is unchecked and throws ClassCastException
      // for any other root type.
      return new CustomMenuItemsBinding((ConstraintLayout) rootView, ivMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
