/*
 * Holds typed references to the views of the custom_add_custom_floor_view layout: a container,
 * three image views, a RecyclerView, a text view and a plain View. inflate builds the tree and
 * delegates to bind, which resolves the seven children in a fixed order and either constructs the
 * holder or throws with the first missing id.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomAddCustomFloorViewBinding implements ViewBinding {
    /**
     * A child looked up by id, distinct from the ConstraintLayout root held in rootView.
     */
    public final ConstraintLayout clFloor;
    public final AppCompatImageView ivAddGroup;
    public final AppCompatImageView ivDeleteFloor;
    public final AppCompatImageView ivEditFloor;
    /**
     * A nested RecyclerView inside this layout; bind only finds it, and any adapter or layout
     * manager must be set by the caller.
     */
    public final RecyclerView rvGroups;
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvFloorName;
    public final View viewLine;

    private CustomAddCustomFloorViewBinding(ConstraintLayout rootView, ConstraintLayout clFloor, AppCompatImageView ivAddGroup, AppCompatImageView ivDeleteFloor, AppCompatImageView ivEditFloor, RecyclerView rvGroups, AppCompatTextView tvFloorName, View viewLine) {
        this.rootView = rootView;
        this.clFloor = clFloor;
        this.ivAddGroup = ivAddGroup;
        this.ivDeleteFloor = ivDeleteFloor;
        this.ivEditFloor = ivEditFloor;
        this.rvGroups = rvGroups;
        this.tvFloorName = tvFloorName;
        this.viewLine = viewLine;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CustomAddCustomFloorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent shapes the root's layout params even when attachToParent is false; passing true with
     * a null parent throws from addView.
     */
    public static CustomAddCustomFloorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_add_custom_floor_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomAddCustomFloorViewBinding bind(View rootView) {
        // i holds the id of the current lookup so the final throw names it; for example, with
        // cl_floor, iv_add_group and iv_delete_floor present but iv_edit_floor absent, the message
        // names iv_edit_floor.
        int i = R.id.cl_floor;
        ConstraintLayout clFloor = rootView.findViewById(i);
        if (clFloor != null) {
            i = R.id.iv_add_group;
            AppCompatImageView ivAddGroup = rootView.findViewById(i);
            if (ivAddGroup != null) {
                i = R.id.iv_delete_floor;
                AppCompatImageView ivDeleteFloor = rootView.findViewById(i);
                if (ivDeleteFloor != null) {
                    i = R.id.iv_edit_floor;
                    AppCompatImageView ivEditFloor = rootView.findViewById(i);
                    if (ivEditFloor != null) {
                        i = R.id.rv_groups;
                        RecyclerView rvGroups = rootView.findViewById(i);
                        if (rvGroups != null) {
                            i = R.id.tv_floor_name;
                            AppCompatTextView tvFloorName = rootView.findViewById(i);
                            if (tvFloorName != null) {
                                i = R.id.view_line;
                                View viewLine = rootView.findViewById(i);
                                if (viewLine != null) {
                                    // Reached only when all seven children are non-null; a root
                                    // that is not a ConstraintLayout throws ClassCastException
                                    // here.
                                    return new CustomAddCustomFloorViewBinding((ConstraintLayout) rootView, clFloor, ivAddGroup, ivDeleteFloor, ivEditFloor, rvGroups, tvFloorName, viewLine);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this line; a null rootView never gets here, because
        // the first findViewById throws first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
