/*
 * Builds one floor row for a settings list: a floor name, a background showing whether the floor
 * is selected, an up/down arrow, and nested room and device lists. The parent creates the view
 * once, then calls bind for each floor it shows. Each bind draws the row from an AddFloorModel and
 * subscribes to clicks on the floor, the arrow and, in room mode, the nested rooms. Clicks leave
 * through read-only Observables, and each bind first clears the previous bind's subscriptions.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.viewfloor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomViewFloorRoomItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.settings.view.createrooms.adapter.viewroom.ViewRoomsAdapter
import com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewdevices.ViewDevicesAdapter
import com.velrilia.data.utils.Common
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The constructor inflates the layout and attaches both nested adapters, so bind can be called
 * right after construction.
 */
class ViewFloorRoomsItemView @JvmOverloads constructor(context: Context) : ConstraintLayout(context) {
    val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the subscriptions made by bind. Because bind clears it first, a reused row never
     * keeps sending clicks for a floor it showed before.
     */
    private val bindDisposable = CompositeDisposable()
    private lateinit var customMenuItemsBinding: CustomViewFloorRoomItemBinding
    private val itemClickSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    /**
     * hide() gives callers a stream they can observe but cannot push into.
     */
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickSelectSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    var itemClickSelect: Observable<AddFloorModel> = itemClickSelectSubject.hide()

    private val itemClickRoomSelectSubject: PublishSubject<Boolean> = PublishSubject.create()
    var itemClickSelectRoom: Observable<Boolean> = itemClickRoomSelectSubject.hide()

    private val itemClickRoomResponseSubject: PublishSubject<AddRoomModel> = PublishSubject.create()
    /**
     * A room click sends true on itemClickSelectRoom first, then sends the clicked room on this
     * stream.
     */
    var itemClickSelectRoomResponse: Observable<AddRoomModel> = itemClickRoomResponseSubject.hide()

    private val itemClickUpDownSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    var itemClickUpDown: Observable<AddFloorModel> = itemClickUpDownSubject.hide()

    private lateinit var viewRoomsAdapter: ViewRoomsAdapter
    private lateinit var viewDeviceAdapter: ViewDevicesAdapter


    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        // Passing this as the root attaches the inflated layout to this view, and the returned
        // view is what the binding is built from.
        val v = View.inflate(context, R.layout.custom_view_floor_room_item, this)
        customMenuItemsBinding = CustomViewFloorRoomItemBinding.bind(v)

        customMenuItemsBinding.rvViewRoom.layoutManager = LinearLayoutManager(context)
        viewRoomsAdapter = ViewRoomsAdapter()
        customMenuItemsBinding.rvViewRoom.adapter = viewRoomsAdapter

        customMenuItemsBinding.rvViewDevices.layoutManager = LinearLayoutManager(context)
        viewDeviceAdapter = ViewDevicesAdapter()
        customMenuItemsBinding.rvViewDevices.adapter = viewDeviceAdapter
    }

    /**
     * position is only used in the log line. roomSelection decides whether taps on nested rooms
     * are listened to.
     */
    fun bind(menuItem: AddFloorModel, position: Int, roomSelection: Boolean) {
        // drop the subscriptions from the previous bind
        bindDisposable.clear()
        Timber.e("Log Position $position")
        customMenuItemsBinding.tvFloor.text = menuItem.floor_name

        if (roomSelection) {
            //room
            val roomClicks = viewRoomsAdapter.itemClick.subscribe {
                // Mark only the clicked room as selected
                menuItem.listOfRoom.forEach { room ->
                    room.roomSelected = (room.room_no == it.room_no)
                }

                menuItem.listOfRoom.forEach { room ->

                    if (room.room_no == it.room_no) {
                        if (room.listOfDevices.isNotEmpty()) {
                            room.isExpanded = room.isExpanded
                        }
                    }
                }


                // The list is passed back to the adapter after roomSelected changes, so only the
                // tapped room is drawn as selected.
                viewRoomsAdapter.getRoomList(menuItem.listOfRoom)
                itemClickRoomSelectSubject.onNext(true)
                itemClickRoomResponseSubject.onNext(it)


            }
            // This subscription is added to bindDisposable, so the next bind clears it with the
            // others.
            roomClicks autoDispose bindDisposable
        } else {
            //devices
            if (menuItem.listOfDevices.isNotEmpty()) {
                customMenuItemsBinding.ivUpDownArrow.visibility = View.VISIBLE
            } else {
                customMenuItemsBinding.ivUpDownArrow.visibility = View.GONE
            }

        }

        // Only a selected floor applies its expanded state to a nested list. Rooms win over
        // devices: a selected floor with 2 rooms and 3 devices toggles the room list only.
        if (menuItem.floorSelected) {
            customMenuItemsBinding.clFloor.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_floor_selected)
            if (menuItem.listOfRoom.isNotEmpty()) {
                // Expand or collapse the room list according to the floor's state
                Common.toggleLayout(menuItem.isExpanded, customMenuItemsBinding.ivUpDownArrow, customMenuItemsBinding.rvViewRoom)
            } else if (menuItem.listOfDevices.isNotEmpty()) {
                // Expand or collapse the device list according to the floor's state
                Common.toggleLayout(menuItem.isExpanded, customMenuItemsBinding.ivUpDownArrow, customMenuItemsBinding.rvViewDevices)
            }
        } else {
            customMenuItemsBinding.clFloor.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_floor_unselected)
        }

        // This check runs after the device branch above, so its result is the one that stays. A
        // floor with rooms but no devices shows the arrow even when roomSelection is false.
        if (menuItem.listOfRoom.isNotEmpty() || menuItem.listOfDevices.isNotEmpty()) {
            customMenuItemsBinding.ivUpDownArrow.visibility = View.VISIBLE
        } else {
            customMenuItemsBinding.ivUpDownArrow.visibility = View.GONE
        }
        // The device adapter gets new data only when the floor has no rooms. Otherwise it keeps
        // the list from an earlier bind.
        if (menuItem.listOfRoom.isNotEmpty()) {
            viewRoomsAdapter.getRoomList(menuItem.listOfRoom)
        } else {
            viewDeviceAdapter.getDevicesList(menuItem.listOfDevices)
        }
        // A floor tap sends the whole model. This view does not change floorSelected, so the new
        // background appears only after a later bind.
        throttleClicks(customMenuItemsBinding.clFloor).subscribe {
            Common.printlog("isExpandedStatus", "Status ==> ${menuItem.isExpanded}")
            itemClickSelectSubject.onNext(menuItem)
        } autoDispose bindDisposable

        // An arrow tap only sends the model. isExpanded is read again on the next bind, and that
        // is when it takes effect.
        throttleClicks(customMenuItemsBinding.ivUpDownArrow).subscribe {
            itemClickUpDownSubject.onNext(menuItem)
        } autoDispose bindDisposable
    }

}
