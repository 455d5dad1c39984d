/*
 * Binds the alert_ok layout, a LinearLayout root holding four TextViews, to typed fields. Either
 * inflate overload ends in bind, which requires tvMessage, tvMessage1, tvOk and tvTitle to exist,
 * checks them in that order, and throws naming the first absent one.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class AlertOkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvMessage;
    public final TextView tvMessage1;
    public final TextView tvOk;
    public final TextView tvTitle;

    private AlertOkBinding(LinearLayout rootView, TextView tvMessage, TextView tvMessage1, TextView tvOk, TextView tvTitle) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvMessage1 = tvMessage1;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AlertOkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent before bind runs, so a missing child
     * still leaves the root attached.
     */
    public static AlertOkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_ok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlertOkBinding bind(View rootView) {
        // Lookups run in field order and i is updated before each one, so if only tvOk is missing
        // the exception names R.id.tvOk and tvTitle is never checked.
        int i = R.id.tvMessage;
        TextView tvMessage = rootView.findViewById(i);
        if (tvMessage != null) {
            i = R.id.tvMessage1;
            TextView tvMessage1 = rootView.findViewById(i);
            if (tvMessage1 != null) {
                i = R.id.tvOk;
                TextView tvOk = rootView.findViewById(i);
                if (tvOk != null) {
                    i = R.id.tvTitle;
                    TextView tvTitle = rootView.findViewById(i);
                    if (tvTitle != null) {
                        return new AlertOkBinding((LinearLayout) rootView, tvMessage, tvMessage1, tvOk, tvTitle);
                    }
                }
            }
        }
        // Every failed check falls through to here, and the message uses the resource name of
        // whichever id i held last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
