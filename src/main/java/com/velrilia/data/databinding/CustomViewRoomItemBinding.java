/*
 * Binds the custom_view_room_item layout: a ConstraintLayout root containing cclRoom (a
 * ConstraintLayout), clRoom (a CardView), an ImageView, a RecyclerView and a TextView. bind
 * resolves the five ids in order and builds the binding only when all of them are present;
 * otherwise it throws with the first absent id.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomViewRoomItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cclRoom;

    /**
     * Declared as CardView, not ConstraintLayout, so code that reads clRoom gets CardView methods
     * such as card elevation and corner radius.
     */
    @NonNull
    public final CardView clRoom;

    @NonNull
    public final ImageView ivUpDownArrow;

    @NonNull
    public final RecyclerView rvViewDevices;

    @NonNull
    public final TextView tvRoom;

    private CustomViewRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cclRoom,
            @NonNull CardView clRoom, @NonNull ImageView ivUpDownArrow, @NonNull RecyclerView rvViewDevices,
            @NonNull TextView tvRoom) {
        this.rootView = rootView;
        this.cclRoom = cclRoom;
        this.clRoom = clRoom;
        this.ivUpDownArrow = ivUpDownArrow;
        this.rvViewDevices = rvViewDevices;
        this.tvRoom = tvRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed for layout params only. The manual addView that follows keeps bind
        // working on this layout's root rather than on the parent.
        View root = inflater.inflate(R.layout.custom_view_room_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewRoomItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.ccl_room;
            ConstraintLayout cclRoom = rootView.findViewById(id);
            if (cclRoom == null) {
                break missingId;
            }

            id = R.id.cl_room;
            // A view with id cl_room that is not a CardView throws ClassCastException at this
            // assignment, not the missing-view NullPointerException.
            CardView clRoom = rootView.findViewById(id);
            if (clRoom == null) {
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

            id = R.id.tv_room;
            TextView tvRoom = rootView.findViewById(id);
            if (tvRoom == null) {
                break missingId;
            }

            return new CustomViewRoomItemBinding((ConstraintLayout) rootView, cclRoom, clRoom, ivUpDownArrow,
                    rvViewDevices, tvRoom);
        }
        // For example, if ccl_room exists but cl_room does not, the second check breaks out and
        // the message carries cl_room's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
