/*
 * Binds the custom_tree_view_hotel layout: a ConstraintLayout root with an inner layout, an expand
 * icon, two RecyclerViews and two text views. inflate creates the tree, may add it to a parent,
 * and passes it to bind; bind also works on a tree created elsewhere. bind resolves six ids in
 * order and creates an instance only when every one is found; otherwise it throws, naming the
 * first missing id.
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

public final class CustomTreeViewHotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFloor;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView rvTreeViewDevice;

  @NonNull
  public final RecyclerView rvTreeViewFloor;

  @NonNull
  public final TextView tvHotelName;

  @NonNull
  public final TextView tvHotelText;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private CustomTreeViewHotelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFloor, @NonNull ImageView ivExpand,
      @NonNull RecyclerView rvTreeViewDevice, @NonNull RecyclerView rvTreeViewFloor,
      @NonNull TextView tvHotelName, @NonNull TextView tvHotelText) {
    this.rootView = rootView;
    this.clFloor = clFloor;
    this.ivExpand = ivExpand;
    this.rvTreeViewDevice = rvTreeViewDevice;
    this.rvTreeViewFloor = rvTreeViewFloor;
    this.tvHotelName = tvHotelName;
    this.tvHotelText = tvHotelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTreeViewHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a hierarchy itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTreeViewHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value even when a parent is given; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.custom_tree_view_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTreeViewHotelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups stop at the first null: with rv_tree_view_floor missing, tv_hotel_name and
      // tv_hotel_text are never looked up.
      id = R.id.cl_floor;
      ConstraintLayout clFloor = rootView.findViewById(id);
      if (clFloor == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rv_tree_view_device;
      RecyclerView rvTreeViewDevice = rootView.findViewById(id);
      if (rvTreeViewDevice == null) {
        break missingId;
      }

      id = R.id.rv_tree_view_floor;
      RecyclerView rvTreeViewFloor = rootView.findViewById(id);
      if (rvTreeViewFloor == null) {
        break missingId;
      }

      id = R.id.tv_hotel_name;
      TextView tvHotelName = rootView.findViewById(id);
      if (tvHotelName == null) {
        break missingId;
      }

      id = R.id.tv_hotel_text;
      TextView tvHotelText = rootView.findViewById(id);
      if (tvHotelText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, after all six lookups succeed.
      return new CustomTreeViewHotelBinding((ConstraintLayout) rootView, clFloor, ivExpand,
          rvTreeViewDevice, rvTreeViewFloor, tvHotelName, tvHotelText);
    }
    // getResourceName turns the integer id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
