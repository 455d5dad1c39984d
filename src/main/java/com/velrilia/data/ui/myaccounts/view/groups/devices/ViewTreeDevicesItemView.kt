/*
 * A list row that shows one device as a card and reports taps on it. bind sets the card colour
 * from the device's online flag and selection, fills in the last-updated text, and shows the
 * reading for the parameter named by filterType with a tinted progress bar and icon. The row is
 * meant to be bound again and again: each bind swaps out its old click subscription in
 * compositeDisposable. Taps are sent out through itemClickSelectedDevice with the model from the
 * latest bind.
 */
package com.velrilia.data.ui.myaccounts.view.groups.devices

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

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class ViewTreeDevicesItemView(context: Context) : ConstraintLayout(context) {
    /**
     * bind takes the previous click subscription out of this container before it adds the new one.
     */
    val compositeDisposable = CompositeDisposable()
    private var clickDisposable: Disposable? = null
    private lateinit var customMenuItemsBinding: CustomTreeViewDevicesBinding
    private val itemClickSubject = PublishSubject.create<AddDevicesModel>()
    /**
     * hide() lets outside code subscribe to taps without being able to push events into the
     * subject.
     */
    var itemClick = itemClickSubject.hide()
    private val itemClickSelectedDeviceSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice = itemClickSelectedDeviceSubject.hide()


    init {
        inflateUi()
    }

    private fun inflateUi() {
        // The row fills its parent's width and takes the height of its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // Inflating with this as the root attaches the layout's views to this row, so binding the
        // returned view reaches them.
        val view = View.inflate(context, R.layout.custom_tree_view_devices, this)
        customMenuItemsBinding = CustomTreeViewDevicesBinding.bind(view)
    }

    fun bind(deviceModel: AddDevicesModel, position: Int, filterType: String?) {
        // Only an isOnline of exactly 1 counts as online, and null goes to the offline branch.
        // Selection wins in both branches: a selected card is light blue, an unselected online
        // card is white and an unselected offline card uses the offline colour.
        if (deviceModel.isOnline != null && deviceModel.isOnline == 1) {
            if (deviceModel.deviceSelected) {
                customMenuItemsBinding.cardMyDevice.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_blue_color
                    )
                )
            } else {
                customMenuItemsBinding.cardMyDevice.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        } else {
            if (deviceModel.deviceSelected) {
                customMenuItemsBinding.cardMyDevice.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_blue_color
                    )
                )
            } else
                customMenuItemsBinding.cardMyDevice.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_off_line_device
                    )
                )
        }
        customMenuItemsBinding.tvLastUpdated.text =
            context.getString(R.string.text_last_updated) + " " + deviceModel.timeago
        customMenuItemsBinding.apply {
            // Show the first realtime reading whose sensor matches the selected parameter; "-" when none does
            progressBar.progress = 0
            tvParamValue.text = "-"
            // Each reading that does not match resets the defaults, and the first match stops the
            // loop. For names ["temp","humidity"] and filterType "humidity", the first pass resets
            // and the second shows the humidity reading. With an empty list the icon is not set. A
            // null sensor name or filterType throws.
            for (idx in 0 until deviceModel.realtime.size) {
                if (deviceModel.realtime[idx]?.sensorname!!.contains(filterType!!)) {
                    tvParamValue.visibility = View.VISIBLE
                    tvParamValue.text =
                        deviceModel.realtime[idx]?.sensorvalue!!.toString().substringBefore(".")
                    // The string this returns must parse as a colour. SRC_IN tints the bar's
                    // drawable with it.
                    var mColor = AppConstants.findRangeColorMyDevices(
                        deviceModel.realtime[idx]?.sensorname!!,
                        deviceModel.realtime[idx]?.sensorvalue!!.toString(),
                        true
                    )
                    progressBar.progressDrawable.setColorFilter(
                        Color.parseColor(mColor),
                        PorterDuff.Mode.SRC_IN
                    )
                    // toInt also truncates, so 23.7 gives progress 23.
                    progressBar.progress = (deviceModel.realtime[idx]?.sensorvalue!!.toInt())
                    ivParamIcon.setImageDrawable(
                        AppConstants.getParamIcon(
                            context, filterType
                        )
                    )
                    break
                } else {
                    progressBar.progress = 0
                    tvParamValue.text = "-"
                    ivParamIcon.setImageDrawable(
                        AppConstants.getParamIcon(
                            context, filterType
                        )
                    )
                }
            }
            tvParam.text = filterType
            tvRoomName.text = deviceModel.deviceName
        }
        // drop the click subscription from the previous bind
        clickDisposable?.let { compositeDisposable.remove(it) }
        // The subscription keeps the model from this bind, so a tap always emits the device
        // currently shown.
        clickDisposable = customMenuItemsBinding.clMyDevice.throttleClicks()
            .subscribe {
                itemClickSelectedDeviceSubject.onNext(deviceModel)
            }
        clickDisposable?.autoDispose(compositeDisposable)
    }
}
