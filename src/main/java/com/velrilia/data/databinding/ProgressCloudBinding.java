/*
 * Binds the progress_cloud layout, a RelativeLayout root holding one Lottie animation view, to a
 * typed field. bind requires that animation view under the root and throws naming its id if it is
 * absent. Both inflate overloads go through bind.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velrilia.data.R;

public final class ProgressCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView introLottieAnimationView2;

  private ProgressCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView introLottieAnimationView2) {
    this.rootView = rootView;
    this.introLottieAnimationView2 = introLottieAnimationView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With only one lookup, any break here leaves id as intro_lottie_animation_view2, so that is
      // the only id the exception can name.
      id = R.id.intro_lottie_animation_view2;
      LottieAnimationView introLottieAnimationView2 = rootView.findViewById(id);
      if (introLottieAnimationView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ProgressCloudBinding((RelativeLayout) rootView, introLottieAnimationView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
