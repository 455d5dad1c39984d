/*
 * Binds the custom_view_devices layout, whose ConstraintLayout root doubles as clDevice, along
 * with a nested ConstraintLayout, an ImageView and a TextView found by id. bind casts the root
 * first, then checks cl_floor, iv_device and tv_devices in that order and reports only the first
 * one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomViewDevicesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the private rootView, so getRoot and clDevice return one view.
     */
    @NonNull
    public final ConstraintLayout clDevice;

    @NonNull
    public final ConstraintLayout clFloor;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDevices;

    private CustomViewDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDevice,
            @NonNull ConstraintLayout clFloor, @NonNull ImageView ivDevice, @NonNull TextView tvDevices) {
        this.rootView = rootView;
        this.clDevice = clDevice;
        this.clFloor = clFloor;
        this.ivDevice = ivDevice;
        this.tvDevices = tvDevices;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done by addView so that bind
        // receives this layout's root, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_view_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewDevicesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The cast sits inside the block, but it throws ClassCastException, which the labeled
            // break cannot route. A wrong root type therefore never produces the missing-view
            // message.
            ConstraintLayout clDevice = (ConstraintLayout) rootView;

            id = R.id.cl_floor;
            ConstraintLayout clFloor = rootView.findViewById(id);
            if (clFloor == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = rootView.findViewById(id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.tv_devices;
            TextView tvDevices = rootView.findViewById(id);
            if (tvDevices == null) {
                break missingId;
            }

            return new CustomViewDevicesBinding((ConstraintLayout) rootView, clDevice, clFloor, ivDevice, tvDevices);
        }
        // For example, with iv_device and tv_devices both absent, id still holds iv_device's value
        // when the break fires, so the message names iv_device.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
