/*
 * Binds the custom_dialog_validate layout, whose root is a LinearLayout, to a CardView and two
 * text views. inflate produces the tree and calls bind. bind resolves each child by id or throws
 * naming the first one it cannot find.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomDialogValidateBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is typed as LinearLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardOpen;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  private CustomDialogValidateBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOpen, @NonNull TextView tvMsg, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.cardOpen = cardOpen;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only when asked. In that case parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.custom_dialog_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogValidateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. Missing tv_msg with card_open present yields a message
    // ending in id/tv_msg, and tv_ok is never searched.
    missingId: {
      id = R.id.card_open;
      CardView cardOpen = rootView.findViewById(id);
      if (cardOpen == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a layout with another root type throws
      // ClassCastException.
      return new CustomDialogValidateBinding((LinearLayout) rootView, cardOpen, tvMsg, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
