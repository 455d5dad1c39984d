/*
 * Gives typed access to the custom_editbox_room layout and its single EditText. Both inflate
 * overloads end in bind, which looks the child up once, so callers keep editRoomName instead of
 * searching the view tree again.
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

public final class CustomEditboxRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editRoomName;

  private CustomEditboxRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editRoomName) {
    this.rootView = rootView;
    this.editRoomName = editRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditboxRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditboxRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so parent only supplies layout params
    // and the addView below does the attaching. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.custom_editbox_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditboxRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id naming the view that
    // was not found, and the message below reports that view.
    missingId: {
      id = R.id.edit_room_name;
      EditText editRoomName = rootView.findViewById(id);
      if (editRoomName == null) {
        break missingId;
      }

      return new CustomEditboxRoomBinding((ConstraintLayout) rootView, editRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
