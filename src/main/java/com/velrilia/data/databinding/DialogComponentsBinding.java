/*
 * Binds the dialog_components layout, a LinearLayout root with one RecyclerView, and throws if
 * that RecyclerView is absent.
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

public final class DialogComponentsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot returns a LinearLayout and bind fails with
     * ClassCastException on a root of any other class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvComponent;

    private DialogComponentsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvComponent) {
        this.rootView = rootView;
        this.rvComponent = rvComponent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogComponentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogComponentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root. A true attachToParent then
        // adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_components, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComponentsBinding bind(@NonNull View rootView) {
        // There is only one lookup, so no labeled block is used: the check throws straight away
        // with rv_component's resource name.
        int id = R.id.rv_component;
        RecyclerView rvComponent = rootView.findViewById(id);
        if (rvComponent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DialogComponentsBinding((LinearLayout) rootView, rvComponent);
    }
}
