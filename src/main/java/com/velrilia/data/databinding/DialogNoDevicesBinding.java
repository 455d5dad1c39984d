/*
 * Wraps the dialog_no_devices layout in a typed holder for its root ConstraintLayout, a Lottie
 * loading animation, a cl_delete container and a close icon. Both inflate overloads end in bind,
 * which looks up each child by id once and builds the holder. Callers then reach the views through
 * the final fields instead of repeating findViewById.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velrilia.data.R;

public final class DialogNoDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationViewLoading;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ImageView ivClose;

  private DialogNoDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationViewLoading, @NonNull ConstraintLayout clDelete,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.animationViewLoading = animationViewLoading;
    this.clDelete = clDelete;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; with true,
    // inflate would return the parent instead. The parent still supplies layout params when one is
    // given.
    View root = inflater.inflate(R.layout.dialog_no_devices, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoDevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent view stops the rest and is the one named
      // in the exception.
      id = R.id.animation_view_loading;
      LottieAnimationView animationViewLoading = rootView.findViewById(id);
      if (animationViewLoading == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = rootView.findViewById(id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class fails here with
      // ClassCastException rather than the missing-view error.
      return new DialogNoDevicesBinding((ConstraintLayout) rootView, animationViewLoading, clDelete,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
