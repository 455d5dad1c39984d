/*
 * Builds one device row for a floor's device list and turns taps on it into item events. The
 * layout is inflated once in init, and bind() is then called for each item the row shows. bind()
 * sets the name, foreground and plus/minus colours from the item's floor and assignment, and
 * enables or disables the two cards. It then wires throttled clicks to private subjects, which
 * callers reach only through the hidden observables. Because bind() replaces the previous bind's
 * subscriptions, a reused row only emits the item it currently shows.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.adapter.devicelist

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomDeviceListItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.utils.Common
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

@SuppressLint("CheckResult")
class DevicesListItemView(context: Context) : ConstraintLayout(context) {
    val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the click subscriptions from the latest bind, separate from compositeDisposable
     * so clearing it each bind leaves other subscriptions alone.
     */
    private val bindDisposable = CompositeDisposable()
    private lateinit var customMenuItemsBinding: CustomDeviceListItemBinding
    /**
     * PublishSubject only delivers taps that happen after a caller subscribes, and hide() lets
     * callers subscribe but never emit.
     */
    private val itemClickSubject = PublishSubject.create<AddDevicesModel>()
    var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

    /**
     * Emits when the device name is tapped.
     */
    private val itemClickSelectSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickSelect: Observable<AddDevicesModel> = itemClickSelectSubject.hide()

    /**
     * Emits only for unassigned devices, because assigned ones get a toast instead.
     */
    private val itemClickPlusSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickPlus: Observable<AddDevicesModel> = itemClickPlusSubject.hide()

    /**
     * Emits on every minus tap, whether or not the device is assigned.
     */
    private val itemClickMinusSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickMinus: Observable<AddDevicesModel> = itemClickMinusSubject.hide()


    init {
        inflateUi()
    }

    @SuppressLint("ResourceType")
    private fun inflateUi() {
        // A view built in code has no layout params from a parent, so the row sets its own full
        // width with content height.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing this as root attaches the inflated children into this ConstraintLayout, so the
        // binding is made over the row itself.
        val v: View = View.inflate(context, R.layout.custom_device_list_item, this)
        customMenuItemsBinding = CustomDeviceListItemBinding.bind(v)
    }

    @SuppressLint("SetTextI18n")
    fun bind(menuItem: AddDevicesModel, position: Int, selectFloor: Int, isEnable: Boolean) {
        // drop the subscriptions from the previous bind
        bindDisposable.clear()
        Timber.e("Log Position $position")
        customMenuItemsBinding.tvDeviceName.text = menuItem.deviceName
        // Rows on the selected floor get a transparent foreground and no assignment label.
        if (selectFloor == (menuItem.floorNumber)) {
            // View.setForeground exists only from API 23, so older devices keep the default
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                customMenuItemsBinding.clDevice.foreground =
                        ContextCompat.getDrawable(context, R.drawable.bg_devices_transparant)
            }
            // Assigned devices highlight minus with color_plus_minus; unassigned ones highlight
            // plus instead.
            if (menuItem.deviceAssign) {
                customMenuItemsBinding.cardMinus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_plus_minus))
                customMenuItemsBinding.cardPlus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_account))
            } else {
                customMenuItemsBinding.cardMinus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_account))
                customMenuItemsBinding.cardPlus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_plus_minus))
            }
            customMenuItemsBinding.tvAssignName.visibility = View.GONE
        } else {
            // A device on another floor that is assigned gets the disabled foreground and a label
            // naming where it is assigned.
            if (menuItem.deviceAssign) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    customMenuItemsBinding.clDevice.foreground =
                            ContextCompat.getDrawable(context, R.drawable.bg_devices_disable)
                }
                if (menuItem.deviceAssign) {
                    customMenuItemsBinding.cardMinus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_plus_minus))
                    customMenuItemsBinding.cardPlus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_account))
                } else {
                    customMenuItemsBinding.cardMinus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_account))
                    customMenuItemsBinding.cardPlus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_plus_minus))
                }
                customMenuItemsBinding.tvAssignName.visibility = View.VISIBLE
                // For example, an assignFloorOrRoom of Kitchen is shown as (Kitchen).
                customMenuItemsBinding.tvAssignName.text = "(${menuItem.assignFloorOrRoom})"
            } else {
                // A device on another floor that is not assigned looks like an unassigned device
                // on the selected floor.
                customMenuItemsBinding.tvAssignName.visibility = View.GONE
                customMenuItemsBinding.cardMinus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_my_account))
                customMenuItemsBinding.cardPlus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_plus_minus))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    customMenuItemsBinding.clDevice.foreground =
                            ContextCompat.getDrawable(context, R.drawable.bg_devices_transparant)
                }
            }
        }

        // The cards are enabled when isEnable is false and disabled when it is true.
        if(!isEnable)
        {
            customMenuItemsBinding.cardPlus.isEnabled = true
            customMenuItemsBinding.cardMinus.isEnabled = true
        }
        else{
            customMenuItemsBinding.cardPlus.isEnabled = false
            customMenuItemsBinding.cardMinus.isEnabled = false
        }
        customMenuItemsBinding.tvDeviceName.throttleClicks().subscribe({
            itemClickSelectSubject.onNext(menuItem)
        })?.autoDispose(bindDisposable)

        customMenuItemsBinding.tvDeviceName.throttleClicks().subscribe({
            itemClickSelectSubject.onNext(menuItem)
        })?.autoDispose(bindDisposable)

        // The row position is stored in the model before emitting, so a subscriber can tell which
        // row was tapped.
        customMenuItemsBinding.cardPlus.throttleClicks().subscribe({
            menuItem.selectedPosition = position
            if (menuItem.deviceAssign) {
                Common.showToast(context, "Device already Assigned")
            } else {
                itemClickPlusSubject.onNext(menuItem)
            }
        })?.autoDispose(bindDisposable)

        // Minus also records the position, then always emits.
        customMenuItemsBinding.cardMinus.throttleClicks().subscribe({
            menuItem.selectedPosition = position
            itemClickMinusSubject.onNext(menuItem)
        })?.autoDispose(bindDisposable)


    }
}
