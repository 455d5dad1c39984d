/*
 * Draws one device row. It styles background and text colours by selected state and colours a
 * status dot by the online flag. The first realtime reading appears as a whole number, with a
 * background picked from its value, next to the device name. bind can run repeatedly on the same
 * view; it first clears compositeDisposable, which holds the click subscription, so each tap emits
 * only the DeviceModel currently bound.
 */
package com.velrilia.data.ui.dashboard.view.mydevices

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.CustomMyDeviceViewBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class MyDevicesItemView(context: Context, private val activity: Activity) : ConstraintLayout(context) {

    private val itemClickSubject: PublishSubject<DeviceModel> = PublishSubject.create()
    var itemClick = itemClickSubject.hide()

    val compositeDisposable = CompositeDisposable()

    /**
     * Assigned by inflateUi from init, so it is initialised before bind can read it.
     */
    private lateinit var menuViewBinding: CustomMyDeviceViewBinding

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        menuViewBinding =
            CustomMyDeviceViewBinding.bind(
                View.inflate(
                    context,
                    R.layout.custom_my_device_view,
                    this
                )
            )
    }

    fun bind(deviceModel: DeviceModel, position: Int) {
        // Removes the subscription from the previous bind so an earlier item can no longer be
        // emitted by a click.
        compositeDisposable.clear()
        // Selected rows use a dark blue background with white name text; unselected rows use a
        // light blue background with navi_blue name text, and the value colours swap the same way.
        if (deviceModel.optionSelected) {
            menuViewBinding.clDevices.background = ContextCompat.getDrawable(context, R.drawable.bg_round_3dp_dark_blue)
            menuViewBinding.tvAqiValue.setTextColor(ContextCompat.getColor(context, R.color.navi_blue))
            menuViewBinding.tvDeviceName.setTextColor(ContextCompat.getColor(context, R.color.white))
            menuViewBinding.tvAqiValue.background = ContextCompat.getDrawable(context, R.drawable.bg_round_1dp_gray)

        } else {
            menuViewBinding.clDevices.background = ContextCompat.getDrawable(context, R.drawable.bg_round_3dp_light_blue)
            menuViewBinding.tvAqiValue.setTextColor(ContextCompat.getColor(context, R.color.white))
            menuViewBinding.tvDeviceName.setTextColor(ContextCompat.getColor(context, R.color.navi_blue))
            menuViewBinding.tvAqiValue.background = ContextCompat.getDrawable(context, R.drawable.bg_round_1dp_gray_navi_blue)
        }
        // Only the value 1 counts as online and gives a green dot; 0 or any other value gives a
        // red dot.
        when (deviceModel.isOnline) {
            1 -> {
                menuViewBinding.gridImgBtnDot?.setColorFilter(
                    context.resources
                        .getColor(android.R.color.holo_green_dark)
                )

            }
            else -> {
                menuViewBinding.gridImgBtnDot?.setColorFilter(context.resources.getColor(android.R.color.holo_red_dark))
            }
        }
        // Requires realtimeData to hold at least one entry; an empty list throws here.
        if (deviceModel.realtimeData[0].sensorname.equals("AQI-IN")) {
            // Cuts the text at the first dot instead of rounding, e.g. 57.8 becomes "57.8" and
            // then "57".
            menuViewBinding.tvAqiValue.text = deviceModel.realtimeData[0].sensorvalue.toString().substringBefore(".")
        } else {
            menuViewBinding.tvAqiValue.text = deviceModel.realtimeData[0].sensorvalue.toString().substringBefore(".")
        }
        menuViewBinding.tvAqiText.background = AppConstants.aqiDeviceBackground(
            activity,
            deviceModel.realtimeData[0].sensorvalue!!
        )
        menuViewBinding.tvDeviceName.text = deviceModel.devicename
        // Each bind subscribes anew with the bound model, so a click reports the item shown at
        // click time.
        menuViewBinding.clDevices.throttleClicks()
            .subscribe { itemClickSubject.onNext(deviceModel) }
            .autoDispose(compositeDisposable)
    }
}
