/*
 * Gives typed, non-null handles to the fragment_user_profile view tree, covering edit fields,
 * images, labels and a plain View, all under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up thirteen required ids in order,
 * stopping at the first missing one. It then either constructs the binding or throws with that
 * id's resource name. References are assigned once in the private constructor and never changed.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSavePassword;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editEmailId;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvEmailId;

  @NonNull
  public final AppCompatTextView tvMyProfile;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final EditText tvUserName;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to create a binding, and it has already checked each argument
   * against null.
   */
  private FragmentUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSavePassword, @NonNull EditText editAddress,
      @NonNull EditText editEmailId, @NonNull EditText editPhoneNumber,
      @NonNull ImageView imgProfile, @NonNull ImageView ivBack, @NonNull ImageView ivEditName,
      @NonNull RelativeLayout rlProfile, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvEmailId, @NonNull AppCompatTextView tvMyProfile,
      @NonNull AppCompatTextView tvPhoneNumber, @NonNull EditText tvUserName,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.editAddress = editAddress;
    this.editEmailId = editEmailId;
    this.editPhoneNumber = editPhoneNumber;
    this.imgProfile = imgProfile;
    this.ivBack = ivBack;
    this.ivEditName = ivEditName;
    this.rlProfile = rlProfile;
    this.tvAddress = tvAddress;
    this.tvEmailId = tvEmailId;
    this.tvMyProfile = tvMyProfile;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUserName = tvUserName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach stays false so the inflater returns the root
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers must pair
    // attaching with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // A break skips the rest of the block, including the return, and lands on the throw. The first
    // failing lookup wins: with btn_save_password and view1 both absent, only btn_save_password is
    // reported.
    missingId: {
      id = R.id.btn_save_password;
      TextView btnSavePassword = rootView.findViewById(id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_email_id;
      EditText editEmailId = rootView.findViewById(id);
      if (editEmailId == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = rootView.findViewById(id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = rootView.findViewById(id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_email_id;
      AppCompatTextView tvEmailId = rootView.findViewById(id);
      if (tvEmailId == null) {
        break missingId;
      }

      id = R.id.tv_my_profile;
      AppCompatTextView tvMyProfile = rootView.findViewById(id);
      if (tvMyProfile == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // The view with id tv_user_name must be an EditText; a TextView of another class there
      // throws ClassCastException during the assignment, before the null check.
      EditText tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view1;
      // The plain View type accepts any widget class, so this lookup checks only that the id is
      // present.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentUserProfileBinding((ConstraintLayout) rootView, btnSavePassword,
          editAddress, editEmailId, editPhoneNumber, imgProfile, ivBack, ivEditName, rlProfile,
          tvAddress, tvEmailId, tvMyProfile, tvPhoneNumber, tvUserName, view1);
    }
    // getResourceName gives the readable package:type/entry form of the failing id; this local
    // only shares the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
