/*
 * Wraps the dialog_permission_setting layout in a holder for its LinearLayout root and two text
 * views, a message and a settings button. The inflate overloads build the view tree and hand it to
 * bind, which resolves both children once. Any missing child turns into a NullPointerException
 * naming that id.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class DialogPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBtnSetting;

  @NonNull
  public final TextView txtMsg;

  private DialogPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBtnSetting, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.txtBtnSetting = txtBtnSetting;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets bind always receive the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_permission_setting, parent, false);
    // When this is true, the parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The button id is checked first, so a layout missing both views reports txt_btn_setting.
      id = R.id.txt_btn_setting;
      TextView txtBtnSetting = rootView.findViewById(id);
      if (txtBtnSetting == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a different root class throws
      // ClassCastException.
      return new DialogPermissionSettingBinding((LinearLayout) rootView, txtBtnSetting, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
