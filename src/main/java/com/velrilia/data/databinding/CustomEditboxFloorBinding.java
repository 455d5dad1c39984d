/*
 * Binds the custom_editbox_floor layout to a single EditText field and its ConstraintLayout root.
 * inflate builds the tree and delegates to bind, which finds the one child by id or throws naming
 * it.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomEditboxFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editFloorName;

  private CustomEditboxFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editFloorName) {
    this.rootView = rootView;
    this.editFloorName = editFloorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditboxFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditboxFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the flag below, which calls addView on parent and so needs it
    // non-null.
    View root = inflater.inflate(R.layout.custom_editbox_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditboxFloorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup, a break can only mean edit_floor_name is missing, and id already holds that
    // id for the message.
    missingId: {
      id = R.id.edit_floor_name;
      EditText editFloorName = rootView.findViewById(id);
      if (editFloorName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CustomEditboxFloorBinding((ConstraintLayout) rootView, editFloorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
