/*
 * Wraps the activity_image_picker layout, whose root is a ConstraintLayout, and exposes only that
 * root, since no child views are looked up; inflate creates the tree and hands it to bind.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ActivityImagePickerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityImagePickerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImagePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityImagePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImagePickerBinding bind(View rootView) {
        // The only check is for a null root, which throws with the message rootView; a non-null
        // root that is not a ConstraintLayout fails the cast instead.
        if (rootView != null) {
            return new ActivityImagePickerBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
