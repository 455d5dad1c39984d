/*
 * Binds the custom_tree_view_floor_w layout, whose root is a CardView, to an inner layout, an
 * expand icon and a name label. It uses the same ids as CustomTreeViewFloorBinding for those three
 * views but has no RecyclerViews. inflate builds the tree and calls bind; bind creates an instance
 * only if all three ids resolve, and throws otherwise.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomTreeViewFloorWBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvFloorName;

  private CustomTreeViewFloorWBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clRoom,
      @NonNull ImageView ivExpand, @NonNull TextView tvFloorName) {
    this.rootView = rootView;
    this.clRoom = clRoom;
    this.ivExpand = ivExpand;
    this.tvFloorName = tvFloorName;
  }

  /**
   * Returns the root typed as CardView, unlike the ConstraintLayout roots of the floor, hotel and
   * devices bindings.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTreeViewFloorWBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTreeViewFloorWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tree_view_floor_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTreeViewFloorWBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves id naming the missing view.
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

      id = R.id.tv_floor_name;
      TextView tvFloorName = rootView.findViewById(id);
      if (tvFloorName == null) {
        break missingId;
      }

      // The cast needs a CardView root and runs only once all three views are found.
      return new CustomTreeViewFloorWBinding((CardView) rootView, clRoom, ivExpand, tvFloorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
