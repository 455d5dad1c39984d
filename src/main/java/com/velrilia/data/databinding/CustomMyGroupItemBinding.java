/*
 * Wraps the custom_my_group_item layout, whose root is a LinearLayoutCompat, in a binding that
 * exposes seven child views as public final fields. inflate builds the tree from the layout and
 * can add it to a parent before calling bind; bind can also be called directly on an already
 * inflated row. A binding exists only if every child id resolves; otherwise bind throws.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomMyGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final AppCompatTextView tvGroupName;

  /**
   * Only assigns references; the views stay part of the tree under rootView.
   */
  private CustomMyGroupItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivNext, @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlEdit,
      @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.clView = clView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivNext = ivNext;
    this.rlDelete = rlDelete;
    this.rlEdit = rlEdit;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Returns the same root on each call, typed as LinearLayoutCompat rather than View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMyGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, which leaves the caller to attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can give the root layout
    // params of the parent's type from its layout_ attributes.
    View root = inflater.inflate(R.layout.custom_my_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMyGroupItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each id only has to exist somewhere
      // under rootView, not as a direct child.
      id = R.id.cl_view;
      ConstraintLayout clView = rootView.findViewById(id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Every local is non-null here, matching the @NonNull fields; a root that is not a
      // LinearLayoutCompat fails at this cast.
      return new CustomMyGroupItemBinding((LinearLayoutCompat) rootView, clView, ivDelete, ivEdit,
          ivNext, rlDelete, rlEdit, tvGroupName);
    }
    // Reached only through a break, so id is the first unresolved lookup: with rl_delete and
    // tv_group_name both absent, it names rl_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
