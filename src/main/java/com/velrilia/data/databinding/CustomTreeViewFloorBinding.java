/*
 * Binds the custom_tree_view_floor layout: a ConstraintLayout root with an inner layout, an expand
 * icon, two RecyclerViews and a name label. Callers get a binding from inflate, which builds the
 * tree and then calls bind, or from bind on a tree already built. bind resolves the five ids in
 * order and throws on the first missing one, so a returned binding holds every view.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomTreeViewFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView rvTreeViewDevice;

  @NonNull
  public final RecyclerView rvTreeViewRoom;

  @NonNull
  public final TextView tvFloorName;

  private CustomTreeViewFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoom, @NonNull ImageView ivExpand,
      @NonNull RecyclerView rvTreeViewDevice, @NonNull RecyclerView rvTreeViewRoom,
      @NonNull TextView tvFloorName) {
    this.rootView = rootView;
    this.clRoom = clRoom;
    this.ivExpand = ivExpand;
    this.rvTreeViewDevice = rvTreeViewDevice;
    this.rvTreeViewRoom = rvTreeViewRoom;
    this.tvFloorName = tvFloorName;
  }

  /**
   * Each call returns the root passed to the constructor, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTreeViewFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTreeViewFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; with a parent, it still
    // gets that parent's layout params.
    View root = inflater.inflate(R.layout.custom_tree_view_floor, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTreeViewFloorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cl_room;
      ConstraintLayout clRoom = rootView.findViewById(id);
      if (clRoom == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      // Ids such as iv_expand and cl_room also appear in the other tree bindings; findViewById
      // only looks under this rootView, so they do not clash.
      id = R.id.rv_tree_view_device;
      RecyclerView rvTreeViewDevice = rootView.findViewById(id);
      if (rvTreeViewDevice == null) {
        break missingId;
      }

      id = R.id.rv_tree_view_room;
      RecyclerView rvTreeViewRoom = rootView.findViewById(id);
      if (rvTreeViewRoom == null) {
        break missingId;
      }

      id = R.id.tv_floor_name;
      TextView tvFloorName = rootView.findViewById(id);
      if (tvFloorName == null) {
        break missingId;
      }

      return new CustomTreeViewFloorBinding((ConstraintLayout) rootView, clRoom, ivExpand,
          rvTreeViewDevice, rvTreeViewRoom, tvFloorName);
    }
    // id holds the first failed lookup: with rv_tree_view_room and tv_floor_name both missing, it
    // names rv_tree_view_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
