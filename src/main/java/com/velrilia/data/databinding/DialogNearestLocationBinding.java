/*
 * Binds the dialog_nearest_location layout, a LinearLayout root holding a single RecyclerView
 * exposed as rvNearestLocation.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class DialogNearestLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvNearestLocation;

    /**
     * Private, so callers get instances from inflate or bind, both of which have already checked
     * rv_nearest_location.
     */
    private DialogNearestLocationBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNearestLocation) {
        this.rootView = rootView;
        this.rvNearestLocation = rvNearestLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNearestLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNearestLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout's root even when attaching. addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.dialog_nearest_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNearestLocationBinding bind(@NonNull View rootView) {
        int id = R.id.rv_nearest_location;
        RecyclerView rvNearestLocation = rootView.findViewById(id);
        if (rvNearestLocation == null) {
            // For example, a layout without rv_nearest_location makes findViewById return null,
            // and the NullPointerException message ends with that id's resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast unchecked to LinearLayout, and a root of another class throws
        // ClassCastException.
        return new DialogNearestLocationBinding((LinearLayout) rootView, rvNearestLocation);
    }
}
