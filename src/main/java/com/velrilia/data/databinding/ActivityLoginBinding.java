/*
 * View binding for the activity_login layout. Both inflate overloads load the layout and pass its
 * root to bind. bind looks up the login button, e-mail and password fields and sign-up text by id
 * and keeps them as final fields. It never returns a partial binding: the first missing view ends
 * it with a NullPointerException naming that id.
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

public final class ActivityLoginBinding implements ViewBinding {
    public final TextView btnLogin;
    public final EditText edEmail;
    public final EditText edPassword;
    private final RelativeLayout rootView;
    public final TextView tvSignup;

    private ActivityLoginBinding(RelativeLayout rootView, TextView btnLogin, EditText edEmail, EditText edPassword, TextView tvSignup) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.edEmail = edEmail;
        this.edPassword = edPassword;
        this.tvSignup = tvSignup;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; it is added by hand
        // afterwards. attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // i always holds the id currently being looked up, so the exception at the end names
        // exactly the view that was not found.
        int i = R.id.btnLogin;
        TextView btnLogin = rootView.findViewById(i);
        if (btnLogin != null) {
            i = R.id.edEmail;
            EditText edEmail = rootView.findViewById(i);
            if (edEmail != null) {
                i = R.id.edPassword;
                EditText edPassword = rootView.findViewById(i);
                if (edPassword != null) {
                    i = R.id.tvSignup;
                    TextView tvSignup = rootView.findViewById(i);
                    if (tvSignup != null) {
                        // The cast requires the layout's root to be a RelativeLayout; any other
                        // root type throws ClassCastException.
                        return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, edEmail, edPassword, tvSignup);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
