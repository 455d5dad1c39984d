/*
 * Binds the fragment_tree_view layout, which exposes only its FrameLayout root, so bind looks up
 * no children. Both inflate paths build the tree and hand its root to bind.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class FragmentTreeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private; bind is the only way to create an instance.
   */
  private FragmentTreeViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take parent-derived layout params while the
    // root is returned; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_tree_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreeViewBinding bind(@NonNull View rootView) {
    // Checks explicitly, because the annotation alone does not stop a null from arriving; the
    // exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a FrameLayout and throws ClassCastException
    // otherwise.
    return new FragmentTreeViewBinding((FrameLayout) rootView);
  }
}
