/*
 * Binds the custom_marker_view_double layout: a RelativeLayout root that also serves as rlBg,
 * holding the text views tvContent and tvContentTwo. inflate always ends in bind, which finds both
 * text views under the root and throws naming the first one that is missing. A returned binding
 * therefore has all fields set.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomMarkerViewDoubleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTwo;

  private CustomMarkerViewDoubleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvContent, @NonNull TextView tvContentTwo) {
    // rootView and rlBg receive the same RelativeLayout from bind, so getRoot() and rlBg refer to
    // one view.
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tvContent = tvContent;
    this.tvContentTwo = tvContentTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_marker_view_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the rl_bg view.
      RelativeLayout rlBg = (RelativeLayout) rootView;
      // tvContent is searched before tvContentTwo. If both are missing, only tvContent is named in
      // the exception, because the break happens on the first null.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTwo;
      TextView tvContentTwo = rootView.findViewById(id);
      if (tvContentTwo == null) {
        break missingId;
      }

      return new CustomMarkerViewDoubleBinding((RelativeLayout) rootView, rlBg, tvContent,
          tvContentTwo);
    }
    // Only the two text-view lookups can reach this line. A wrong root type fails earlier, at the
    // cast, with ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
