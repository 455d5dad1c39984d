/*
 * Binds the custom_tree_view_room layout: a ConstraintLayout root holding another
 * ConstraintLayout, an ImageView, a RecyclerView and a TextView. inflate builds the view tree, and
 * bind finds each child by id in a fixed order before calling the private constructor, so the
 * fields are never null.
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

public final class CustomTreeViewRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoom;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final RecyclerView rvTreeViewDevice;

    @NonNull
    public final TextView tvRoomName;

    private CustomTreeViewRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoom,
            @NonNull ImageView ivExpand, @NonNull RecyclerView rvTreeViewDevice, @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.clRoom = clRoom;
        this.ivExpand = ivExpand;
        this.rvTreeViewDevice = rvTreeViewDevice;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTreeViewRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTreeViewRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView below, because inflating with attach true would return the
        // parent instead of this layout's root. parent is still passed so the layout params match
        // it.
        View root = inflater.inflate(R.layout.custom_tree_view_room, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTreeViewRoomBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cl_room;
            // The typed findViewById casts its result to ConstraintLayout. A view with this id but
            // another class throws ClassCastException and never reaches the missing-view path.
            ConstraintLayout clRoom = rootView.findViewById(id);
            if (clRoom == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView ivExpand = rootView.findViewById(id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.rv_tree_view_device;
            RecyclerView rvTreeViewDevice = rootView.findViewById(id);
            if (rvTreeViewDevice == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = rootView.findViewById(id);
            if (tvRoomName == null) {
                break missingId;
            }

            // The root is cast unchecked. A root other than ConstraintLayout throws
            // ClassCastException, but only after all four lookups succeed.
            return new CustomTreeViewRoomBinding((ConstraintLayout) rootView, clRoom, ivExpand, rvTreeViewDevice,
                    tvRoomName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
