/*
 * Shows a tree of device groups next to indoor/outdoor and real-time sensor lists, all fed from
 * the shared, mutable arrayGroupList. setupGroupData builds the three adapters and sets the first
 * group's expand and select flags. It then picks a starting device, sets serialNo, and calls the
 * history and single-device requests for it. Rx click streams from the tree and the real-time grid
 * then change the group flags, serialNo and the parameter label, and request data again. Every
 * subscription is tied to compositeDisposable through autoDispose.
 */
package com.velrilia.data.ui.myaccounts.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.FragmentToActivity
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.CustomMyDevicesBinding
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.myaccounts.view.groups.view.ViewTreeGroupsAdapter
import com.velrilia.data.ui.myaccounts.view.indoor_outdoor.IndoorOutdoorAdapter
import com.velrilia.data.ui.myaccounts.view.realtimedata.RealTimeDataAdapter
import com.velrilia.data.utils.Common

class MyAccountsFragment : BaseFragment(), SelectedComponents {
    /**
     * These counts only travel outward: each group click sends them as strings through
     * mCallback.communicate.
     */
    private var strTotalDevices = 0
    private var strOnlineDevices = 0
    private var strOfflineDevices = 0

    private lateinit var binding: FragmentMyAccountsBinding
    private lateinit var bindingMyDevices: CustomMyDevicesBinding
    private lateinit var indoorOutdoorAdapter: IndoorOutdoorAdapter
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    private lateinit var realTimeDataAdapter: RealTimeDataAdapter
    /**
     * Device ID used by every request; as a lateinit it must be set by a setup branch or a device
     * click before it is read.
     */
    private lateinit var serialNo: String

    private var mCallback: FragmentToActivity? = null

    /**
     * Paired with the "AQI" label: a device click with no selected parameter resets both to "AQI"
     * and "1".
     */
    private var sensorId = "1"
    /**
     * Empty means no parameter was chosen; this is what selects the AQI fallback in the device
     * click handler.
     */
    private var selectedParam = ""

    private var arrayGroupList: MutableList<MyGroupModel> = mutableListOf()
    /**
     * Filled only when the first floor of the first group holds devices directly.
     */
    private var arrayAddDevicesItems: MutableList<AddDevicesModel> = mutableListOf()
    /**
     * Backing list for the real-time grid at setup; it is copied from the chosen starting device's
     * realtime readings.
     */
    private var arrayRealTimeData: MutableList<RealTimeDataModel> = mutableListOf()

    // Builds the group tree, the indoor/outdoor and real-time data lists, and handles their clicks.
    private fun setupGroupData() {

        bindingMyDevices.rvMyDevices.layoutManager = LinearLayoutManager(context)
        viewTreeGroupsAdapter = ViewTreeGroupsAdapter()
        bindingMyDevices.rvMyDevices.adapter = viewTreeGroupsAdapter

        binding.rvIndoorOutdoor.layoutManager = LinearLayoutManager(context)
        indoorOutdoorAdapter = IndoorOutdoorAdapter(requireActivity())
        binding.rvIndoorOutdoor.adapter = indoorOutdoorAdapter

        // Only the first group can start expanded, and only when its name matches exactly.
        if (arrayGroupList[0].group_name == "Other Devices") {
            arrayGroupList[0].isExpanded = true
        }

        for (i in 0 until arrayGroupList.size) {

            // Marks the first group selected and collapses all of its floors and rooms, so the
            // tree opens folded below group level.
            arrayGroupList[0].isGroupSelected = true

            if (arrayGroupList[0].floorlist.isNotEmpty()) {
                arrayGroupList[0].floorlist.map { floor ->
                    floor.isExpanded = false
                    if (floor.listOfRoom.isNotEmpty()) {
                        floor.listOfRoom.map { rooms ->
                            rooms.isExpanded = false
                        }
                    }
                }
            }
        }
        // Hands the prepared flags to the adapter; later changes reach the screen only through
        // further calls to this method.
        viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)

