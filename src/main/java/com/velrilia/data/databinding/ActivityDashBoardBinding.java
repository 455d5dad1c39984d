/*
 * Holds direct references to the views of the activity_dash_board layout, so callers use typed
 * fields instead of repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by id in a fixed order and builds the holder only when every
 * one is found; otherwise it throws, naming the first id that is absent. Every field is final, so
 * a view later removed or replaced in the tree is not picked up again.
 */
package com.velrilia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrilia.data.R;

public final class ActivityDashBoardBinding implements ViewBinding {
    /**
     * Each field's declared type must match the element in the layout, because findViewById's
     * result is cast on assignment in bind and a mismatch throws ClassCastException there.
     */
    public final ConstraintLayout clHeader;
    public final ConstraintLayout clSideView;
    public final ImageView ivAppLogo;
    public final ImageView ivHotel;
    public final ImageView ivLogout;
    public final FrameLayout mainContainer;
    /**
     * Must be a ConstraintLayout in the layout, unlike the three RelativeLayout fields that
     * follow.
     */
    public final ConstraintLayout rlAql;
    public final RelativeLayout rlOfflineDevices;
    public final RelativeLayout rlOnlineDevices;
    public final RelativeLayout rlTotalDevices;
    public final RecyclerView rvMenu;
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot; it is the same
     * object passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvAvgAqi;
    public final AppCompatTextView tvAvgAqiValue;
    public final AppCompatTextView tvHotelName;
    public final AppCompatTextView tvOfflineDeviceValue;
    public final AppCompatTextView tvOfflineDevices;
    public final AppCompatTextView tvOnlineDeviceValue;
    public final AppCompatTextView tvOnlineDevices;
    public final AppCompatTextView tvTotalDeviceValue;
    public final AppCompatTextView tvTotalDevices;
    public final View viewLine;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null; the constructor itself stores them without checks.
     */
    private ActivityDashBoardBinding(ConstraintLayout rootView, ConstraintLayout clHeader, ConstraintLayout clSideView, ImageView ivAppLogo, ImageView ivHotel, ImageView ivLogout, FrameLayout mainContainer, ConstraintLayout rlAql, RelativeLayout rlOfflineDevices, RelativeLayout rlOnlineDevices, RelativeLayout rlTotalDevices, RecyclerView rvMenu, AppCompatTextView tvAvgAqi, AppCompatTextView tvAvgAqiValue, AppCompatTextView tvHotelName, AppCompatTextView tvOfflineDeviceValue, AppCompatTextView tvOfflineDevices, AppCompatTextView tvOnlineDeviceValue, AppCompatTextView tvOnlineDevices, AppCompatTextView tvTotalDeviceValue, AppCompatTextView tvTotalDevices, View viewLine) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.clSideView = clSideView;
        this.ivAppLogo = ivAppLogo;
        this.ivHotel = ivHotel;
        this.ivLogout = ivLogout;
        this.mainContainer = mainContainer;
        this.rlAql = rlAql;
        this.rlOfflineDevices = rlOfflineDevices;
        this.rlOnlineDevices = rlOnlineDevices;
        this.rlTotalDevices = rlTotalDevices;
        this.rvMenu = rvMenu;
        this.tvAvgAqi = tvAvgAqi;
        this.tvAvgAqiValue = tvAvgAqiValue;
        this.tvHotelName = tvHotelName;
        this.tvOfflineDeviceValue = tvOfflineDeviceValue;
        this.tvOfflineDevices = tvOfflineDevices;
        this.tvOnlineDeviceValue = tvOnlineDeviceValue;
        this.tvOnlineDevices = tvOnlineDevices;
        this.tvTotalDeviceValue = tvTotalDeviceValue;
        this.tvTotalDevices = tvTotalDevices;
        this.viewLine = viewLine;
    }

    /**
     * Returns the same object that was given to bind, for use with setContentView or for adding to
     * a parent.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached; the caller must attach it, for example via getRoot.
     */
    public static ActivityDashBoardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater with attachToRoot false, so the root's layout params
     * are built for that parent; the root is then added by hand only when attachToParent is true.
     * With attachToParent true, a null parent makes addView throw a NullPointerException.
     */
    public static ActivityDashBoardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dash_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Expects rootView to be the ConstraintLayout root of activity_dash_board; children are found
     * with findViewById, which checks rootView itself and then every descendant, so views inside
     * nested layouts are found too.
     */
    public static ActivityDashBoardBinding bind(View rootView) {
        // i always holds the id of the lookup in progress, so when a check fails the throw at the
        // bottom names exactly that id; for example, if cl_header and cl_side_view are found but
        // iv_app_logo is not, i is R.id.iv_app_logo when control falls through.
        int i = R.id.cl_header;
        ConstraintLayout clHeader = rootView.findViewById(i);
        if (clHeader != null) {
            i = R.id.cl_side_view;
            ConstraintLayout clSideView = rootView.findViewById(i);
            if (clSideView != null) {
                i = R.id.iv_app_logo;
                ImageView ivAppLogo = rootView.findViewById(i);
                if (ivAppLogo != null) {
                    i = R.id.iv_hotel;
                    ImageView ivHotel = rootView.findViewById(i);
                    if (ivHotel != null) {
                        i = R.id.iv_logout;
                        ImageView ivLogout = rootView.findViewById(i);
                        if (ivLogout != null) {
                            i = R.id.main_container;
                            FrameLayout mainContainer = rootView.findViewById(i);
                            if (mainContainer != null) {
                                i = R.id.rl_aql;
                                ConstraintLayout rlAql = rootView.findViewById(i);
                                if (rlAql != null) {
                                    i = R.id.rl_offline_devices;
                                    RelativeLayout rlOfflineDevices = rootView.findViewById(i);
                                    if (rlOfflineDevices != null) {
                                        i = R.id.rl_online_devices;
                                        RelativeLayout rlOnlineDevices = rootView.findViewById(i);
                                        if (rlOnlineDevices != null) {
                                            i = R.id.rl_total_devices;
                                            RelativeLayout rlTotalDevices = rootView.findViewById(i);
                                            if (rlTotalDevices != null) {
                                                i = R.id.rv_menu;
                                                RecyclerView rvMenu = rootView.findViewById(i);
                                                if (rvMenu != null) {
                                                    i = R.id.tv_avg_aqi;
                                                    AppCompatTextView tvAvgAqi = rootView.findViewById(i);
                                                    if (tvAvgAqi != null) {
                                                        i = R.id.tv_avg_aqi_value;
                                                        AppCompatTextView tvAvgAqiValue = rootView.findViewById(i);
                                                        if (tvAvgAqiValue != null) {
                                                            i = R.id.tv_hotel_name;
                                                            AppCompatTextView tvHotelName = rootView.findViewById(i);
                                                            if (tvHotelName != null) {
                                                                i = R.id.tv_offline_device_value;
                                                                AppCompatTextView tvOfflineDeviceValue = rootView.findViewById(i);
                                                                if (tvOfflineDeviceValue != null) {
                                                                    i = R.id.tv_offline_devices;
                                                                    AppCompatTextView tvOfflineDevices = rootView.findViewById(i);
                                                                    if (tvOfflineDevices != null) {
                                                                        i = R.id.tv_online_device_value;
                                                                        AppCompatTextView tvOnlineDeviceValue = rootView.findViewById(i);
                                                                        if (tvOnlineDeviceValue != null) {
                                                                            i = R.id.tv_online_devices;
                                                                            AppCompatTextView tvOnlineDevices = rootView.findViewById(i);
                                                                            if (tvOnlineDevices != null) {
                                                                                i = R.id.tv_total_device_value;
                                                                                AppCompatTextView tvTotalDeviceValue = rootView.findViewById(i);
                                                                                if (tvTotalDeviceValue != null) {
                                                                                    i = R.id.tv_total_devices;
                                                                                    AppCompatTextView tvTotalDevices = rootView.findViewById(i);
                                                                                    if (tvTotalDevices != null) {
                                                                                        i = R.id.view_line;
                                                                                        View viewLine = rootView.findViewById(i);
                                                                                        if (viewLine != null) {
                                                                                            // Reached only when all 21 child lookups succeeded;
                                                                                            // the cast still throws ClassCastException if the
                                                                                            // root is not a ConstraintLayout, even though every
                                                                                            // child was found.
                                                                                            return new ActivityDashBoardBinding((ConstraintLayout) rootView, clHeader, clSideView, ivAppLogo, ivHotel, ivLogout, mainContainer, rlAql, rlOfflineDevices, rlOnlineDevices, rlTotalDevices, rvMenu, tvAvgAqi, tvAvgAqiValue, tvHotelName, tvOfflineDeviceValue, tvOfflineDevices, tvOnlineDeviceValue, tvOnlineDevices, tvTotalDeviceValue, tvTotalDevices, viewLine);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed null check falls through the nested blocks to here. getResourceName turns
        // the int id into its package:type/entry name, so a missing iv_logout is reported by name
        // rather than as a raw number. A null rootView never reaches this line, because the first
        // findViewById throws first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
