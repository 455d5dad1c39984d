/*
 * Binds the custom_layout_loading layout: a Lottie animation view, the container field clSuccess,
 * and the text views tvLoading and tvPleaseWait. inflate funnels into bind, which finds the four
 * children in declaration order and throws on the first one that is absent. As a result, every
 * public field is non-null once a binding exists.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velrilia.data.R;

public final class CustomLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationViewLoading;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPleaseWait;

  private CustomLayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationViewLoading, @NonNull ConstraintLayout clSuccess,
      @NonNull TextView tvLoading, @NonNull TextView tvPleaseWait) {
    this.rootView = rootView;
    this.animationViewLoading = animationViewLoading;
    this.clSuccess = clSuccess;
    this.tvLoading = tvLoading;
    this.tvPleaseWait = tvPleaseWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Attaching
    // through addView afterwards keeps that return value.
    View root = inflater.inflate(R.layout.custom_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view_loading;
      LottieAnimationView animationViewLoading = rootView.findViewById(id);
      if (animationViewLoading == null) {
        break missingId;
      }

      // The id searched is cl_success, matching the field name clSuccess. The same id also appears
      // in the success layout; this works because findViewById searches only under this rootView.
      id = R.id.cl_success;
      ConstraintLayout clSuccess = rootView.findViewById(id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      TextView tvPleaseWait = rootView.findViewById(id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a ConstraintLayout. Any other root type
      // throws ClassCastException even after all four lookups have passed.
      return new CustomLayoutLoadingBinding((ConstraintLayout) rootView, animationViewLoading,
          clSuccess, tvLoading, tvPleaseWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
