/*
 * Binds the custom_layout_delete layout, giving typed handles to its cancel and delete buttons,
 * the cl_delete container, two images, two message text views and a view named view. inflate
 * creates the tree, and bind resolves all eight children in one pass. If every lookup succeeds the
 * binding is built; otherwise bind throws and no partial binding is returned.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomLayoutDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDeleteMessage;

  @NonNull
  public final TextView tvDeleteMessageLong;

  @NonNull
  public final View view;

  private CustomLayoutDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull ConstraintLayout clDelete, @NonNull ImageView ivClose,
      @NonNull ImageView ivDelete, @NonNull TextView tvDeleteMessage,
      @NonNull TextView tvDeleteMessageLong, @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.clDelete = clDelete;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.tvDeleteMessage = tvDeleteMessage;
    this.tvDeleteMessageLong = tvDeleteMessageLong;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching happens separately,
    // so the inflater returns the layout's own root rather than the parent, and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.custom_layout_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id and then breaks out on null. For example, if btn_cancel, btn_delete and
    // cl_delete are found but iv_close is not, id holds R.id.iv_close when the break happens, and
    // the message names iv_close.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = rootView.findViewById(id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_message;
      TextView tvDeleteMessage = rootView.findViewById(id);
      if (tvDeleteMessage == null) {
        break missingId;
      }

      id = R.id.tv_delete_message_long;
      TextView tvDeleteMessageLong = rootView.findViewById(id);
      if (tvDeleteMessageLong == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check, so a layout whose root is a
      // different type throws ClassCastException here instead of the missing-view exception.
      return new CustomLayoutDeleteBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          clDelete, ivClose, ivDelete, tvDeleteMessage, tvDeleteMessageLong, view);
    }
    // Reached only through a break. A NullPointerException is thrown rather than returning null,
    // so callers of the @NonNull bind never get an incomplete binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
