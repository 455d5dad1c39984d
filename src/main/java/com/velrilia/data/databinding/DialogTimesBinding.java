/*
 * Wraps the dialog_times layout in a holder for its LinearLayout root and four TextViews labelled
 * for 24 hours, today, week and month. The inflate overloads create the tree and pass it to bind,
 * which finds each child once by id. A missing child fails with a NullPointerException carrying
 * its resource name.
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

public final class DialogTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names do not follow one id style: tvMonth reads R.id.tv_month, while tv24Hrs, tvToday
   * and tvWeek read camelCase ids of the same spelling.
   */
  @NonNull
  public final TextView tv24Hrs;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  private DialogTimesBinding(@NonNull LinearLayout rootView, @NonNull TextView tv24Hrs,
      @NonNull TextView tvMonth, @NonNull TextView tvToday, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.tv24Hrs = tv24Hrs;
    this.tvMonth = tvMonth;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflated root, not the parent, reaches bind;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_times, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The four lookups run in the order the fields are declared, so if several are absent, only
      // the first one is reported.
      id = R.id.tv24Hrs;
      TextView tv24Hrs = rootView.findViewById(id);
      if (tv24Hrs == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogTimesBinding((LinearLayout) rootView, tv24Hrs, tvMonth, tvToday, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
