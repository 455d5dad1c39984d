/*
 * Binds the views of the custom_my_devices layout to typed fields so callers avoid repeated
 * lookups. Either inflate overload creates the view tree and passes it to bind, while bind alone
 * wraps a tree that already exists; both paths end in the private constructor. bind looks up seven
 * ids under the root and builds an instance only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class CustomMyDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RecyclerView rvMyDevices;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvParamFilter;

  @NonNull
  public final View viewLine;

  /**
   * Private, so only bind creates instances, and every field of a binding holds a view that was
   * found under the root.
   */
  private CustomMyDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSort, @NonNull RecyclerView rvMyDevices,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvParamFilter,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.rvMyDevices = rvMyDevices;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvParamFilter = tvParamFilter;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; a parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.custom_my_devices, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMyDevicesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups follow field order, so with iv_sort and view_line both absent, the error names
      // iv_sort.
      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.rv_my_devices;
      RecyclerView rvMyDevices = rootView.findViewById(id);
      if (rvMyDevices == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_param_filter;
      TextView tvParamFilter = rootView.findViewById(id);
      if (tvParamFilter == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all seven lookups pass.
      return new CustomMyDevicesBinding((ConstraintLayout) rootView, editSearch, ivSearch, ivSort,
          rvMyDevices, swipeRefreshLayout, tvParamFilter, viewLine);
    }
    // id still holds the failing lookup's value, which getResourceName turns into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
