/*
 * Binds the custom_view_device_item layout, whose ConstraintLayout root is exposed both through
 * getRoot and as clFloor, plus one TextView found by id. With only one child to look up, bind
 * checks it directly instead of using a labeled block.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomViewDeviceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFloor;

    @NonNull
    public final TextView tvRoom;

    private CustomViewDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFloor,
            @NonNull TextView tvRoom) {
        this.rootView = rootView;
        // clFloor and rootView hold the same object, so changes made through either field affect
        // the one view.
        this.clFloor = clFloor;
        this.tvRoom = tvRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_view_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewDeviceItemBinding bind(@NonNull View rootView) {
        // The root view itself is cl_floor.
        ConstraintLayout clFloor = (ConstraintLayout) rootView;

        int id = R.id.tv_room;
        TextView tvRoom = rootView.findViewById(id);
        if (tvRoom == null) {
            // For example, a layout without tv_room makes findViewById return null, and the
            // message ends with that id's full resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CustomViewDeviceItemBinding((ConstraintLayout) rootView, clFloor, tvRoom);
    }
}
