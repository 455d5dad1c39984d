/*
 * Renders one group as an expandable tree row that holds a floor list and a device list, each
 * backed by its own adapter, and shows one of them based on which list the bound group carries.
 * The constructor inflates the layout and wires the adapters before any bind runs, and bind needs
 * that order because it uses the binding and both adapters. Taps on a floor flip that floor's
 * expansion in place and push the list back to the floor adapter. Device picks from both adapters
 * merge into itemClickSelectedDevice, and a header tap emits the bound group through itemClick.
 */
package com.velrilia.data.ui.myaccounts.view.groups.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomTreeViewHotelBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.myaccounts.view.groups.devices.ViewTreeDevicesAdapter
import com.velrilia.data.ui.myaccounts.view.groups.subgroup.view.ViewTreeSubGroupsAdapter
import com.velrilia.data.utils.Common
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ViewTreeGroupsItemView(context: Context) : ConstraintLayout(context) {
    private lateinit var customMenuItemsBinding: CustomTreeViewHotelBinding
    private lateinit var viewTreeSubGroupAdapter: ViewTreeSubGroupsAdapter
    private lateinit var viewTreeDevicesAdapter: ViewTreeDevicesAdapter
    /**
     * Holds the adapter subscriptions made in inflateUi plus the header click subscription from
     * the latest bind, so clearing it stops every stream this view forwards.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Tracks only the current header click subscription so the next bind can take it out of the
     * composite before adding a new one.
     */
    private var clickDisposable: Disposable? = null
    private val itemClickSubject = PublishSubject.create<MyGroupModel>()
    var itemClick: Observable<MyGroupModel> = itemClickSubject.hide()
    private val itemClickRoomSubject = PublishSubject.create<MyGroupModel>()
    var itemClickRoom: Observable<MyGroupModel> = itemClickRoomSubject.hide()
    private val itemClickEditSubject = PublishSubject.create<MyGroupModel>()
    var itemClickEdit: Observable<MyGroupModel> = itemClickEditSubject.hide()
    private val itemClickDeleteSubject = PublishSubject.create<MyGroupModel>()
    var itemClickDelete: Observable<MyGroupModel> = itemClickDeleteSubject.hide()
    private val itemClickSelectedDeviceSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice: Observable<AddDevicesModel> = itemClickSelectedDeviceSubject.hide()
    /**
     * Refilled on every bind with the same floor objects as the bound group, so expansion and
     * selection flags set here change the group's own floor models.
     */
    private var listOfFloor = mutableListOf<AddFloorModel>()
    private var listOfDevices = mutableListOf<AddDevicesModel>()
    /**
     * Replaced by each bind; it is the sensor name whose reading is copied into devices.
     */
    private var filterType: String? = "AQI-IN"
    private var currentGroup: MyGroupModel = MyGroupModel()

    init {
        inflateUi()
    }


    private fun inflateUi() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = inflate(context, R.layout.custom_tree_view_hotel, this)
        customMenuItemsBinding = CustomTreeViewHotelBinding.bind(view)

        //Init for floor recyclerview and Listener
        customMenuItemsBinding.rvTreeViewFloor.layoutManager = LinearLayoutManager(context)
        viewTreeSubGroupAdapter = ViewTreeSubGroupsAdapter()
        customMenuItemsBinding.rvTreeViewFloor.adapter = viewTreeSubGroupAdapter
        // Matches floors by floor_no: the tapped floor is marked selected and the rest unselected.
        // The tapped floor's isExpanded flips only if it has rooms or devices. For example,
        // tapping floor 2 with rooms marks floor 2 selected, flips its expansion, clears floor 1's
        // flag and refreshes the list. Tapping an empty floor changes the flags but sends no
        // refresh.
        viewTreeSubGroupAdapter.itemClick.subscribe { mySubGroupModel: AddFloorModel ->
            var isRefreshFloor = false
            var selectedGroup = MyGroupModel()
            listOfFloor.forEach {
                if (it.floor_no == mySubGroupModel.floor_no) {
                    it.floorSelected = true
                    if (it.listOfRoom.isNotEmpty()) {
                        isRefreshFloor = true
                        if (it.isExpanded) it.isExpanded = false else it.isExpanded = true
                    } else if (it.listOfDevices.isNotEmpty()) {
                        isRefreshFloor = true
                        if (it.isExpanded) it.isExpanded = false else it.isExpanded = true
                    }
                } else {
                    it.floorSelected = false
                }
            }
            if (isRefreshFloor) {
                viewTreeSubGroupAdapter.getMyGroupList(listOfFloor)
            }
        }.autoDispose(compositeDisposable)

        //Init for Device recyclerview and Listener
        customMenuItemsBinding.rvTreeViewDevice.layoutManager = LinearLayoutManager(context)
        viewTreeDevicesAdapter = ViewTreeDevicesAdapter()
        customMenuItemsBinding.rvTreeViewDevice.adapter = viewTreeDevicesAdapter

        // Device picks from the device adapter and from the floor adapter's nested rows feed one
        // subject, so subscribers see a single stream.
        viewTreeDevicesAdapter.itemClickSelectedDevice.subscribe { selectedModel ->
            itemClickSelectedDeviceSubject.onNext(selectedModel)
        }.autoDispose(compositeDisposable)


        viewTreeSubGroupAdapter.itemClickSelectedDevice.subscribe { selectedModel ->
            itemClickSelectedDeviceSubject.onNext(selectedModel)
        }.autoDispose(compositeDisposable)
    }


    fun bind(menuItem: MyGroupModel, position: Int, filterType: String?) {
        Timber.e("Log Position $position")
        this.filterType = filterType
        this.currentGroup = menuItem
        viewTreeSubGroupAdapter.updateFilterType(filterType)
        viewTreeDevicesAdapter.updateFilterType(filterType)
        // Header background follows groupSelected on every bind, since a recycled view may still
        // show the last group's style.
        if (menuItem.groupSelected) {
            customMenuItemsBinding.clFloor.background =
                ContextCompat.getDrawable(context, R.drawable.bg_group_selected)
        } else {
            customMenuItemsBinding.clFloor.background =
                ContextCompat.getDrawable(context, R.drawable.bg_group_unselected)
        }
        // Cleared first because the view is reused for other groups.
        listOfFloor.clear()
        listOfDevices.clear()
        if (menuItem.floorlist.isNotEmpty()) {
            listOfFloor.addAll(menuItem.floorlist)

            // Show/Hide floor and device recyclerview
            customMenuItemsBinding.rvTreeViewFloor.visibility = View.VISIBLE
            customMenuItemsBinding.rvTreeViewDevice.visibility = View.GONE
        }
        // When a group has both floors and devices, this block runs last, so the device list stays
        // visible and the floor list is hidden. The expand toggle and adapter fill below still
        // check floors first.
        if (menuItem.listOfDevices.isNotEmpty()) {
            listOfDevices.addAll(menuItem.listOfDevices)

            // Show/Hide floor and device recyclerview
            customMenuItemsBinding.rvTreeViewFloor.visibility = View.GONE
            customMenuItemsBinding.rvTreeViewDevice.visibility = View.VISIBLE
        }
        // Show the expand button only when there are floors or devices to expand
        if (listOfFloor.isNotEmpty()) {
            customMenuItemsBinding.ivExpand.visibility = View.VISIBLE
            // Applies the group's saved expansion state to the expand icon and the floor list.
            Common.toggleLayout(
                menuItem.isExpanded,
                customMenuItemsBinding.ivExpand,
                customMenuItemsBinding.rvTreeViewFloor
            )
        } else if (listOfDevices.isNotEmpty()) {
            customMenuItemsBinding.ivExpand.visibility = View.VISIBLE
            Common.toggleLayout(
                menuItem.isExpanded,
                customMenuItemsBinding.ivExpand,
                customMenuItemsBinding.rvTreeViewDevice
            )
        } else {
            // With neither floors nor devices, there is nothing to expand, so the icon is hidden.
            customMenuItemsBinding.ivExpand.visibility = View.GONE
        }

        customMenuItemsBinding.tvHotelName.text = menuItem.group_name

        if (listOfFloor.isNotEmpty()) {
            viewTreeSubGroupAdapter.getMyGroupList(listOfFloor)
        } else if (listOfDevices.isNotEmpty()) {
            // Each device takes the sensorvalue of the realtime reading whose sensorname equals
            // filterType. If several match, the last one wins, and if none match, the old value
            // stays. For example, with filterType "AQI-IN" and readings (another sensor, 12) and
            // ("AQI-IN", 80), selectedFilterValue becomes 80.
            listOfDevices.forEach {
                it.realtime.forEach { realTimeData ->
                    if (realTimeData.sensorname == filterType) {
                        it.selectedFilterValue = realTimeData.sensorvalue
                    }
                }
            }
            viewTreeDevicesAdapter.getMyGroupList(listOfDevices)
        }
        // Both lists are hidden when the group has neither floors nor devices.
        if (menuItem.floorlist.isEmpty() && menuItem.listOfDevices.isEmpty()) {
            customMenuItemsBinding.rvTreeViewFloor.visibility = View.GONE
            customMenuItemsBinding.rvTreeViewDevice.visibility = View.GONE
        }
        // drop the click subscription from the previous bind
        clickDisposable?.let { compositeDisposable.remove(it) }
        // The handler captures this bind's group and position and writes the position into the
        // model before emitting it.
        clickDisposable = customMenuItemsBinding.clFloor.throttleClicks().subscribe {
            menuItem.selectedPosition = position
            itemClickSubject.onNext(menuItem)
        }
        // Adding it to the composite lets a clear of compositeDisposable end the header stream as
        // well.
        clickDisposable?.autoDispose(compositeDisposable)
    }
}
