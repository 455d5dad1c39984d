/*
 * Gives typed, non-null handles to the fragment_my_groups view tree: a back image, four
 * LinearLayout sections, four RecyclerViews and five AppCompatTextViews. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up every required id in a fixed order and
 * then either builds the binding or throws with the name of the first id it could not find. Every
 * reference is set once in the private constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class FragmentMyGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDeviceGroup;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llRoomGroup;

  @NonNull
  public final LinearLayout llSubGroup;

  @NonNull
  public final RecyclerView rvDeviceGroup;

  @NonNull
  public final RecyclerView rvMyGroup;

  @NonNull
  public final RecyclerView rvRoomGroup;

  @NonNull
  public final RecyclerView rvSubGroup;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvFloorName;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final AppCompatTextView tvMyGroup;

  @NonNull
  public final AppCompatTextView tvRoomName;

  /**
   * Private, so every binding comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentMyGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llDeviceGroup, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llRoomGroup, @NonNull LinearLayout llSubGroup,
      @NonNull RecyclerView rvDeviceGroup, @NonNull RecyclerView rvMyGroup,
      @NonNull RecyclerView rvRoomGroup, @NonNull RecyclerView rvSubGroup,
      @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvFloorName,
      @NonNull AppCompatTextView tvGroupName, @NonNull AppCompatTextView tvMyGroup,
      @NonNull AppCompatTextView tvRoomName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llDeviceGroup = llDeviceGroup;
    this.llGroup = llGroup;
    this.llRoomGroup = llRoomGroup;
    this.llSubGroup = llSubGroup;
    this.rvDeviceGroup = rvDeviceGroup;
    this.rvMyGroup = rvMyGroup;
    this.rvRoomGroup = rvRoomGroup;
    this.rvSubGroup = rvSubGroup;
    this.tvDeviceName = tvDeviceName;
    this.tvFloorName = tvFloorName;
    this.tvGroupName = tvGroupName;
    this.tvMyGroup = tvMyGroup;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent and still return the root itself; with attach set to true, LayoutInflater would
    // return parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_my_groups, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, so a caller
    // asking to attach must also supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGroupsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Each break leaves this labeled block and skips the return, so the throw below runs only when
    // a lookup came back null.
    missingId: {
      // findViewById searches rootView and all its descendants. The order of these checks decides
      // what gets reported: if both ll_group and tv_room_name are absent, only ll_group appears in
      // the message.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_device_group;
      LinearLayout llDeviceGroup = rootView.findViewById(id);
      if (llDeviceGroup == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_room_group;
      LinearLayout llRoomGroup = rootView.findViewById(id);
      if (llRoomGroup == null) {
        break missingId;
      }

      id = R.id.ll_sub_group;
      LinearLayout llSubGroup = rootView.findViewById(id);
      if (llSubGroup == null) {
        break missingId;
      }

      id = R.id.rv_device_group;
      RecyclerView rvDeviceGroup = rootView.findViewById(id);
      if (rvDeviceGroup == null) {
        break missingId;
      }

      id = R.id.rv_my_group;
      RecyclerView rvMyGroup = rootView.findViewById(id);
      if (rvMyGroup == null) {
        break missingId;
      }

      id = R.id.rv_room_group;
      RecyclerView rvRoomGroup = rootView.findViewById(id);
      if (rvRoomGroup == null) {
        break missingId;
      }

      id = R.id.rv_sub_group;
      RecyclerView rvSubGroup = rootView.findViewById(id);
      if (rvSubGroup == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_floor_name;
      AppCompatTextView tvFloorName = rootView.findViewById(id);
      if (tvFloorName == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_my_group;
      AppCompatTextView tvMyGroup = rootView.findViewById(id);
      if (tvMyGroup == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout's root element is not a ConstraintLayout.
      return new FragmentMyGroupsBinding((ConstraintLayout) rootView, ivBack, llDeviceGroup,
          llGroup, llRoomGroup, llSubGroup, rvDeviceGroup, rvMyGroup, rvRoomGroup, rvSubGroup,
          tvDeviceName, tvFloorName, tvGroupName, tvMyGroup, tvRoomName);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. This local variable only shares its name with the block label.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning, means a caller never holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
