/*
 * Shows one floor as a list row: a header with the floor name and an arrow, a list of the floor's
 * rooms, and a list of its devices, all filled from an AddFloorModel in bind. A room click
 * rewrites the roomSelected flags in that floor's room list, hands the list back to the room
 * adapter and re-emits the click through two subjects. A header click is re-emitted as
 * itemClickSelect. Subscriptions made in bind go into bindDisposable, which each bind clears
 * first, so a reused view reacts only for the floor it shows now.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewfloordevices

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomViewFloorDevicesItemBinding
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

class ViewFloorDevicesItemView(context: Context) : ConstraintLayout(context) {

    private lateinit var customMenuItemsBinding: CustomViewFloorDevicesItemBinding
    private lateinit var viewRoomsAdapter: ViewRoomsAdapter
    private lateinit var viewDevicesAdapter: ViewDevicesAdapter
    val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the subscriptions made by one bind call; it is kept apart from the public
     * compositeDisposable so clearing it on rebind leaves whatever callers put there untouched.
     */
    private val bindDisposable = CompositeDisposable()

    private val itemClickSubject = PublishSubject.create<AddFloorModel>()
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickSelectSubject = PublishSubject.create<AddFloorModel>()
    var itemClickSelect: Observable<AddFloorModel> = itemClickSelectSubject.hide()


    private val itemClickUpDownSubject = PublishSubject.create<AddFloorModel>()
    var itemClickUpDown: Observable<AddFloorModel> = itemClickUpDownSubject.hide()


    /**
     * Emits true once per room click, just before the clicked room goes out on
     * itemClickRoomResponseSubject.
     */
    private val itemClickRoomSelectSubject = PublishSubject.create<Boolean>()
    var itemClickSelectRoom: Observable<Boolean> = itemClickRoomSelectSubject.hide()

    private val itemClickRoomResponseSubject = PublishSubject.create<AddRoomModel>()
    var itemClickSelectRoomResponse: Observable<AddRoomModel> = itemClickRoomResponseSubject.hide()


    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Inflates with this view as the attached parent, so the binding below is made on this
        // view itself rather than on a separate child.
        inflate(context, R.layout.custom_view_floor_devices_item, this)
        customMenuItemsBinding = CustomViewFloorDevicesItemBinding.bind(this)
        customMenuItemsBinding.rvViewRoom.layoutManager = LinearLayoutManager(context)
        viewRoomsAdapter = ViewRoomsAdapter()
        customMenuItemsBinding.rvViewRoom.adapter = viewRoomsAdapter

        customMenuItemsBinding.rvViewDevices.layoutManager = LinearLayoutManager(context)
        viewDevicesAdapter = ViewDevicesAdapter()
        customMenuItemsBinding.rvViewDevices.adapter = viewDevicesAdapter

    }

    fun bind(menuItem: AddFloorModel, position: Int) {
        // drop the subscriptions from the previous bind
        bindDisposable.clear()
        Timber.e("Log Position $position")
        customMenuItemsBinding.tvFloor.text = menuItem.floor_name
        // Only a selected floor runs Common.toggleLayout with its isExpanded flag on the arrow and
        // the devices list; the unselected branch changes only the background.
        if (menuItem.floorSelected) {
            customMenuItemsBinding.clFloor.background =
                context.let { ContextCompat.getDrawable(it, R.drawable.bg_floor_selected) }
            Common.toggleLayout(menuItem.isExpanded, customMenuItemsBinding.ivUpDownArrow, customMenuItemsBinding.rvViewDevices)
        } else {
            customMenuItemsBinding.clFloor.background =
                context.let { ContextCompat.getDrawable(it, R.drawable.bg_floor_unselected) }
        }

        // The arrow shows only when the floor has devices; a floor with an empty device list hides
        // it with GONE.
        if (menuItem.listOfDevices.isNotEmpty()) {
            customMenuItemsBinding.ivUpDownArrow.visibility = View.VISIBLE
        } else {
            customMenuItemsBinding.ivUpDownArrow.visibility = View.GONE
        }


        if (menuItem.listOfRoom.isNotEmpty()) {
            viewRoomsAdapter.getRoomList(menuItem.listOfRoom)
        }



        // The flags are reset in two passes: every room is cleared first, then each room whose
        // room_no equals the clicked one is set. For example, after clicking room_no 3 in rooms 1,
        // 2 and 3, only room 3 has roomSelected true, whichever room was selected before.
        viewRoomsAdapter.itemClick.subscribe { room ->

            menuItem.listOfRoom.apply {
                this.forEach {
                    it.roomSelected = false
                }
            }

            menuItem.listOfRoom.apply {
                this.filter { it.room_no == room.room_no }.forEach {
                    it.roomSelected = true
                }
            }
            menuItem.listOfRoom.apply {
                this.filter { it.room_no == room.room_no }.forEach {
                    if (it.listOfDevices.isNotEmpty()) {
                        it.isExpanded = it.isExpanded
                    }
                }
            }
            // Passes the same list with the new flags back to the room adapter, so the adapter can
            // show the new selection.
            viewRoomsAdapter.getRoomList(menuItem.listOfRoom)

            itemClickRoomSelectSubject.onNext(true)
            itemClickRoomResponseSubject.onNext(room)

        }.autoDispose(bindDisposable)


        viewDevicesAdapter.getDevicesList(menuItem.listOfDevices)

        // Each header click emits the model from this bind; clearing bindDisposable on rebind
        // keeps an older floor's model from being sent.
        customMenuItemsBinding.clFloor.throttleClicks().subscribe {
            itemClickSelectSubject.onNext(menuItem)
        }?.autoDispose(bindDisposable)




    }
}
