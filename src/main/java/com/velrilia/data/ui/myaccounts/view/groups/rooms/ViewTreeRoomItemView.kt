/*
 * Renders one room row: the room name, a background that reflects whether the room is selected,
 * and a nested, expandable device list backed by ViewTreeDevicesAdapter. The layout and the nested
 * adapter are built once when the view is constructed, and bind then refreshes the contents for a
 * given AddRoomModel. Room taps and device selections leave the view through two observables. All
 * subscriptions are kept in compositeDisposable, which the owning adapter also adds to.
 */
package com.velrilia.data.ui.myaccounts.view.groups.rooms

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomTreeViewRoomBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.myaccounts.view.groups.devices.ViewTreeDevicesAdapter
import com.velrilia.data.utils.Common
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ViewTreeRoomItemView(context: Context) : ConstraintLayout(context) {
    private lateinit var customMenuItemsBinding: CustomTreeViewRoomBinding
    private lateinit var viewTreeDevicesAdapter: ViewTreeDevicesAdapter

    /**
     * Public so the owning adapter can add its forwarding subscriptions here. Clearing it ends the
     * device forwarding, the current click subscription and the adapter's subscriptions together.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the click subscription from the latest bind, so the next bind can remove it.
     */
    private var clickDisposable: Disposable? = null

    private val itemClickSubject = PublishSubject.create<AddRoomModel>()
    var itemClick: Observable<AddRoomModel> = itemClickSubject.hide()

    private val itemClickSelectedDeviceSubject =
        PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice: Observable<AddDevicesModel> =
        itemClickSelectedDeviceSubject.hide()

    init {
        inflateUi()
    }

    /**
     * Runs once, from init, so the binding and nested adapter exist before any bind call.
     */
    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // inflate with this as the root attaches the layout to this view, and bind wraps the
        // result.
        customMenuItemsBinding =
            CustomTreeViewRoomBinding.bind(inflate(context, R.layout.custom_tree_view_room, this))

        customMenuItemsBinding.rvTreeViewDevice.layoutManager = LinearLayoutManager(context)

        viewTreeDevicesAdapter = ViewTreeDevicesAdapter()
        customMenuItemsBinding.rvTreeViewDevice.adapter = viewTreeDevicesAdapter

        // forward device selections from the nested list
        viewTreeDevicesAdapter.itemClickSelectedDevice
            .subscribe { selectedDevice ->
                itemClickSelectedDeviceSubject.onNext(selectedDevice)
            }
            .autoDispose(compositeDisposable)
    }

    fun bind(menuItem: AddRoomModel, position: Int, filterType: String?) {
        // Logs the position at error level on every bind.
        Timber.e("Log Position " + position)

        customMenuItemsBinding.tvRoomName.text = menuItem.room_name

        if (menuItem.roomSelected) {
            customMenuItemsBinding.clRoom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_floor_selected)
        } else {
            customMenuItemsBinding.clRoom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_floor_unselected)
        }

        //auto selected first device of room
        menuItem.listOfDevices.firstOrNull()?.deviceSelected = true

        // For each device, the readings are scanned, and a reading whose sensorname equals
        // filterType sets selectedFilterValue. With readings A=1 and B=2 and filter B, the value
        // becomes 2. If several readings match, the last one wins; if none match, the earlier
        // value is kept.
        menuItem.listOfDevices.map { allDevice ->
            allDevice.realtime.map { realTimeData ->
                if (realTimeData.sensorname == filterType) {
                    allDevice.selectedFilterValue = realTimeData.sensorvalue
                }
            }
        }

        viewTreeDevicesAdapter.updateFilterType(filterType)

        // When the room has no devices, the expand icon is hidden and the nested adapter is not
        // given a list.
        if (menuItem.listOfDevices.isNotEmpty()) {
            customMenuItemsBinding.ivExpand.visibility = VISIBLE
            viewTreeDevicesAdapter.getMyGroupList(menuItem.listOfDevices)
        } else {
            customMenuItemsBinding.ivExpand.visibility = GONE
        }

        Common.toggleLayout(
            menuItem.isExpanded,
            customMenuItemsBinding.ivExpand,
            customMenuItemsBinding.rvTreeViewDevice
        )

        // drop the click subscription from the previous bind
        clickDisposable?.let { compositeDisposable.remove(it) }
        // Each bind subscribes again and captures the current menuItem, so a tap emits the room
        // currently shown. The removal above disposes of the previous subscription, which stops
        // stale rooms from being emitted.
        clickDisposable = customMenuItemsBinding.clRoom.throttleClicks().subscribe {
            itemClickSubject.onNext(menuItem)
        }
        // Added to compositeDisposable so that clearing the view's disposables also ends this
        // subscription.
        clickDisposable?.autoDispose(compositeDisposable)

    }
}
