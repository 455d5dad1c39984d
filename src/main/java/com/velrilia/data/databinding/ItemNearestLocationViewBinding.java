/*
 * Binds the item_nearest_location_view layout to fields for a location icon, a location name and a
 * divider, exposing the root both through getRoot and as cardRoomList. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves the three children by id and throws
 * naming the first one absent.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ItemNearestLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to it rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout cardRoomList;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final AppCompatTextView tvLocationName;

  @NonNull
  public final View vsLine;

  private ItemNearestLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoomList, @NonNull ImageView ivLocation,
      @NonNull AppCompatTextView tvLocationName, @NonNull View vsLine) {
    this.rootView = rootView;
    this.cardRoomList = cardRoomList;
    this.ivLocation = ivLocation;
    this.tvLocationName = tvLocationName;
    this.vsLine = vsLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearestLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearestLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given, so bind
    // searches the right tree; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_nearest_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearestLocationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout cardRoomList = (ConstraintLayout) rootView;

      // The ids are checked in the order icon, name, divider, and a null result jumps past the
      // return with id still set. For example, a missing vs_line alone yields a message naming
      // vs_line.
      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      AppCompatTextView tvLocationName = rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.vs_line;
      View vsLine = rootView.findViewById(id);
      if (vsLine == null) {
        break missingId;
      }

      return new ItemNearestLocationViewBinding((ConstraintLayout) rootView, cardRoomList,
          ivLocation, tvLocationName, vsLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
