/*
 * Binds the custom_tree_view_devices layout, a ConstraintLayout root holding a card, an inner
 * layout, an icon, a progress bar and four text views. inflate creates the tree from the layout,
 * may add it to a parent, and then calls bind; bind alone attaches a binding to an existing tree.
 * Eight ids are looked up in a fixed order, and the first one not found ends the lookup with an
 * exception naming it, so each binding holds all eight views.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomTreeViewDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMyDevice;

  @NonNull
  public final ConstraintLayout clMyDevice;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvLastUpdated;

  @NonNull
  public final AppCompatTextView tvParam;

  @NonNull
  public final AppCompatTextView tvParamValue;

  @NonNull
  public final AppCompatTextView tvRoomName;

  /**
   * Receives views that bind has already checked for null; the constructor itself does no checks.
   */
  private CustomTreeViewDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMyDevice, @NonNull ConstraintLayout clMyDevice,
      @NonNull ImageView ivParamIcon, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvLastUpdated, @NonNull AppCompatTextView tvParam,
      @NonNull AppCompatTextView tvParamValue, @NonNull AppCompatTextView tvRoomName) {
    this.rootView = rootView;
    this.cardMyDevice = cardMyDevice;
    this.clMyDevice = clMyDevice;
    this.ivParamIcon = ivParamIcon;
    this.progressBar = progressBar;
    this.tvLastUpdated = tvLastUpdated;
    this.tvParam = tvParam;
    this.tvParamValue = tvParamValue;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTreeViewDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTreeViewDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.custom_tree_view_devices, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTreeViewDevicesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break, id names the view that was
      // not found.
      id = R.id.card_my_device;
      CardView cardMyDevice = rootView.findViewById(id);
      if (cardMyDevice == null) {
        break missingId;
      }

      id = R.id.cl_my_device;
      ConstraintLayout clMyDevice = rootView.findViewById(id);
      if (clMyDevice == null) {
        break missingId;
      }

      id = R.id.iv_param_icon;
      ImageView ivParamIcon = rootView.findViewById(id);
      if (ivParamIcon == null) {
        break missingId;
      }

      // If progress_bar is absent, the four lookups after it never run and the error names
      // progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      AppCompatTextView tvLastUpdated = rootView.findViewById(id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_param;
      AppCompatTextView tvParam = rootView.findViewById(id);
      if (tvParam == null) {
        break missingId;
      }

      id = R.id.tv_param_value;
      AppCompatTextView tvParamValue = rootView.findViewById(id);
      if (tvParamValue == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // A root of another type passes all lookups but fails this ConstraintLayout cast with a
      // ClassCastException.
      return new CustomTreeViewDevicesBinding((ConstraintLayout) rootView, cardMyDevice, clMyDevice,
          ivParamIcon, progressBar, tvLastUpdated, tvParam, tvParamValue, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
