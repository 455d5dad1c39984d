/*
 * Shows one floor as a tree-list row, with a header and two nested lists: one for rooms and one
 * for devices. Clicking a room toggles that room's expansion, marks it as the only selected room
 * and pushes the list back to the room adapter. Device clicks from either nested adapter are
 * forwarded on one stream. Floor clicks are sent on a second stream, tagged with the bound
 * position. Every subscription goes into the public compositeDisposable; bind can run again on the
 * same instance when the row is reused.
 */
package com.velrilia.data.ui.myaccounts.view.groups.subgroup.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomTreeViewFloorBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.myaccounts.view.groups.devices.ViewTreeDevicesAdapter
import com.velrilia.data.ui.myaccounts.view.groups.rooms.ViewTreeRoomAdapter
import com.velrilia.data.utils.Common
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ViewTreeSubGroupsItemView(context: Context) : ConstraintLayout(context) {

    private lateinit var customMenuItemsBinding: CustomTreeViewFloorBinding
    private lateinit var viewTreeRoomsAdapter: ViewTreeRoomAdapter
    private lateinit var viewTreeDevicesAdapter: ViewTreeDevicesAdapter

    val compositeDisposable = CompositeDisposable()
    private var clickDisposable: Disposable? = null

    /**
     * Emits the floor model when the floor header is clicked; only the click subscription made in
     * bind feeds it.
     */
    private val itemClickSubject = PublishSubject.create<AddFloorModel>()
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    /**
     * Fed by both the room adapter and the device adapter, so subscribers cannot tell which list
     * the device came from.
     */
    private val itemClickSelectedDeviceSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice: Observable<AddDevicesModel> = itemClickSelectedDeviceSubject.hide()


    /**
     * Holds the floor's own list reference, so the room-click handler's changes to selection and
     * expansion are written into the bound AddFloorModel's room models.
     */
    private var listOfRoom: List<AddRoomModel> = arrayListOf()

    /**
     * Unlike the room list, this is a copy owned by the view: bind clears it and refills it each
     * time.
     */
    private var listOfDevices: MutableList<AddDevicesModel> = arrayListOf()

    init {
        inflateUi()
    }

    //-------------------------------------------------------
    // Inflates the custom design to the item's views
    //-------------------------------------------------------

    @SuppressLint("CheckResult")
    private fun inflateUi() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        customMenuItemsBinding = CustomTreeViewFloorBinding.bind(inflate(context, R.layout.custom_tree_view_floor, this))


        customMenuItemsBinding.rvTreeViewRoom.layoutManager = LinearLayoutManager(context)
        viewTreeRoomsAdapter = ViewTreeRoomAdapter()
        customMenuItemsBinding.rvTreeViewRoom.adapter = viewTreeRoomsAdapter

        // map is used only for its side effects. With rooms 1, 2 and 3, clicking room 2 selects it
        // and flips its isExpanded, while rooms 1 and 3 are deselected and keep their expansion
        // state.
        viewTreeRoomsAdapter.itemClick
            .subscribe { selectedRoom ->

                listOfRoom.map {

                    if (it.room_no == selectedRoom.room_no) {
                        it.roomSelected = true
                        if (it.isExpanded) it.isExpanded = false else it.isExpanded = true

                    } else {
                        it.roomSelected = false
                    }

                }

                // The same list is handed back to the adapter so it redraws with the changed
                // flags.
                viewTreeRoomsAdapter.getMyGroupList(listOfRoom)

            }
            .autoDispose(compositeDisposable)


        viewTreeRoomsAdapter.itemClickSelectedDevice
            .subscribe { selectedDevice ->
                itemClickSelectedDeviceSubject.onNext(selectedDevice)
            }
            .autoDispose(compositeDisposable)

        customMenuItemsBinding.rvTreeViewDevice.layoutManager = LinearLayoutManager(context)
        viewTreeDevicesAdapter = ViewTreeDevicesAdapter()
        customMenuItemsBinding.rvTreeViewDevice.adapter = viewTreeDevicesAdapter

        viewTreeDevicesAdapter.itemClickSelectedDevice
            .subscribe { selectedDevice ->
                itemClickSelectedDeviceSubject.onNext(selectedDevice)
            }
            .autoDispose(compositeDisposable)
    }


    //-------------------------------------------------------
    // Binds each item of list
    //-------------------------------------------------------

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun bind(menuItem: AddFloorModel, position: Int, filterType: String?) {
        Timber.e("Log Position $position")

        // Both adapters get the filter before their lists are refreshed further down in bind.
        viewTreeRoomsAdapter.updateFilterType(filterType)

        if(menuItem.floorSelected){
            customMenuItemsBinding.clRoom.background = ContextCompat.getDrawable(context, R.drawable.bg_floor_selected)
        }else{
            customMenuItemsBinding.clRoom.background = ContextCompat.getDrawable(context, R.drawable.bg_floor_unselected)
        }

        viewTreeDevicesAdapter.updateFilterType(filterType)

        /*
        Show the expand icon only when the floor has rooms or devices
         */
        when {
            // Rooms are checked first, but both branches only show the icon, so a floor with
            // either rooms or devices gets it.
            menuItem.listOfRoom.isNotEmpty() -> {
                customMenuItemsBinding.ivExpand.visibility = View.VISIBLE
            }
            menuItem.listOfDevices.isNotEmpty() -> {
                customMenuItemsBinding.ivExpand.visibility = View.VISIBLE
            }
            else -> {
                customMenuItemsBinding.ivExpand.visibility = View.GONE
            }
        }

        listOfRoom = menuItem.listOfRoom

        listOfDevices.clear()
        if (menuItem.listOfDevices.isNotEmpty()) {
            listOfDevices.addAll(menuItem.listOfDevices)
        }

        customMenuItemsBinding.tvFloorName.text = menuItem.floor_name


        viewTreeRoomsAdapter.getMyGroupList(listOfRoom)

        viewTreeDevicesAdapter.getMyGroupList(listOfDevices)

        // A floor with both rooms and devices reaches both toggles, which use the same icon and
        // the floor's isExpanded flag.
        if (listOfRoom.isNotEmpty()) {
            Common.toggleLayout(menuItem.isExpanded, customMenuItemsBinding.ivExpand, customMenuItemsBinding.rvTreeViewRoom)
        }

        if (listOfDevices.isNotEmpty()) {
            Common.toggleLayout(menuItem.isExpanded, customMenuItemsBinding.ivExpand, customMenuItemsBinding.rvTreeViewDevice)
        }

        // drop the click subscription from the previous bind
        clickDisposable?.let { compositeDisposable.remove(it) }
        // The subscription captures this bind's menuItem and position, which is why the previous
        // one is removed first; otherwise a reused row could emit a stale floor.
        clickDisposable = customMenuItemsBinding.clRoom.throttleClicks()
            .subscribe {
                // selectedPosition is set before emitting, so subscribers read the position from
                // the latest bind.
                menuItem.selectedPosition = position
                itemClickSubject.onNext(menuItem)
            }
        // Added to the shared composite so it is disposed along with the adapter subscriptions.
        clickDisposable?.autoDispose(compositeDisposable)
    }

}
