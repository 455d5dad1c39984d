/*
 * View binding for the fragment_settings layout. Both inflate overloads load the layout and pass
 * the root to bind. bind finds the settings RecyclerView by id, or throws a NullPointerException
 * naming that id when it is absent.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class FragmentSettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView rvSettings;

    private FragmentSettingsBinding(ConstraintLayout rootView, RecyclerView rvSettings) {
        this.rootView = rootView;
        this.rvSettings = rvSettings;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must not be null, since the root is added to it by
        // hand.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingsBinding bind(View rootView) {
        int i = R.id.rvSettings;
        RecyclerView rvSettings = rootView.findViewById(i);
        if (rvSettings != null) {
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, rvSettings);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
