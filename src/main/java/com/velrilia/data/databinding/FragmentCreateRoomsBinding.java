/*
 * Holds a typed reference to each view that the fragment_create_rooms layout exposes by ID, so
 * callers reach them as fields instead of making repeated findViewById calls. A caller gets an
 * instance from inflate, which builds R.layout.fragment_create_rooms and hands the new root to
 * bind, or by calling bind directly on a root inflated elsewhere. bind resolves every ID under
 * that root in a fixed order, wraps the i_device subtree in its own CustomViewDevicesBinding, and
 * passes all the results to the private constructor. So an instance exists only when every lookup
 * succeeded. The root has to be a ConstraintLayout, because bind casts it and getRoot returns it
 * as one.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

/**
 * Implements ViewBinding so that code which only knows that interface can still reach the root
 * view through getRoot. Every field is final and set once in the constructor, so a binding keeps
 * pointing at the same view objects for its whole life. Getting references into a fresh hierarchy
 * takes a new inflate or bind call.
 */
public final class FragmentCreateRoomsBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and reachable only through getRoot; it is the very view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types must match the classes the layout declares for these IDs. bind assigns each
   * findViewById result to a variable of this type, so if the layout switches a view to an
   * unrelated class, bind throws a ClassCastException rather than taking the missing-view path.
   * AppCompatTextView and plain TextView fields therefore coexist, each following its own view's
   * class.
   */
  @NonNull
  public final AppCompatTextView btnDeviceSave;

  @NonNull
  public final TextView btnRoomNext;

  @NonNull
  public final TextView btnRoomSave;

  /**
   * CardView containers; a child without its own ID field here can only be reached by searching
   * within the card.
   */
  @NonNull
  public final CardView cardDeviceW;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardForth;

  @NonNull
  public final CardView cardMinus;

  @NonNull
  public final CardView cardMinusW;

  @NonNull
  public final CardView cardPlus;

  @NonNull
  public final CardView cardPlusW;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  /**
   * Nested ConstraintLayout containers inside the root; each is a separate object from rootView,
   * so changing one affects only its own children.
   */
  @NonNull
  public final ConstraintLayout clAddRemoveW;

  @NonNull
  public final ConstraintLayout clDeviceW;

  @NonNull
  public final ConstraintLayout clDevices;

  @NonNull
  public final ConstraintLayout clFloorW;

  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final ConstraintLayout clRoomForth;

  @NonNull
  public final ConstraintLayout clRoomSecond;

  @NonNull
  public final ConstraintLayout clRoomThird;

  @NonNull
  public final ConstraintLayout clRooms;

  @NonNull
  public final ConstraintLayout clWalk;

  /**
   * Nothing in this class reads, fills or watches this search field; its text and listeners are
   * left entirely to the caller.
   */
  @NonNull
  public final EditText editSearchDevices;

  /**
   * ConstraintLayout Group helpers: setting a Group's visibility applies to every view it
   * references, so toggling one of these shows or hides several views at once without touching
   * each field.
   */
  @NonNull
  public final Group gAddRemoveButton;

  @NonNull
  public final Group gDeviceW;

  @NonNull
  public final Group gRemoveDeviceW;

  @NonNull
  public final Group gSelectFloor;

  /**
   * Holds a nested binding rather than a View. bind finds the view with ID i_device and passes it
   * to CustomViewDevicesBinding.bind, so views inside that subtree are reached through this
   * object's own fields.
   */
  @NonNull
  public final CustomViewDevicesBinding iDevice;

  /**
   * Image views; any click handling or drawable change is applied by the caller on these
   * references.
   */
  @NonNull
  public final ImageView ivAddRoom;

  @NonNull
  public final ImageView ivAddRoomW;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackMain;

  @NonNull
  public final ImageView ivEditRoomName;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivRemoveFloor;

  @NonNull
  public final ImageView ivRemoveFloorW;

  /**
   * Only the RecyclerView objects are held here; whatever adapter and layout manager they use
   * comes from the layout or the caller, not from this class.
   */
  @NonNull
  public final RecyclerView rvAddRoom;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final RecyclerView rvFloorRooms;

  /**
   * AppCompatTextView fields; the layout's view for each ID has to be that class or a subclass, or
   * the assignment in bind fails its cast.
   */
  @NonNull
  public final AppCompatTextView tvAssignMessage;

  @NonNull
  public final AppCompatTextView tvCreateDevices;

  @NonNull
  public final AppCompatTextView tvCreateRooms;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvEnterNumber;

  /**
   * Plain TextView fields; AppCompatTextView extends TextView, so these stay valid whether the
   * layout, or AppCompat's inflater substitution, yields either class for the ID.
   */
  @NonNull
  public final TextView tvFloorName;

  @NonNull
  public final TextView tvFloorNameForth;

  @NonNull
  public final TextView tvFloorNameSecond;

  @NonNull
  public final TextView tvFloorNameThird;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvMessageAddDW;

  @NonNull
  public final TextView tvMessageDeviceW;

  @NonNull
  public final TextView tvMessageFloorW;

  @NonNull
  public final TextView tvMessageRemoveDW;

  @NonNull
  public final TextView tvMessageRemoveNewDW;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final AppCompatTextView tvRoomCounter;

  /**
   * Typed as AppCompatEditText, so it takes text input even though it sits among the text-view
   * fields; the view under tv_room_edit must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText tvRoomEdit;

  @NonNull
  public final TextView tvSkip;

  /**
   * Plain View fields. No cast beyond View is applied, so these lookups can fail only by being
   * absent, never on type, and only View operations such as visibility and layout are available
   * without a further cast.
   */
  @NonNull
  public final View vAddDevice;

  @NonNull
  public final View vH2Line;

  @NonNull
  public final View vH2LineDevice;

  @NonNull
  public final View vHAddDevice;

  @NonNull
  public final View vHLine;

  @NonNull
  public final View vHLineDevice;

  @NonNull
  public final View vHRemoveDevice;

  @NonNull
  public final View vHRemoveDeviceNew;

  @NonNull
  public final View vRemoveDevice;

  @NonNull
  public final View vRemoveDeviceNew;

  @NonNull
  public final View vVLine;

  @NonNull
  public final View vVLineDevice;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed a null check first. Many parameters share a type, so swapping two same-typed arguments
   * in the call from bind would still compile yet point fields at the wrong views. The order here
   * and in that call must stay in step.
   */
  private FragmentCreateRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDeviceSave, @NonNull TextView btnRoomNext,
      @NonNull TextView btnRoomSave, @NonNull CardView cardDeviceW, @NonNull CardView cardFirst,
      @NonNull CardView cardForth, @NonNull CardView cardMinus, @NonNull CardView cardMinusW,
      @NonNull CardView cardPlus, @NonNull CardView cardPlusW, @NonNull CardView cardSecond,
      @NonNull CardView cardThird, @NonNull ConstraintLayout clAddRemoveW,
      @NonNull ConstraintLayout clDeviceW, @NonNull ConstraintLayout clDevices,
      @NonNull ConstraintLayout clFloorW, @NonNull ConstraintLayout clRoom,
      @NonNull ConstraintLayout clRoomForth, @NonNull ConstraintLayout clRoomSecond,
      @NonNull ConstraintLayout clRoomThird, @NonNull ConstraintLayout clRooms,
      @NonNull ConstraintLayout clWalk, @NonNull EditText editSearchDevices,
      @NonNull Group gAddRemoveButton, @NonNull Group gDeviceW, @NonNull Group gRemoveDeviceW,
      @NonNull Group gSelectFloor, @NonNull CustomViewDevicesBinding iDevice,
      @NonNull ImageView ivAddRoom, @NonNull ImageView ivAddRoomW, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackMain, @NonNull ImageView ivEditRoomName,
      @NonNull ImageView ivExpand, @NonNull ImageView ivRemoveFloor,
      @NonNull ImageView ivRemoveFloorW, @NonNull RecyclerView rvAddRoom,
      @NonNull RecyclerView rvDeviceList, @NonNull RecyclerView rvFloorRooms,
      @NonNull AppCompatTextView tvAssignMessage, @NonNull AppCompatTextView tvCreateDevices,
      @NonNull AppCompatTextView tvCreateRooms, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvEnterNumber, @NonNull TextView tvFloorName,
      @NonNull TextView tvFloorNameForth, @NonNull TextView tvFloorNameSecond,
      @NonNull TextView tvFloorNameThird, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupTitle, @NonNull TextView tvMessageAddDW,
      @NonNull TextView tvMessageDeviceW, @NonNull TextView tvMessageFloorW,
      @NonNull TextView tvMessageRemoveDW, @NonNull TextView tvMessageRemoveNewDW,
      @NonNull TextView tvNext, @NonNull AppCompatTextView tvRoomCounter,
      @NonNull AppCompatEditText tvRoomEdit, @NonNull TextView tvSkip, @NonNull View vAddDevice,
      @NonNull View vH2Line, @NonNull View vH2LineDevice, @NonNull View vHAddDevice,
      @NonNull View vHLine, @NonNull View vHLineDevice, @NonNull View vHRemoveDevice,
      @NonNull View vHRemoveDeviceNew, @NonNull View vRemoveDevice,
      @NonNull View vRemoveDeviceNew, @NonNull View vVLine, @NonNull View vVLineDevice) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // broken out on any missing view before this constructor is reached.
    this.rootView = rootView;
    this.btnDeviceSave = btnDeviceSave;
    this.btnRoomNext = btnRoomNext;
    this.btnRoomSave = btnRoomSave;
    this.cardDeviceW = cardDeviceW;
    this.cardFirst = cardFirst;
    this.cardForth = cardForth;
    this.cardMinus = cardMinus;
    this.cardMinusW = cardMinusW;
    this.cardPlus = cardPlus;
    this.cardPlusW = cardPlusW;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.clAddRemoveW = clAddRemoveW;
    this.clDeviceW = clDeviceW;
    this.clDevices = clDevices;
    this.clFloorW = clFloorW;
    this.clRoom = clRoom;
    this.clRoomForth = clRoomForth;
    this.clRoomSecond = clRoomSecond;
    this.clRoomThird = clRoomThird;
    this.clRooms = clRooms;
    this.clWalk = clWalk;
    this.editSearchDevices = editSearchDevices;
    this.gAddRemoveButton = gAddRemoveButton;
    this.gDeviceW = gDeviceW;
    this.gRemoveDeviceW = gRemoveDeviceW;
    this.gSelectFloor = gSelectFloor;
    this.iDevice = iDevice;
    this.ivAddRoom = ivAddRoom;
    this.ivAddRoomW = ivAddRoomW;
    this.ivBack = ivBack;
    this.ivBackMain = ivBackMain;
    this.ivEditRoomName = ivEditRoomName;
    this.ivExpand = ivExpand;
    this.ivRemoveFloor = ivRemoveFloor;
    this.ivRemoveFloorW = ivRemoveFloorW;
    this.rvAddRoom = rvAddRoom;
    this.rvDeviceList = rvDeviceList;
    this.rvFloorRooms = rvFloorRooms;
    this.tvAssignMessage = tvAssignMessage;
    this.tvCreateDevices = tvCreateDevices;
    this.tvCreateRooms = tvCreateRooms;
    this.tvDeviceName = tvDeviceName;
    this.tvEnterNumber = tvEnterNumber;
    this.tvFloorName = tvFloorName;
    this.tvFloorNameForth = tvFloorNameForth;
    this.tvFloorNameSecond = tvFloorNameSecond;
    this.tvFloorNameThird = tvFloorNameThird;
    this.tvGroupName = tvGroupName;
    this.tvGroupTitle = tvGroupTitle;
    this.tvMessageAddDW = tvMessageAddDW;
    this.tvMessageDeviceW = tvMessageDeviceW;
    this.tvMessageFloorW = tvMessageFloorW;
    this.tvMessageRemoveDW = tvMessageRemoveDW;
    this.tvMessageRemoveNewDW = tvMessageRemoveNewDW;
    this.tvNext = tvNext;
    this.tvRoomCounter = tvRoomCounter;
    this.tvRoomEdit = tvRoomEdit;
    this.tvSkip = tvSkip;
    this.vAddDevice = vAddDevice;
    this.vH2Line = vH2Line;
    this.vH2LineDevice = vH2LineDevice;
    this.vHAddDevice = vHAddDevice;
    this.vHLine = vHLine;
    this.vHLineDevice = vHLineDevice;
    this.vHRemoveDevice = vHRemoveDevice;
    this.vHRemoveDeviceNew = vHRemoveDeviceNew;
    this.vRemoveDevice = vRemoveDevice;
    this.vRemoveDeviceNew = vRemoveDeviceNew;
    this.vVLine = vVLine;
    this.vVLineDevice = vVLineDevice;
  }

  /**
   * Returns the same root object on every call; narrowing the View declared by ViewBinding to
   * ConstraintLayout is allowed because Java permits covariant return types.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater with no parent to build LayoutParams from the
    // root's layout_ attributes, so those are not applied and the returned root is detached until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when a container exists: the parent supplies LayoutParams for the root even when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentCreateRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the new root itself rather
    // than the parent. That root is what bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_create_rooms, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // while the root stays added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast at the end throws a
   * ClassCastException after every lookup has passed. Each call searches rootView and its
   * descendants again and returns a new instance, so repeated calls give distinct bindings over
   * the same views.
   */
  @NonNull
  public static FragmentCreateRoomsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends the lookup and is reported.
    int id;
    // The labeled block gives every failure a single exit. Each break skips past the constructor
    // call to the error code below, with id still holding the ID whose lookup returned null.
    missingId: {
      // id is set before each lookup, never after, so when a check breaks out the variable names
      // exactly the view that failed. For example, if both card_minus and tv_skip are absent, the
      // checks stop at card_minus and only that name reaches the message.
      id = R.id.btn_device_save;
      AppCompatTextView btnDeviceSave = rootView.findViewById(id);
      if (btnDeviceSave == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name (btn_, card_, cl_, edit_, g_, i_, iv_, rv_,
      // tv_, v_), and that order alone decides which ID is reported when several are missing.
      id = R.id.btn_room_next;
      TextView btnRoomNext = rootView.findViewById(id);
      if (btnRoomNext == null) {
        break missingId;
      }

      id = R.id.btn_room_save;
      TextView btnRoomSave = rootView.findViewById(id);
      if (btnRoomSave == null) {
        break missingId;
      }

      id = R.id.card_device_w;
      CardView cardDeviceW = rootView.findViewById(id);
      if (cardDeviceW == null) {
        break missingId;
      }

      id = R.id.card_first;
      CardView cardFirst = rootView.findViewById(id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_forth;
      CardView cardForth = rootView.findViewById(id);
      if (cardForth == null) {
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

      id = R.id.card_second;
      CardView cardSecond = rootView.findViewById(id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.card_third;
      CardView cardThird = rootView.findViewById(id);
      if (cardThird == null) {
        break missingId;
      }

      id = R.id.cl_add_remove_w;
      ConstraintLayout clAddRemoveW = rootView.findViewById(id);
      if (clAddRemoveW == null) {
        break missingId;
      }

      id = R.id.cl_device_w;
      ConstraintLayout clDeviceW = rootView.findViewById(id);
      if (clDeviceW == null) {
        break missingId;
      }

      id = R.id.cl_devices;
      ConstraintLayout clDevices = rootView.findViewById(id);
      if (clDevices == null) {
        break missingId;
      }

      id = R.id.cl_floor_w;
      ConstraintLayout clFloorW = rootView.findViewById(id);
      if (clFloorW == null) {
        break missingId;
      }

      id = R.id.cl_room;
      ConstraintLayout clRoom = rootView.findViewById(id);
      if (clRoom == null) {
        break missingId;
      }

      id = R.id.cl_room_forth;
      ConstraintLayout clRoomForth = rootView.findViewById(id);
      if (clRoomForth == null) {
        break missingId;
      }

      id = R.id.cl_room_second;
      ConstraintLayout clRoomSecond = rootView.findViewById(id);
      if (clRoomSecond == null) {
        break missingId;
      }

      id = R.id.cl_room_third;
      ConstraintLayout clRoomThird = rootView.findViewById(id);
      if (clRoomThird == null) {
        break missingId;
      }

      id = R.id.cl_rooms;
      ConstraintLayout clRooms = rootView.findViewById(id);
      if (clRooms == null) {
        break missingId;
      }

      id = R.id.cl_walk;
      ConstraintLayout clWalk = rootView.findViewById(id);
      if (clWalk == null) {
        break missingId;
      }

      id = R.id.edit_search_devices;
      EditText editSearchDevices = rootView.findViewById(id);
      if (editSearchDevices == null) {
        break missingId;
      }

      id = R.id.g_add_remove_button;
      Group gAddRemoveButton = rootView.findViewById(id);
      if (gAddRemoveButton == null) {
        break missingId;
      }

      id = R.id.g_device_w;
      Group gDeviceW = rootView.findViewById(id);
      if (gDeviceW == null) {
        break missingId;
      }

      id = R.id.g_remove_device_w;
      Group gRemoveDeviceW = rootView.findViewById(id);
      if (gRemoveDeviceW == null) {
        break missingId;
      }

      id = R.id.g_select_floor;
      Group gSelectFloor = rootView.findViewById(id);
      if (gSelectFloor == null) {
        break missingId;
      }

      // The included root is looked up as a plain View because only its binding is stored, not the
      // view itself.
      id = R.id.i_device;
      View iDevice = rootView.findViewById(id);
      if (iDevice == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the found view;
      // it searches inside that subtree, not the outer root.
      CustomViewDevicesBinding binding_iDevice = CustomViewDevicesBinding.bind(iDevice);

      id = R.id.iv_add_room;
      ImageView ivAddRoom = rootView.findViewById(id);
      if (ivAddRoom == null) {
        break missingId;
      }

      id = R.id.iv_add_room_w;
      ImageView ivAddRoomW = rootView.findViewById(id);
      if (ivAddRoomW == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_main;
      ImageView ivBackMain = rootView.findViewById(id);
      if (ivBackMain == null) {
        break missingId;
      }

      id = R.id.iv_edit_room_name;
      ImageView ivEditRoomName = rootView.findViewById(id);
      if (ivEditRoomName == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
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

      id = R.id.rv_add_room;
      RecyclerView rvAddRoom = rootView.findViewById(id);
      if (rvAddRoom == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = rootView.findViewById(id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.rv_floor_rooms;
      RecyclerView rvFloorRooms = rootView.findViewById(id);
      if (rvFloorRooms == null) {
        break missingId;
      }

      id = R.id.tv_assign_message;
      AppCompatTextView tvAssignMessage = rootView.findViewById(id);
      if (tvAssignMessage == null) {
        break missingId;
      }

      id = R.id.tv_create_devices;
      AppCompatTextView tvCreateDevices = rootView.findViewById(id);
      if (tvCreateDevices == null) {
        break missingId;
      }

      id = R.id.tv_create_rooms;
      AppCompatTextView tvCreateRooms = rootView.findViewById(id);
      if (tvCreateRooms == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_enter_number;
      AppCompatTextView tvEnterNumber = rootView.findViewById(id);
      if (tvEnterNumber == null) {
        break missingId;
      }

      id = R.id.tv_floor_name;
      TextView tvFloorName = rootView.findViewById(id);
      if (tvFloorName == null) {
        break missingId;
      }

      id = R.id.tv_floor_name_forth;
      TextView tvFloorNameForth = rootView.findViewById(id);
      if (tvFloorNameForth == null) {
        break missingId;
      }

      id = R.id.tv_floor_name_second;
      TextView tvFloorNameSecond = rootView.findViewById(id);
      if (tvFloorNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_floor_name_third;
      TextView tvFloorNameThird = rootView.findViewById(id);
      if (tvFloorNameThird == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = rootView.findViewById(id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_add_d_w;
      TextView tvMessageAddDW = rootView.findViewById(id);
      if (tvMessageAddDW == null) {
        break missingId;
      }

      id = R.id.tv_message_device_w;
      TextView tvMessageDeviceW = rootView.findViewById(id);
      if (tvMessageDeviceW == null) {
        break missingId;
      }

      id = R.id.tv_message_floor_w;
      TextView tvMessageFloorW = rootView.findViewById(id);
      if (tvMessageFloorW == null) {
        break missingId;
      }

      id = R.id.tv_message_remove_d_w;
      TextView tvMessageRemoveDW = rootView.findViewById(id);
      if (tvMessageRemoveDW == null) {
        break missingId;
      }

      id = R.id.tv_message_remove_new_d_w;
      TextView tvMessageRemoveNewDW = rootView.findViewById(id);
      if (tvMessageRemoveNewDW == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_room_counter;
      AppCompatTextView tvRoomCounter = rootView.findViewById(id);
      if (tvRoomCounter == null) {
        break missingId;
      }

      id = R.id.tv_room_edit;
      AppCompatEditText tvRoomEdit = rootView.findViewById(id);
      if (tvRoomEdit == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // From here to the end, each lookup is typed only as View, so none of these can throw on
      // type.
      id = R.id.v_add_device;
      View vAddDevice = rootView.findViewById(id);
      if (vAddDevice == null) {
        break missingId;
      }

      id = R.id.v_h2_line;
      View vH2Line = rootView.findViewById(id);
      if (vH2Line == null) {
        break missingId;
      }

      id = R.id.v_h2_line_device;
      View vH2LineDevice = rootView.findViewById(id);
      if (vH2LineDevice == null) {
        break missingId;
      }

      id = R.id.v_h_add_device;
      View vHAddDevice = rootView.findViewById(id);
      if (vHAddDevice == null) {
        break missingId;
      }

      id = R.id.v_h_line;
      View vHLine = rootView.findViewById(id);
      if (vHLine == null) {
        break missingId;
      }

      id = R.id.v_h_line_device;
      View vHLineDevice = rootView.findViewById(id);
      if (vHLineDevice == null) {
        break missingId;
      }

      id = R.id.v_h_remove_device;
      View vHRemoveDevice = rootView.findViewById(id);
      if (vHRemoveDevice == null) {
        break missingId;
      }

      id = R.id.v_h_remove_device_new;
      View vHRemoveDeviceNew = rootView.findViewById(id);
      if (vHRemoveDeviceNew == null) {
        break missingId;
      }

      id = R.id.v_remove_device;
      View vRemoveDevice = rootView.findViewById(id);
      if (vRemoveDevice == null) {
        break missingId;
      }

      id = R.id.v_remove_device_new;
      View vRemoveDeviceNew = rootView.findViewById(id);
      if (vRemoveDeviceNew == null) {
        break missingId;
      }

      id = R.id.v_v_line;
      View vVLine = rootView.findViewById(id);
      if (vVLine == null) {
        break missingId;
      }

      id = R.id.v_v_line_device;
      View vVLineDevice = rootView.findViewById(id);
      if (vVLineDevice == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every argument is non-null. binding_iDevice fills
      // the iDevice slot, which is why that field holds a binding rather than the included view.
      return new FragmentCreateRoomsBinding((ConstraintLayout) rootView, btnDeviceSave, btnRoomNext,
          btnRoomSave, cardDeviceW, cardFirst, cardForth, cardMinus, cardMinusW, cardPlus, cardPlusW,
          cardSecond, cardThird, clAddRemoveW, clDeviceW, clDevices, clFloorW, clRoom, clRoomForth,
          clRoomSecond, clRoomThird, clRooms, clWalk, editSearchDevices, gAddRemoveButton,
          gDeviceW, gRemoveDeviceW, gSelectFloor, binding_iDevice, ivAddRoom, ivAddRoomW, ivBack,
          ivBackMain, ivEditRoomName, ivExpand, ivRemoveFloor, ivRemoveFloorW, rvAddRoom,
          rvDeviceList, rvFloorRooms, tvAssignMessage, tvCreateDevices, tvCreateRooms, tvDeviceName,
          tvEnterNumber, tvFloorName, tvFloorNameForth, tvFloorNameSecond, tvFloorNameThird,
          tvGroupName, tvGroupTitle, tvMessageAddDW, tvMessageDeviceW, tvMessageFloorW,
          tvMessageRemoveDW, tvMessageRemoveNewDW, tvNext, tvRoomCounter, tvRoomEdit, tvSkip,
          vAddDevice, vH2Line, vH2LineDevice, vHAddDevice, vHLine, vHLineDevice, vHRemoveDevice,
          vHRemoveDeviceNew, vRemoveDevice, vRemoveDeviceNew, vVLine, vVLineDevice);
    }
    // Turns the numeric ID back into its full resource name for the message. getResourceName
    // throws Resources.NotFoundException for an unknown ID, but id only ever holds one of the R.id
    // constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding; bind
    // keeps failing until every listed ID is present under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
