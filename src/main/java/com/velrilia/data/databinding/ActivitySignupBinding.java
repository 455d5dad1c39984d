/*
 * Binds the activity_signup layout, whose root is a RelativeLayout, to typed fields for the
 * btnSignup and tvLogin TextViews and five EditText inputs. The inflate overloads inflate the tree
 * and pass it to bind. bind looks up the seven children in field order and builds the holder only
 * if all of them exist; otherwise it throws with the first missing id.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ActivitySignupBinding implements ViewBinding {
    public final TextView btnSignup;
    public final EditText edEmail;
    public final EditText edFirstName;
    public final EditText edLastName;
    public final EditText edMobile;
    public final EditText edPassword;
    private final RelativeLayout rootView;
    public final TextView tvLogin;

    private ActivitySignupBinding(RelativeLayout rootView, TextView btnSignup, EditText edEmail, EditText edFirstName, EditText edLastName, EditText edMobile, EditText edPassword, TextView tvLogin) {
        this.rootView = rootView;
        this.btnSignup = btnSignup;
        this.edEmail = edEmail;
        this.edFirstName = edFirstName;
        this.edLastName = edLastName;
        this.edMobile = edMobile;
        this.edPassword = edPassword;
        this.tvLogin = tvLogin;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySignupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent throws from addView; when it is false, the parent is
     * still used to build the root's layout params.
     */
    public static ActivitySignupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySignupBinding bind(View rootView) {
        // i tracks the id currently being looked up; if edFirstName is missing after btnSignup and
        // edEmail were found, i equals R.id.edFirstName at the throw.
        int i = R.id.btnSignup;
        TextView btnSignup = rootView.findViewById(i);
        if (btnSignup != null) {
            i = R.id.edEmail;
            EditText edEmail = rootView.findViewById(i);
            if (edEmail != null) {
                i = R.id.edFirstName;
                EditText edFirstName = rootView.findViewById(i);
                if (edFirstName != null) {
                    i = R.id.edLastName;
                    EditText edLastName = rootView.findViewById(i);
                    if (edLastName != null) {
                        i = R.id.edMobile;
                        EditText edMobile = rootView.findViewById(i);
                        if (edMobile != null) {
                            i = R.id.edPassword;
                            EditText edPassword = rootView.findViewById(i);
                            if (edPassword != null) {
                                i = R.id.tvLogin;
                                TextView tvLogin = rootView.findViewById(i);
                                if (tvLogin != null) {
                                    // Reached only after all seven lookups returned non-null; the
                                    // cast requires the layout root to be a RelativeLayout.
                                    return new ActivitySignupBinding((RelativeLayout) rootView, btnSignup, edEmail, edFirstName, edLastName, edMobile, edPassword, tvLogin);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null rootView fails at the first findViewById before reaching here; otherwise the
        // message carries the resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
