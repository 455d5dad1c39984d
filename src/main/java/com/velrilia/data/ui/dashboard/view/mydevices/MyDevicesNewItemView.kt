/*
 * Renders one device card: the background reflects selection and online state, the parameter row
 * shows the value and colored progress of the sensor matching the active filter, and taps emit the
 * bound model. The layout is inflated once at construction, while bind runs on every reuse and
 * first drops the previous click subscription, so a recycled view reports only its current device.
 */
package com.velrilia.data.ui.dashboard.view.mydevices

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.CustomTreeViewDevicesBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class MyDevicesNewItemView(context: Context, private val activity: Activity) :
    ConstraintLayout(context) {

    /**
     * Holds subscriptions meant to live as long as the view, unlike bindDisposable, which bind
     * clears on every call.
     */
    val compositeDisposable = CompositeDisposable()
    private val bindDisposable = CompositeDisposable()

    private val itemClickSubject = PublishSubject.create<AddDevicesModel>()
    /**
     * hide() exposes the subject read-only, so subscribers cannot push items themselves.
     */
    var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

    private lateinit var menuViewBinding: CustomTreeViewDevicesBinding

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Inflating with this as root attaches the layout to this view, and the returned view is
        // what the binding wraps.
        val view = inflate(context, R.layout.custom_tree_view_devices, this)
        menuViewBinding = CustomTreeViewDevicesBinding.bind(view)
    }

    fun bind(deviceModel: AddDevicesModel, position: Int, filterType: String?) {
        // Without this clear, each rebind would add another click listener and one tap would emit
        // several older models.
        bindDisposable.clear()

        // Selection wins over connectivity: selected is light blue whether online or not, and only
        // unselected devices differ (white online, offline color otherwise).
        if (deviceModel.isOnline == 1) {
            if (deviceModel.deviceSelected) menuViewBinding.cardMyDevice.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.light_blue_color)
            )
            else menuViewBinding.cardMyDevice.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.white)
            )
        } else if (deviceModel.deviceSelected) {
            menuViewBinding.cardMyDevice.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.light_blue_color)
            )
        } else {
            menuViewBinding.cardMyDevice.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.color_off_line_device)
            )
        }

        menuViewBinding.tvLastUpdated.text =
            activity.getString(R.string.text_last_updated) + " " + deviceModel.timeago

        // Non-matching sensors before the first match reset the row, and a match overwrites that
        // and stops; with no match the placeholder stays, and an empty realtime list leaves the
        // row untouched.
        for ((index, model) in deviceModel.realtime.withIndex()) {
            // Requires a non-null filterType and sensorname; the test is a substring match, so
            // filter "co2" matches sensor "co2_indoor".
            if (model.sensorname!!.contains(filterType!!)) {
                menuViewBinding.tvParamValue.visibility = View.VISIBLE
                // Shows the model's selectedFilterValue, not this sensor's value, with the
                // fraction cut off: 23.7 becomes "23".
                menuViewBinding.tvParamValue.text =
                    deviceModel.selectedFilterValue.toString().substringBefore('.')

                val mColor = AppConstants.findRangeColorMyDevices(
                    deviceModel.realtime[index].sensorname!!,
                    deviceModel.realtime[index].sensorvalue!!.toString(),
                    true
                )

                // Color.parseColor throws IllegalArgumentException if the returned string is not a
                // valid color.
                menuViewBinding.progressBar.progressDrawable.setColorFilter(
                    Color.parseColor(mColor),
                    PorterDuff.Mode.SRC_IN
                )
                menuViewBinding.progressBar.progress =
                    deviceModel.realtime[index].sensorvalue!!.toInt()

                menuViewBinding.ivParamIcon.setImageDrawable(
                    AppConstants.getParamIcon(
                        activity,
                        filterType
                    )
                )

                // Stopping here keeps later non-matching sensors from resetting the row.
                break

            } else {
                // no matching sensor: reset progress and show a placeholder value
                menuViewBinding.progressBar.progress = 0
                menuViewBinding.tvParamValue.text = "-"

                menuViewBinding.ivParamIcon.setImageDrawable(
                    AppConstants.getParamIcon(
                        activity,
                        filterType
                    )
                )
            }
        }

        menuViewBinding.tvParam.text = filterType
        menuViewBinding.tvRoomName.text = deviceModel.deviceName

        // Clicks are throttled before emitting, and the subscription lives in bindDisposable so
        // the next bind removes it.
        menuViewBinding.clMyDevice.throttleClicks().subscribe { itemClickSubject.onNext(deviceModel) }
            .autoDispose(bindDisposable)
    }
}
