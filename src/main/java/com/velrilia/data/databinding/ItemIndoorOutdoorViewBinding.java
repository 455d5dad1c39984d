/*
 * Binds the item_indoor_outdoor_view layout to fields for an inner container, two progress bars,
 * three text views and a divider, with the root also exposed as cardRoomList. Inflation always
 * passes through bind. bind checks the six child ids under the root in a fixed order and throws
 * naming the first one missing; otherwise it returns a holder whose final fields are all set.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ItemIndoorOutdoorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout cardRoomList;

  @NonNull
  public final ConstraintLayout clIndoorOutdoor;

  @NonNull
  public final ProgressBar pbIndoorOutdoor;

  @NonNull
  public final ProgressBar pbNearest;

  @NonNull
  public final AppCompatTextView tvAqiType;

  @NonNull
  public final AppCompatTextView tvIndoorValue;

  @NonNull
  public final AppCompatTextView tvNearestValue;

  @NonNull
  public final View vsLine;

  private ItemIndoorOutdoorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoomList, @NonNull ConstraintLayout clIndoorOutdoor,
      @NonNull ProgressBar pbIndoorOutdoor, @NonNull ProgressBar pbNearest,
      @NonNull AppCompatTextView tvAqiType, @NonNull AppCompatTextView tvIndoorValue,
      @NonNull AppCompatTextView tvNearestValue, @NonNull View vsLine) {
    this.rootView = rootView;
    this.cardRoomList = cardRoomList;
    this.clIndoorOutdoor = clIndoorOutdoor;
    this.pbIndoorOutdoor = pbIndoorOutdoor;
    this.pbNearest = pbNearest;
    this.tvAqiType = tvAqiType;
    this.tvIndoorValue = tvIndoorValue;
    this.tvNearestValue = tvNearestValue;
    this.vsLine = vsLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndoorOutdoorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout parameters from, so the returned
    // root is left for the caller to attach and size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndoorOutdoorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects. When
    // attachToParent is true the root is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_indoor_outdoor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndoorOutdoorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed because the root itself is this view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cardRoomList = (ConstraintLayout) rootView;

      // findViewById searches the root and its descendants. id is set before each search so the
      // error path after the block reports which view was absent.
      id = R.id.cl_indoor_outdoor;
      ConstraintLayout clIndoorOutdoor = rootView.findViewById(id);
      if (clIndoorOutdoor == null) {
        break missingId;
      }

      id = R.id.pb_indoor_outdoor;
      ProgressBar pbIndoorOutdoor = rootView.findViewById(id);
      if (pbIndoorOutdoor == null) {
        break missingId;
      }

      id = R.id.pb_nearest;
      ProgressBar pbNearest = rootView.findViewById(id);
      if (pbNearest == null) {
        break missingId;
      }

      id = R.id.tv_aqi_type;
      AppCompatTextView tvAqiType = rootView.findViewById(id);
      if (tvAqiType == null) {
        break missingId;
      }

      id = R.id.tv_indoor_value;
      AppCompatTextView tvIndoorValue = rootView.findViewById(id);
      if (tvIndoorValue == null) {
        break missingId;
      }

      id = R.id.tv_nearest_value;
      AppCompatTextView tvNearestValue = rootView.findViewById(id);
      if (tvNearestValue == null) {
        break missingId;
      }

      id = R.id.vs_line;
      View vsLine = rootView.findViewById(id);
      if (vsLine == null) {
        break missingId;
      }

      return new ItemIndoorOutdoorViewBinding((ConstraintLayout) rootView, cardRoomList,
          clIndoorOutdoor, pbIndoorOutdoor, pbNearest, tvAqiType, tvIndoorValue, tvNearestValue,
          vsLine);
    }
    // Reached only by a break, when id still holds the identifier for which findViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