        //Click on a group in the tree
        var change = false
        // For group_id "0" the value sent is "0"; otherwise it is the rounded sensorvalue of the
        // group's first realtime reading. That value is not null-checked and the list is indexed
        // at 0 without a size check.
        viewTreeGroupsAdapter.itemClick.subscribe { selectedHotel ->

            if (selectedHotel.group_id == "0") {
                mCallback!!.communicate(
                    selectedHotel.group_name,
                    "0",
                    strOnlineDevices.toString(),
                    strOfflineDevices.toString(),
                    strTotalDevices.toString()
                )
            } else {
                mCallback!!.communicate(
                    selectedHotel.group_name,
                    roundOffDecimal(selectedHotel.realtime[0].sensorvalue!!).toString(),
                    strOnlineDevices.toString(),
                    strOfflineDevices.toString(),
                    strTotalDevices.toString()
                )
            }

            Common.printlog("viewTreeGroupsAdapter", "Position==>${selectedHotel.selectedPosition}")
            // In a single pass the clicked group is marked selected and every other group is
            // cleared. The clicked group's expansion toggles once for a non-empty floorlist and
            // once for a non-empty listOfDevices.
            arrayGroupList.map { listHotel ->
                if (listHotel.group_id == selectedHotel.group_id) {
                    listHotel.isGroupSelected = true

                    if (listHotel.floorlist.isNotEmpty()) {
                        change = true
                        if (listHotel.isExpanded) {
                            listHotel.isExpanded = false
                        } else {
                            listHotel.isExpanded = true
                        }
                    }
                    if (listHotel.listOfDevices.isNotEmpty()) {
                        change = true
                        if (listHotel.isExpanded) {
                            listHotel.isExpanded = false
                        } else {
                            listHotel.isExpanded = true
                        }
                    }
                } else {
                    listHotel.isGroupSelected = false
                }
            }

            if (change) {
                viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)
            }

        }.autoDispose(compositeDisposable)

        // A room click expands every group but marks only the group with the matching group_id as
        // selected.
        viewTreeGroupsAdapter.itemClickRoom.subscribe { selecteGroup ->
            arrayGroupList.map { listHotel ->
                if (listHotel.group_id == selecteGroup.group_id) {
                    listHotel.isGroupSelected = true
                    listHotel.isExpanded = true
                } else {
                    listHotel.isExpanded = true
                    listHotel.isGroupSelected = false
                }
            }
            viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)
        }.autoDispose(compositeDisposable)

        // A device click reloads both sensor lists from that device's readings and makes it the
        // current serialNo. It keeps the last chosen parameter, or falls back to AQI with sensor
        // "1".
        viewTreeGroupsAdapter.itemClickSelectedDevice.subscribe { selectedDevice ->
            indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.IndoorOutdoor(selectedDevice.realtime))
            realTimeDataAdapter.getListOfRealTimeData(selectedDevice.realtime)
            serialNo = selectedDevice.deviceID
            if (selectedParam.isNotEmpty()) {
                selectedParam.let { Common.printlog("sensorid", sensorId) }
                bindingMyDevices.tvParamFilter.text = selectedParam
                callHistoryAPI(serialNo, sensorId)
                callUserSingleDevicesAPIs(serialNo)
            } else {
                bindingMyDevices.tvParamFilter.text = "AQI"
                selectedParam = "AQI"
                sensorId = "1"
                callHistoryAPI(serialNo, sensorId)
                callUserSingleDevicesAPIs(serialNo)
            }
        }.autoDispose(compositeDisposable)

        // Starting device, in priority order: the first floor's first device, then the first
        // room's first device on that floor, then the group's own first device. The first case
        // fills only arrayAddDevicesItems and does not load any readings.
        if (arrayGroupList.isNotEmpty()) {
            if (arrayGroupList[0].floorlist.isNotEmpty()) {
                if (arrayGroupList[0].floorlist[0].listOfDevices.isNotEmpty()) {
                    serialNo = arrayGroupList[0].floorlist[0].listOfDevices[0].deviceID
                    arrayAddDevicesItems.clear()
                    arrayAddDevicesItems.addAll(arrayGroupList[0].floorlist[0].listOfDevices)
                } else {
                    if (arrayGroupList[0].floorlist[0].listOfRoom.isNotEmpty()) {
                        if (arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices.isNotEmpty()) {
                            serialNo =
                                arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices[0].deviceID
                            indoorOutdoorAdapter.getListOfIndoorOutdoorData(
                                AppConstants.IndoorOutdoor(
                                    arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices[0].realtime
                                )
                            )
                            arrayRealTimeData.clear()
                            arrayRealTimeData.addAll(arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices[0].realtime)
                        }
                    }
                }
            } else {
                if (arrayGroupList[0].listOfDevices.isNotEmpty()) {
                    serialNo = arrayGroupList[0].listOfDevices[0].deviceID
                    indoorOutdoorAdapter.getListOfIndoorOutdoorData(
                        AppConstants.IndoorOutdoor(
                            arrayGroupList[0].listOfDevices[0].realtime
                        )
                    )
                    arrayRealTimeData.clear()
                    arrayRealTimeData.addAll(arrayGroupList[0].listOfDevices[0].realtime)
                }
            }
        }

        // Clears the parameter so that the first device click after setup takes the AQI and "1"
        // fallback.
        selectedParam = ""
        //Initially fetched first data from group
        callHistoryAPI(serialNo, sensorId)
        callUserSingleDevicesAPIs(serialNo)

        bindingMyDevices.tvParamFilter.text = getString(R.string.aqi)

        // The grid shows three tiles per row. The adapter is created after the device click
        // subscription that uses it, which works because clicks can only arrive once setup has
        // finished.
        binding.rvRealTimeData.layoutManager = GridLayoutManager(context, 3)
        realTimeDataAdapter = RealTimeDataAdapter(requireActivity())
        binding.rvRealTimeData.adapter = realTimeDataAdapter
        realTimeDataAdapter.getListOfRealTimeData(arrayRealTimeData)

        // The local sensorId shadows the field, so a tile click changes only the label and this
        // request. The field sensorId and selectedParam keep their old values for the next device
        // click.
        realTimeDataAdapter.itemClick.subscribe { realtimeData ->
            val sensorId = realtimeData.sensorid.toString()
            sensorId.let { Common.printlog("sensorid", it) }
            bindingMyDevices.tvParamFilter.text = realtimeData.paramname
            callHistoryAPI(serialNo, sensorId)
            callUserSingleDevicesAPIs(serialNo)
        }.autoDispose(compositeDisposable)
    }

}
