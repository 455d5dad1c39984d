/*
 * Binds the custom_add_floor_view layout to typed fields. inflate inflates the layout and calls
 * bind, which looks up a CardView, an image view, a RecyclerView and a text view by id and stores
 * them beside the ConstraintLayout root. The binding only keeps references, so any adapter for
 * rvFloor is set by the caller through the field.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomAddFloorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAddFloor;

  @NonNull
  public final AppCompatImageView ivAddFloor;

  @NonNull
  public final RecyclerView rvFloor;

  @NonNull
  public final AppCompatTextView tvAddFloor;

  private CustomAddFloorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAddFloor, @NonNull AppCompatImageView ivAddFloor,
      @NonNull RecyclerView rvFloor, @NonNull AppCompatTextView tvAddFloor) {
    this.rootView = rootView;
    this.cardAddFloor = cardAddFloor;
    this.ivAddFloor = ivAddFloor;
    this.rvFloor = rvFloor;
    this.tvAddFloor = tvAddFloor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddFloorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddFloorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the parent's layout params on the root while
    // the flag alone decides attachment. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_add_floor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddFloorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. If card_add_floor and rv_floor are
    // both missing, only card_add_floor is reported.
    missingId: {
      id = R.id.card_add_floor;
      CardView cardAddFloor = rootView.findViewById(id);
      if (cardAddFloor == null) {
        break missingId;
      }

      id = R.id.iv_add_floor;
      AppCompatImageView ivAddFloor = rootView.findViewById(id);
      if (ivAddFloor == null) {
        break missingId;
      }

      id = R.id.rv_floor;
      RecyclerView rvFloor = rootView.findViewById(id);
      if (rvFloor == null) {
        break missingId;
      }

      id = R.id.tv_add_floor;
      AppCompatTextView tvAddFloor = rootView.findViewById(id);
      if (tvAddFloor == null) {
        break missingId;
      }

      return new CustomAddFloorViewBinding((ConstraintLayout) rootView, cardAddFloor, ivAddFloor,
          rvFloor, tvAddFloor);
    }
    // getResourceName turns the int id back into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
