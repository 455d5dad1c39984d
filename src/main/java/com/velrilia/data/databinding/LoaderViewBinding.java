/*
 * Binds the loader_view layout to fields for a progress bar and a title text view, with the root
 * ConstraintLayout also exposed as rootLayout. bind finds the two children by id under the root
 * and throws naming the first one missing. The inflate overloads inflate the layout and then call
 * bind.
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

public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the private root, assigned from a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvLoaderTitle;

  private LoaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvLoaderTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvLoaderTitle = tvLoaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // progress_bar is checked first, so if both children are missing the message names
      // progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so it cannot trigger the missing-id
      // path. It throws ClassCastException if the root is another type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvLoaderTitle;
      AppCompatTextView tvLoaderTitle = rootView.findViewById(id);
      if (tvLoaderTitle == null) {
        break missingId;
      }

      return new LoaderViewBinding((ConstraintLayout) rootView, progressBar, rootLayout,
          tvLoaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
