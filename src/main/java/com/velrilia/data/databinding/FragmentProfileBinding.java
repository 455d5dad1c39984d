/*
 * Gives typed, non-null handles to the fragment_profile view tree: six EditTexts, two ImageViews,
 * three LinearLayouts, a Toolbar, three RelativeLayouts, three Spinners and four TextViews. Each
 * inflate overload inflates the layout and hands the root to bind. bind resolves the twenty-two
 * required ids in a fixed order and builds the binding only if every lookup succeeds. If any
 * lookup fails, it reports the resource name of the first missing id in a NullPointerException, so
 * a partly found layout never produces a binding.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtCountry;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPinCode;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llNames;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlMobileNumber;

  @NonNull
  public final RelativeLayout rlProfilePicture;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final TextView txtBtnLogout;

  @NonNull
  public final TextView txtBtnSave;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtPhone;

  /**
   * Private, so the only way in is bind, after every argument has been checked against null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtCity,
      @NonNull EditText edtCountry, @NonNull EditText edtFirstName, @NonNull EditText edtLastName,
      @NonNull EditText edtPinCode, @NonNull EditText edtState, @NonNull ImageView imgProfile,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCity, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llNames, @NonNull Toolbar myToolbar, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlMobileNumber, @NonNull RelativeLayout rlProfilePicture,
      @NonNull Spinner spinnerCity, @NonNull Spinner spinnerCountry, @NonNull Spinner spinnerState,
      @NonNull TextView txtBtnLogout, @NonNull TextView txtBtnSave, @NonNull TextView txtEmail,
      @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.edtCity = edtCity;
    this.edtCountry = edtCountry;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPinCode = edtPinCode;
    this.edtState = edtState;
    this.imgProfile = imgProfile;
    this.ivBack = ivBack;
    this.llCity = llCity;
    this.llCountry = llCountry;
    this.llNames = llNames;
    this.myToolbar = myToolbar;
    this.rlEmail = rlEmail;
    this.rlMobileNumber = rlMobileNumber;
    this.rlProfilePicture = rlProfilePicture;
    this.spinnerCity = spinnerCity;
    this.spinnerCountry = spinnerCountry;
    this.spinnerState = spinnerState;
    this.txtBtnLogout = txtBtnLogout;
    this.txtBtnSave = txtBtnSave;
    this.txtEmail = txtEmail;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params for the root. Attach stays
    // false so that the inflated root itself, not parent, comes back and can be given to bind.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Asking to attach with a null parent throws NullPointerException on the next line, so a
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // A break jumps past the closing brace of this block to the throw; falling off the end is
    // impossible because the block ends in a return.
    missingId: {
      // The checks run in field order, and only the first failure is named: if edt_city and
      // txt_phone are both missing, the message names edt_city alone.
      id = R.id.edt_city;
      EditText edtCity = rootView.findViewById(id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edt_country;
      EditText edtCountry = rootView.findViewById(id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      EditText edtFirstName = rootView.findViewById(id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      EditText edtLastName = rootView.findViewById(id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_pin_code;
      EditText edtPinCode = rootView.findViewById(id);
      if (edtPinCode == null) {
        break missingId;
      }

      id = R.id.edt_state;
      EditText edtState = rootView.findViewById(id);
      if (edtState == null) {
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

      id = R.id.ll_city;
      LinearLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout llNames = rootView.findViewById(id);
      if (llNames == null) {
        break missingId;
      }

      // findViewById casts its result to the assigned type, so a view with this id that is not an
      // androidx Toolbar causes a ClassCastException, not this null check.
      id = R.id.my_toolbar;
      Toolbar myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_mobile_number;
      RelativeLayout rlMobileNumber = rootView.findViewById(id);
      if (rlMobileNumber == null) {
        break missingId;
      }

      id = R.id.rl_profile_picture;
      RelativeLayout rlProfilePicture = rootView.findViewById(id);
      if (rlProfilePicture == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      Spinner spinnerCity = rootView.findViewById(id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      Spinner spinnerCountry = rootView.findViewById(id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinner_state;
      Spinner spinnerState = rootView.findViewById(id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.txt_btn_logout;
      TextView txtBtnLogout = rootView.findViewById(id);
      if (txtBtnLogout == null) {
        break missingId;
      }

      id = R.id.txt_btn_save;
      TextView txtBtnSave = rootView.findViewById(id);
      if (txtBtnSave == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      // Runs only when all twenty-two lookups found a view; the cast requires the layout's root
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentProfileBinding((ConstraintLayout) rootView, edtCity, edtCountry,
          edtFirstName, edtLastName, edtPinCode, edtState, imgProfile, ivBack, llCity, llCountry,
          llNames, myToolbar, rlEmail, rlMobileNumber, rlProfilePicture, spinnerCity, spinnerCountry,
          spinnerState, txtBtnLogout, txtBtnSave, txtEmail, txtPhone);
    }
    // Converts the failing numeric id to its package:type/entry name for the message; the local
    // only shares the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps every public field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
