/*
 * Gives typed access to the custom_device_list_item layout: two CardViews, two ImageViews, two
 * text views and the root itself. inflate builds the tree and calls bind. bind resolves the six
 * children by id but takes clDevice straight from the root, so there is one fewer lookup than
 * there are public views.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMinus;

  @NonNull
  public final CardView cardPlus;

  /**
   * This is the same object as rootView, exposed a second time under its own name.
   */
  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ImageView ivAddRoom;

  @NonNull
  public final ImageView ivRemoveFloor;

  @NonNull
  public final AppCompatTextView tvAssignName;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  private CustomDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMinus, @NonNull CardView cardPlus,
      @NonNull ConstraintLayout clDevice, @NonNull ImageView ivAddRoom,
      @NonNull ImageView ivRemoveFloor, @NonNull AppCompatTextView tvAssignName,
      @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.cardMinus = cardMinus;
    this.cardPlus = cardPlus;
    this.clDevice = clDevice;
    this.ivAddRoom = ivAddRoom;
    this.ivRemoveFloor = ivRemoveFloor;
    this.tvAssignName = tvAssignName;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params. A true flag below then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeviceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six id lookups can break out, and id always holds the last id tried. If card_plus is absent,
    // card_minus passes, the second check breaks, and the message ends in id/card_plus.
    missingId: {
      id = R.id.card_minus;
      CardView cardMinus = rootView.findViewById(id);
      if (cardMinus == null) {
        break missingId;
      }

      id = R.id.card_plus;
      CardView cardPlus = rootView.findViewById(id);
      if (cardPlus == null) {
        break missingId;
      }

      // clDevice is the root cast directly, with no findViewById and no null check, so it can
      // never be the reported missing view.
      ConstraintLayout clDevice = (ConstraintLayout) rootView;

      id = R.id.iv_add_room;
      ImageView ivAddRoom = rootView.findViewById(id);
      if (ivAddRoom == null) {
        break missingId;
      }

      id = R.id.iv_remove_floor;
      ImageView ivRemoveFloor = rootView.findViewById(id);
      if (ivRemoveFloor == null) {
        break missingId;
      }

      id = R.id.tv_assign_name;
      AppCompatTextView tvAssignName = rootView.findViewById(id);
      if (tvAssignName == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same reference already held by
      // clDevice.
      return new CustomDeviceListItemBinding((ConstraintLayout) rootView, cardMinus, cardPlus,
          clDevice, ivAddRoom, ivRemoveFloor, tvAssignName, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
