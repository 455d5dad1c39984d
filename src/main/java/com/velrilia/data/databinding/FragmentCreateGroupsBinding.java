/*
 * Binds the views of the fragment_create_groups layout to typed final fields, so callers reach
 * each view directly instead of repeating lookups. Callers either call inflate, which inflates the
 * layout and then calls bind, or pass an already inflated root straight to bind. bind resolves
 * every required id under that root in turn and stops at the first one that is absent, throwing an
 * exception that names it. If every lookup succeeds, it hands all the views to the private
 * constructor. The resulting object only holds references; it keeps no other state and adds no
 * behavior to the views.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

/**
 * Instances can be obtained only through bind or one of the inflate overloads, because the
 * constructor is private; every field is final, so a binding never changes which views it points
 * at.
 */
public final class FragmentCreateGroupsBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; it is the same object as clCreateGroup, since
   * bind uses the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFloorNext;

  @NonNull
  public final CardView cardMinus;

  @NonNull
  public final CardView cardMinusW;

  @NonNull
  public final CardView cardPlus;

  @NonNull
  public final CardView cardPlusW;

  @NonNull
  public final AppCompatCheckBox chkAddRoom;

  @NonNull
  public final ConstraintLayout clAddFloor;

  @NonNull
  public final ConstraintLayout clAddW;

  /**
   * Not found by id like its siblings: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout clCreateGroup;

  @NonNull
  public final ConstraintLayout clWalk;

  @NonNull
  public final FrameLayout createGroupContainer;

  @NonNull
  public final EditText editGroupName;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references, so
   * showing or hiding one Group toggles a whole set of views together.
   */
  @NonNull
  public final Group gAddW;

  @NonNull
  public final Group gCheck;

  @NonNull
  public final Group gEdit;

  @NonNull
  public final ImageView ivAddFloor;

  @NonNull
  public final ImageView ivAddFloorW;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditFloorName;

  @NonNull
  public final ImageView ivRemoveFloor;

  @NonNull
  public final ImageView ivRemoveFloorW;

  @NonNull
  public final RecyclerView rvAddFloor;

  @NonNull
  public final CheckBox tvCheckW;

  @NonNull
  public final AppCompatTextView tvCreateGroup;

  @NonNull
  public final AppCompatTextView tvEnterNumber;

  @NonNull
  public final AppCompatTextView tvFloorCounter;

  @NonNull
  public final AppCompatTextView tvFloorCounterW;

  @NonNull
  public final AppCompatEditText tvFloorEdit;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageAdd;

  @NonNull
  public final TextView tvMessageCheck;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View vEdittext;

  @NonNull
  public final View vHLine;

  @NonNull
  public final View vHLineAdd;

  @NonNull
  public final View vHLineCheck;

  @NonNull
  public final View vVline;

  @NonNull
  public final View vVlineAdd;

  @NonNull
  public final View vVlineCheck;

  /**
   * Stores each argument without checking it; the NonNull annotations are not enforced here, so
   * the non-null guarantee depends entirely on bind having found every view first.
   */
  private FragmentCreateGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFloorNext, @NonNull CardView cardMinus, @NonNull CardView cardMinusW,
      @NonNull CardView cardPlus, @NonNull CardView cardPlusW,
      @NonNull AppCompatCheckBox chkAddRoom, @NonNull ConstraintLayout clAddFloor,
      @NonNull ConstraintLayout clAddW, @NonNull ConstraintLayout clCreateGroup,
      @NonNull ConstraintLayout clWalk, @NonNull FrameLayout createGroupContainer,
      @NonNull EditText editGroupName, @NonNull Group gAddW, @NonNull Group gCheck,
      @NonNull Group gEdit, @NonNull ImageView ivAddFloor, @NonNull ImageView ivAddFloorW,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditFloorName,
      @NonNull ImageView ivRemoveFloor, @NonNull ImageView ivRemoveFloorW,
      @NonNull RecyclerView rvAddFloor, @NonNull CheckBox tvCheckW,
      @NonNull AppCompatTextView tvCreateGroup, @NonNull AppCompatTextView tvEnterNumber,
      @NonNull AppCompatTextView tvFloorCounter, @NonNull AppCompatTextView tvFloorCounterW,
      @NonNull AppCompatEditText tvFloorEdit, @NonNull AppCompatTextView tvGroupName,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageAdd, @NonNull TextView tvMessageCheck,
      @NonNull TextView tvNext, @NonNull TextView tvSkip, @NonNull View vEdittext,
      @NonNull View vHLine, @NonNull View vHLineAdd, @NonNull View vHLineCheck, @NonNull View vVline,
      @NonNull View vVlineAdd, @NonNull View vVlineCheck) {
    this.rootView = rootView;
    this.btnFloorNext = btnFloorNext;
    this.cardMinus = cardMinus;
    this.cardMinusW = cardMinusW;
    this.cardPlus = cardPlus;
    this.cardPlusW = cardPlusW;
    this.chkAddRoom = chkAddRoom;
    this.clAddFloor = clAddFloor;
    this.clAddW = clAddW;
    this.clCreateGroup = clCreateGroup;
    this.clWalk = clWalk;
    this.createGroupContainer = createGroupContainer;
    this.editGroupName = editGroupName;
    this.gAddW = gAddW;
    this.gCheck = gCheck;
    this.gEdit = gEdit;
    this.ivAddFloor = ivAddFloor;
    this.ivAddFloorW = ivAddFloorW;
    this.ivBack = ivBack;
    this.ivEditFloorName = ivEditFloorName;
    this.ivRemoveFloor = ivRemoveFloor;
    this.ivRemoveFloorW = ivRemoveFloorW;
    this.rvAddFloor = rvAddFloor;
    this.tvCheckW = tvCheckW;
    this.tvCreateGroup = tvCreateGroup;
    this.tvEnterNumber = tvEnterNumber;
    this.tvFloorCounter = tvFloorCounter;
    this.tvFloorCounterW = tvFloorCounterW;
    this.tvFloorEdit = tvFloorEdit;
    this.tvGroupName = tvGroupName;
    this.tvMessage = tvMessage;
    this.tvMessageAdd = tvMessageAdd;
    this.tvMessageCheck = tvMessageCheck;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.vEdittext = vEdittext;
    this.vHLine = vHLine;
    this.vHLineAdd = vHLineAdd;
    this.vHLineCheck = vHLineCheck;
    this.vVline = vVline;
    this.vVlineAdd = vVlineAdd;
    this.vVlineCheck = vVlineCheck;
  }

  /**
   * Returns the same root view that bind received, which satisfies the ViewBinding contract that
   * callers use to hand the layout to a fragment or activity.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout parameters are not
   * resolved against any container; use the three-argument overload when a parent is available.
   */
  @NonNull
  public static FragmentCreateGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below, so the parent is used only
    // to build the root's layout parameters; the result of inflation is therefore always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_create_groups, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through the same lookup and validation as a view passed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress, so the code after the labeled block can
    // report exactly which view was missing.
    int id;
    // Each null check breaks out of this block, skipping the return and landing on the error path
    // with id still set to the failed lookup; for example, if card_minus were absent, id would
    // equal R.id.card_minus when the throw runs.
    missingId: {
      id = R.id.btn_floor_next;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id; if a view exists but has a different class, the assignment fails with
      // ClassCastException instead of taking the missing-id path.
      TextView btnFloorNext = rootView.findViewById(id);
      if (btnFloorNext == null) {
        break missingId;
      }

      id = R.id.card_minus;
      CardView cardMinus = rootView.findViewById(id);
      if (cardMinus == null) {
        break missingId;
      }

      id = R.id.card_minus_w;
      CardView cardMinusW = rootView.findViewById(id);
      if (cardMinusW == null) {
        break missingId;
      }

      id = R.id.card_plus;
      CardView cardPlus = rootView.findViewById(id);
      if (cardPlus == null) {
        break missingId;
      }

      id = R.id.card_plus_w;
      CardView cardPlusW = rootView.findViewById(id);
      if (cardPlusW == null) {
        break missingId;
      }

      id = R.id.chk_add_room;
      AppCompatCheckBox chkAddRoom = rootView.findViewById(id);
      if (chkAddRoom == null) {
        break missingId;
      }

      id = R.id.cl_add_floor;
      ConstraintLayout clAddFloor = rootView.findViewById(id);
      if (clAddFloor == null) {
        break missingId;
      }

      id = R.id.cl_add_w;
      ConstraintLayout clAddW = rootView.findViewById(id);
      if (clAddW == null) {
        break missingId;
      }

      // Cast without any lookup or null check; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception, and none of the later
      // lookups run.
      ConstraintLayout clCreateGroup = (ConstraintLayout) rootView;

      id = R.id.cl_walk;
      ConstraintLayout clWalk = rootView.findViewById(id);
      if (clWalk == null) {
        break missingId;
      }

      id = R.id.create_group_container;
      FrameLayout createGroupContainer = rootView.findViewById(id);
      if (createGroupContainer == null) {
        break missingId;
      }

      id = R.id.edit_group_name;
      EditText editGroupName = rootView.findViewById(id);
      if (editGroupName == null) {
        break missingId;
      }

      // Group is looked up like any other view, so a layout that omits one of these groups fails
      // binding just as a missing visible widget would.
      id = R.id.g_add_w;
      Group gAddW = rootView.findViewById(id);
      if (gAddW == null) {
        break missingId;
      }

      id = R.id.g_check;
      Group gCheck = rootView.findViewById(id);
      if (gCheck == null) {
        break missingId;
      }

      id = R.id.g_edit;
      Group gEdit = rootView.findViewById(id);
      if (gEdit == null) {
        break missingId;
      }

      id = R.id.iv_add_floor;
      ImageView ivAddFloor = rootView.findViewById(id);
      if (ivAddFloor == null) {
        break missingId;
      }

      id = R.id.iv_add_floor_w;
      ImageView ivAddFloorW = rootView.findViewById(id);
      if (ivAddFloorW == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_floor_name;
      ImageView ivEditFloorName = rootView.findViewById(id);
      if (ivEditFloorName == null) {
        break missingId;
      }

      id = R.id.iv_remove_floor;
      ImageView ivRemoveFloor = rootView.findViewById(id);
      if (ivRemoveFloor == null) {
        break missingId;
      }

      id = R.id.iv_remove_floor_w;
      ImageView ivRemoveFloorW = rootView.findViewById(id);
      if (ivRemoveFloorW == null) {
        break missingId;
      }

      // The adapter and layout manager are not set here; the binding only supplies the
      // RecyclerView instance.
      id = R.id.rv_add_floor;
      RecyclerView rvAddFloor = rootView.findViewById(id);
      if (rvAddFloor == null) {
        break missingId;
      }

      id = R.id.tv_check_w;
      CheckBox tvCheckW = rootView.findViewById(id);
      if (tvCheckW == null) {
        break missingId;
      }

      id = R.id.tv_create_group;
      AppCompatTextView tvCreateGroup = rootView.findViewById(id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = R.id.tv_enter_number;
      AppCompatTextView tvEnterNumber = rootView.findViewById(id);
      if (tvEnterNumber == null) {
        break missingId;
      }

      id = R.id.tv_floor_counter;
      AppCompatTextView tvFloorCounter = rootView.findViewById(id);
      if (tvFloorCounter == null) {
        break missingId;
      }

      id = R.id.tv_floor_counter_w;
      AppCompatTextView tvFloorCounterW = rootView.findViewById(id);
      if (tvFloorCounterW == null) {
        break missingId;
      }

      // Declared as AppCompatEditText, so the view in the layout under this id must be that class
      // or a subclass for the typed assignment to succeed.
      id = R.id.tv_floor_edit;
      AppCompatEditText tvFloorEdit = rootView.findViewById(id);
      if (tvFloorEdit == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_add;
      TextView tvMessageAdd = rootView.findViewById(id);
      if (tvMessageAdd == null) {
        break missingId;
      }

      id = R.id.tv_message_check;
      TextView tvMessageCheck = rootView.findViewById(id);
      if (tvMessageCheck == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The remaining lookups use plain View, which accepts any view class, so these ids only need
      // to exist and are never rejected for their type.
      id = R.id.v_edittext;
      View vEdittext = rootView.findViewById(id);
      if (vEdittext == null) {
        break missingId;
      }

      id = R.id.v_h_line;
      View vHLine = rootView.findViewById(id);
      if (vHLine == null) {
        break missingId;
      }

      id = R.id.v_h_line_add;
      View vHLineAdd = rootView.findViewById(id);
      if (vHLineAdd == null) {
        break missingId;
      }

      id = R.id.v_h_line_check;
      View vHLineCheck = rootView.findViewById(id);
      if (vHLineCheck == null) {
        break missingId;
      }

      id = R.id.v_vline;
      View vVline = rootView.findViewById(id);
      if (vVline == null) {
        break missingId;
      }

      id = R.id.v_vline_add;
      View vVlineAdd = rootView.findViewById(id);
      if (vVlineAdd == null) {
        break missingId;
      }

      id = R.id.v_vline_check;
      View vVlineCheck = rootView.findViewById(id);
      if (vVlineCheck == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Arguments are positional and many
      // share a type, such as the four CardViews and the seven plain Views, so two swapped
      // neighbors would still compile but bind the wrong views; the order must match the
      // constructor's parameter list exactly.
      return new FragmentCreateGroupsBinding((ConstraintLayout) rootView, btnFloorNext, cardMinus,
          cardMinusW, cardPlus, cardPlusW, chkAddRoom, clAddFloor, clAddW, clCreateGroup, clWalk,
          createGroupContainer, editGroupName, gAddW, gCheck, gEdit, ivAddFloor, ivAddFloorW, ivBack,
          ivEditFloorName, ivRemoveFloor, ivRemoveFloorW, rvAddFloor, tvCheckW, tvCreateGroup,
          tvEnterNumber, tvFloorCounter, tvFloorCounterW, tvFloorEdit, tvGroupName, tvMessage,
          tvMessageAdd, tvMessageCheck, tvNext, tvSkip, vEdittext, vHLine, vHLineAdd, vHLineCheck,
          vVline, vVlineAdd, vVlineCheck);
    }
    // Runs only after a break. It converts the integer id into its full resource name, in
    // package:type/entry form, so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the missing view's name, rather than as a null field
    // that would fail later at an unrelated call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
