/*
 * Wraps the custom_add_group_view layout in a holder of six typed child views plus its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind searches
 * the tree for each id in a fixed order and either builds the binding or throws for the first id
 * it cannot find. Instances hold no state beyond these view references.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomAddGroupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id, held separately from the root stored in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final AppCompatImageView ivAddGroup;

  @NonNull
  public final AppCompatImageView ivDeleteFloor;

  @NonNull
  public final AppCompatImageView ivEditFloor;

  @NonNull
  public final RecyclerView rvGroupsList;

  /**
   * Typed as EditText, so callers can read and change the text the user enters through this field.
   */
  @NonNull
  public final EditText tvGroupName;

  private CustomAddGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroup, @NonNull AppCompatImageView ivAddGroup,
      @NonNull AppCompatImageView ivDeleteFloor, @NonNull AppCompatImageView ivEditFloor,
      @NonNull RecyclerView rvGroupsList, @NonNull EditText tvGroupName) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.ivAddGroup = ivAddGroup;
    this.ivDeleteFloor = ivDeleteFloor;
    this.ivEditFloor = ivEditFloor;
    this.rvGroupsList = rvGroupsList;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, the
    // explicit addView below does it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_add_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddGroupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six lookups guard the constructor, and each null exits with id still set to that view. If
    // iv_delete_floor is missing, cl_group and iv_add_group pass, the third check breaks, and the
    // remaining three lookups never run.
    missingId: {
      id = R.id.cl_group;
      ConstraintLayout clGroup = rootView.findViewById(id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      AppCompatImageView ivAddGroup = rootView.findViewById(id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.iv_delete_floor;
      AppCompatImageView ivDeleteFloor = rootView.findViewById(id);
      if (ivDeleteFloor == null) {
        break missingId;
      }

      id = R.id.iv_edit_floor;
      AppCompatImageView ivEditFloor = rootView.findViewById(id);
      if (ivEditFloor == null) {
        break missingId;
      }

      id = R.id.rv_groups_list;
      RecyclerView rvGroupsList = rootView.findViewById(id);
      if (rvGroupsList == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      EditText tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reaching here means all six views were found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CustomAddGroupViewBinding((ConstraintLayout) rootView, clGroup, ivAddGroup,
          ivDeleteFloor, ivEditFloor, rvGroupsList, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
