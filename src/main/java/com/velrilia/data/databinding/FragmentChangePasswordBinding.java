/*
 * Wraps the fragment_change_password layout in a typed holder for its ConstraintLayout root. It
 * covers three EditText inputs for the old, new and confirmed password, their AppCompatTextView
 * labels, a back icon and a save control. The inflate overloads build the tree and pass its root
 * to bind, which resolves all ten children by id once. Then the binding is built with every
 * reference non-null. The binding only holds references: it reads none of the fields' text and
 * compares nothing.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The save control is bound as a plain TextView, so callers attach its click handling to a
   * TextView rather than a Button type.
   */
  @NonNull
  public final TextView btnSavePassword;

  /**
   * The three EditText fields give direct access to what the user typed; any matching or checking
   * of the values happens outside this binding.
   */
  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView tvConfirmPassword;

  /**
   * tvCreateRooms and tvEnterNumber are label views bound by those ids like the others; the code
   * gives them no role beyond being required children.
   */
  @NonNull
  public final AppCompatTextView tvCreateRooms;

  @NonNull
  public final AppCompatTextView tvEnterNumber;

  @NonNull
  public final AppCompatTextView tvNewPassword;

  @NonNull
  public final AppCompatTextView tvOldPassword;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so none of the
   * final fields can hold null.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSavePassword, @NonNull EditText editConfirmPassword,
      @NonNull EditText editNewPassword, @NonNull EditText editOldPassword,
      @NonNull ImageView ivBack, @NonNull AppCompatTextView tvConfirmPassword,
      @NonNull AppCompatTextView tvCreateRooms, @NonNull AppCompatTextView tvEnterNumber,
      @NonNull AppCompatTextView tvNewPassword, @NonNull AppCompatTextView tvOldPassword) {
    this.rootView = rootView;
    this.btnSavePassword = btnSavePassword;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.editOldPassword = editOldPassword;
    this.ivBack = ivBack;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvCreateRooms = tvCreateRooms;
    this.tvEnterNumber = tvEnterNumber;
    this.tvNewPassword = tvNewPassword;
    this.tvOldPassword = tvOldPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means inflate returns the layout root rather than the
    // parent. bind needs that root to find the children and cast it, while the parent can still
    // supply layout params.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // The flag only works with a non-null parent; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The ten lookups follow the field declaration order; the first absent id ends the block,
      // and later views are not searched.
      id = R.id.btn_save_password;
      TextView btnSavePassword = rootView.findViewById(id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      // findViewById searches the root and its descendants, so these views may sit at any depth in
      // the layout, but each id must be present.
      EditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      EditText editNewPassword = rootView.findViewById(id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      EditText editOldPassword = rootView.findViewById(id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      AppCompatTextView tvConfirmPassword = rootView.findViewById(id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_create_rooms;
      AppCompatTextView tvCreateRooms = rootView.findViewById(id);
      if (tvCreateRooms == null) {
        break missingId;
      }

      id = R.id.tv_enter_number;
      AppCompatTextView tvEnterNumber = rootView.findViewById(id);
      if (tvEnterNumber == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      AppCompatTextView tvNewPassword = rootView.findViewById(id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_old_password;
      AppCompatTextView tvOldPassword = rootView.findViewById(id);
      if (tvOldPassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root class throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnSavePassword,
          editConfirmPassword, editNewPassword, editOldPassword, ivBack, tvConfirmPassword,
          tvCreateRooms, tvEnterNumber, tvNewPassword, tvOldPassword);
    }
    // The id left over from the failed step is turned into its resource name, so the message shows
    // which view the layout lacks, for example edit_new_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
