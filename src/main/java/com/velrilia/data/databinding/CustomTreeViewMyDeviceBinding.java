/*
 * Binds the custom_tree_view_my_device layout to typed fields: a search EditText, two ImageViews,
 * a RecyclerView, a TextView and a plain View, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, the one place that looks the children up, so every instance holds
 * non-null views or is never built. The binding only keeps references and sets no listeners or
 * data.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomTreeViewMyDeviceBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final RecyclerView rvTreeView;

    @NonNull
    public final TextView tvParamFilter;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind after each view has been found.
     */
    private CustomTreeViewMyDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
            @NonNull ImageView ivSearch, @NonNull ImageView ivSort, @NonNull RecyclerView rvTreeView,
            @NonNull TextView tvParamFilter, @NonNull View viewLine) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.ivSearch = ivSearch;
        this.ivSort = ivSort;
        this.rvTreeView = rvTreeView;
        this.tvParamFilter = tvParamFilter;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTreeViewMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root are not turned into layout
        // params, and the view stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTreeViewMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent, while
        // the inflate call still returns this layout's root instead of the parent, so bind
        // searches the right tree.
        View root = inflater.inflate(R.layout.custom_tree_view_my_device, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTreeViewMyDeviceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.edit_search;
            EditText editSearch = rootView.findViewById(id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = rootView.findViewById(id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.rv_tree_view;
            RecyclerView rvTreeView = rootView.findViewById(id);
            if (rvTreeView == null) {
                break missingId;
            }

            id = R.id.tv_param_filter;
            TextView tvParamFilter = rootView.findViewById(id);
            if (tvParamFilter == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            return new CustomTreeViewMyDeviceBinding((ConstraintLayout) rootView, editSearch, ivSearch, ivSort,
                    rvTreeView, tvParamFilter, viewLine);
        }
        // For example, if iv_search and iv_sort are both absent, the lookups stop at iv_search and
        // only that name appears in the message, in getResourceName's package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
