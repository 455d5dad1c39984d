/*
 * Binds the custom_view_floor_room_item layout: under a ConstraintLayout root it holds a
 * ConstraintLayout, an ImageView, two RecyclerViews and a TextView. It has the same ids and field
 * types as CustomViewFloorDevicesItemBinding but inflates a different layout, so the two classes
 * cannot stand in for each other even though their shapes match. inflate leads to bind, which
 * resolves every id before the constructor runs.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomViewFloorRoomItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFloor;

    @NonNull
    public final ImageView ivUpDownArrow;

    /**
     * Checked before rvViewRoom in bind, so if both are absent the error names rv_view_devices.
     */
    @NonNull
    public final RecyclerView rvViewDevices;

    @NonNull
    public final RecyclerView rvViewRoom;

    @NonNull
    public final TextView tvFloor;

    private CustomViewFloorRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFloor,
            @NonNull ImageView ivUpDownArrow, @NonNull RecyclerView rvViewDevices, @NonNull RecyclerView rvViewRoom,
            @NonNull TextView tvFloor) {
        this.rootView = rootView;
        this.clFloor = clFloor;
        this.ivUpDownArrow = ivUpDownArrow;
        this.rvViewDevices = rvViewDevices;
        this.rvViewRoom = rvViewRoom;
        this.tvFloor = tvFloor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewFloorRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation with no parent. The caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewFloorRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_view_floor_room_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewFloorRoomItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cl_floor;
            ConstraintLayout clFloor = rootView.findViewById(id);
            if (clFloor == null) {
                break missingId;
            }

            id = R.id.iv_up_down_arrow;
            ImageView ivUpDownArrow = rootView.findViewById(id);
            if (ivUpDownArrow == null) {
                break missingId;
            }

            id = R.id.rv_view_devices;
            RecyclerView rvViewDevices = rootView.findViewById(id);
            if (rvViewDevices == null) {
                break missingId;
            }

            id = R.id.rv_view_room;
            RecyclerView rvViewRoom = rootView.findViewById(id);
            if (rvViewRoom == null) {
                break missingId;
            }

            id = R.id.tv_floor;
            TextView tvFloor = rootView.findViewById(id);
            if (tvFloor == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null. The root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new CustomViewFloorRoomItemBinding((ConstraintLayout) rootView, clFloor, ivUpDownArrow,
                    rvViewDevices, rvViewRoom, tvFloor);
        }
        // Runs only through a break, with id left at the first id whose lookup returned null.
        // getResourceName turns that id into package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
