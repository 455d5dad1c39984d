/*
 * Binds the custom_layout_success layout and exposes its Lottie animation view, the cl_success
 * container, and the text views tvDeviceAdded and tvSuccess. A binding is created through inflate,
 * which always calls bind, or through bind alone for a root inflated elsewhere. bind resolves the
 * four children once, so callers reuse the fields instead of searching the tree.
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

public final class CustomLayoutSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationViewSuccess;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final TextView tvDeviceAdded;

  @NonNull
  public final TextView tvSuccess;

  private CustomLayoutSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationViewSuccess, @NonNull ConstraintLayout clSuccess,
      @NonNull TextView tvDeviceAdded, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.animationViewSuccess = animationViewSuccess;
    this.clSuccess = clSuccess;
    this.tvDeviceAdded = tvDeviceAdded;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, parent must be non-null
    // because addView is called on it. When it is false, parent may be null and only affects
    // layout params.
    View root = inflater.inflate(R.layout.custom_layout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup. For example, if animation_view_success and
    // cl_success are found but tv_device_added is not, the break leaves id at
    // R.id.tv_device_added, and tv_success is never searched.
    missingId: {
      id = R.id.animation_view_success;
      LottieAnimationView animationViewSuccess = rootView.findViewById(id);
      if (animationViewSuccess == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = rootView.findViewById(id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.tv_device_added;
      TextView tvDeviceAdded = rootView.findViewById(id);
      if (tvDeviceAdded == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      return new CustomLayoutSuccessBinding((ConstraintLayout) rootView, animationViewSuccess,
          clSuccess, tvDeviceAdded, tvSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
