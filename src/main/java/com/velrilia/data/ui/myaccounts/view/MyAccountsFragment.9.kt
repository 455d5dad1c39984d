/*
 * Shows the account's groups and the air readings of a chosen nearby location, and lets the user
 * reorder the groups. applySortingOption marks one sort option as chosen and reorders
 * arrayGroupList in place, either by group name or by the reading named in filterType. It then
 * passes the list to viewTreeGroupsAdapter and closes the popup. showPopupNearestLocation lists
 * the names from arrayLocationList in a drop-down. Picking one copies that location's readings
 * into arrayRealTimeData, refreshes indoorOutdoorAdapter, stores the location id and search type
 * before callLocalHistoryAPIs, and rebuilds listOfComponents. Both lateinit adapters must be
 * assigned before either method runs.
 */
package com.velrilia.data.ui.myaccounts.view

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceSortModel
import com.velrilia.data.api.auth.models.LocationDataModel
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.view.nearestlocation.NearestLocationAdapter
import com.velrilia.data.ui.myaccounts.view.groups.view.ViewTreeGroupsAdapter
import com.velrilia.data.ui.myaccounts.view.indoor_outdoor.IndoorOutdoorAdapter
import java.util.Locale

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    private lateinit var binding: FragmentMyAccountsBinding
    private var arrayLocationList: MutableList<LocationDataModel> = arrayListOf()
    private var selectedNearestLocation: String? = null
    private val listOfNeartestLocation: MutableList<RealTimeDataModel> = arrayListOf()
    private var arrayRealTimeData: MutableList<RealTimeDataModel> = arrayListOf()
    private val listOfComponents = ArrayList<String>()

    /**
     * Set from the picked location just before callLocalHistoryAPIs runs, together with
     * searchtype.
     */
    private var locationid: String = ""
    private var searchtype: String = ""
    /**
     * Sensor name whose reading decides the order for sort types 1 and 2.
     */
    private var filterType: String? = "AQI-IN"
    private var arrayGroupList: MutableList<MyGroupModel> = arrayListOf()
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    private lateinit var indoorOutdoorAdapter: IndoorOutdoorAdapter
    /**
     * Sort options shown to the user; after applySortingOption exactly those whose sortName equals
     * the chosen one carry isOptionSelected.
     */
    private var arraySortType: MutableList<DeviceSortModel> = arrayListOf()

    //sort device
    private fun applySortingOption(
            fragment: MyAccountsFragment, mPopupWindow: PopupWindow, sortModel: DeviceSortModel
    ) {
        // Every option is rewritten, so a previous choice is cleared before the new one is
        // flagged.
        fragment.arraySortType.forEach {
            it.isOptionSelected = it.sortName == sortModel.sortName
        }

        // A sortType other than 1 to 4 leaves the order unchanged, but the popup is still
        // dismissed.
        when (sortModel.sortType) {
            // Z to A by group name
            4 -> {
                // Names are compared in upper case with the default locale, so case is ignored;
                // "beta" and "Alpha" become "BETA" and "ALPHA", giving beta, Alpha here and Alpha,
                // beta for type 3.
                val sortedList = fragment.arrayGroupList.sortedWith { o1, o2 ->
                    (o2.group_name.uppercase(Locale.getDefault())).compareTo(
                            o1.group_name
                                    .uppercase(
                                            Locale
                                                    .getDefault()
                                    )
                    )
                }

                // Clearing and refilling keeps the same list object, so every holder of
                // arrayGroupList sees the new order.
                fragment.arrayGroupList.clear()
                fragment.arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }

            // A to Z by group name
            3 -> {
                val sortedList = fragment.arrayGroupList.sortedWith { o1, o2 ->
                    (o1.group_name.uppercase(Locale.getDefault())).compareTo(
                            o2.group_name
                                    .uppercase(
                                            Locale
                                                    .getDefault()
                                    )
                    )
                }

                fragment.arrayGroupList.clear()
                fragment.arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }

            // high to low by the filtered sensor value
            1 -> {
                // Copies the filterType reading into sensorValue; if several realtime entries
                // match, the last one wins, and groups with no match or no realtime entries keep
                // their earlier sensorValue.
                arrayGroupList.forEach { groupModel ->
                    if (groupModel.realtime.isNotEmpty()) {
                        groupModel.realtime.forEach { realtimeModel ->
                            if (realtimeModel.sensorname == filterType) groupModel.sensorValue =
                                realtimeModel.sensorvalue
                        }
                    }
                }
                // compareValues ranks null below any value, so with o2 first the order is
                // descending and nulls go last: 40, null, 120 becomes 120, 40, null.
                val sortedList = arrayGroupList.sortedWith { o1, o2 ->
                    compareValues(o2.sensorValue, o1.sensorValue)
                }
                arrayGroupList.clear()
                arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }

            // low to high by the filtered sensor value
            2 -> {
                arrayGroupList.forEach { groupModel ->
                    if (groupModel.realtime.isNotEmpty()) {
                        groupModel.realtime.forEach { realtimeModel ->
                            if (realtimeModel.sensorname == filterType) groupModel.sensorValue =
                                realtimeModel.sensorvalue!!
                        }
                    }
                }
                // Ascending order with o1 first: 40, null, 120 becomes null, 40, 120.
                val sortedList = arrayGroupList.sortedWith { o1, o2 ->
                    compareValues(o1.sensorValue, o2.sensorValue)
                }
                arrayGroupList.clear()
                arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }
        }

        mPopupWindow.dismiss()
    }

    private fun showPopupNearestLocation() {
        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.dialog_nearest_location, null)
        // The popup is focusable and sized to its content.
        val mPopupWindow = PopupWindow(mView, WRAP_CONTENT, WRAP_CONTENT, true)
        mPopupWindow.contentView = mView
        val d = ColorDrawable(Color.WHITE)
        // Alpha 250 of 255 gives a nearly opaque white, which replaces the activity window
        // background once the popup opens.
        d.alpha = 250

        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        // The showAsDropDown overload with a gravity argument needs API 19, so below KITKAT the
        // popup is never shown, although its list is still filled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            mPopupWindow.showAsDropDown(binding.tvNestestDeviceSelect, 10, 10, Gravity.LEFT)
        requireActivity().window.setBackgroundDrawable(d)


        val rvNearestLocation = mView.findViewById<View>(R.id.rv_nearest_location) as RecyclerView
        rvNearestLocation.layoutManager = LinearLayoutManager(context)
        val nearestLocationAdapter = NearestLocationAdapter()
        rvNearestLocation.adapter = nearestLocationAdapter

        val items = arrayListOf<String>()
        // Names keep the order of arrayLocationList, and a click is mapped back to its location by
        // name only.
        for (item in arrayLocationList) {
            items.add(item.locationName!!)
        }

        nearestLocationAdapter.getListOfRealTimeData(items)
        nearestLocationAdapter.itemClick.subscribe {
            binding.tvNestestDeviceSelect.text = it

            selectedNearestLocation = it
            val size = arrayLocationList.size
            for (i in 0 until size) {
                // The match is exact and case-sensitive. Every location with that name is handled,
                // so with duplicate names the last one sets locationid and searchtype.
                if (arrayLocationList[i].locationName.equals(selectedNearestLocation, false)) {
                    listOfNeartestLocation.apply {
                        clear()
                        addAll(arrayLocationList[i].airComponentsList)
                    }

                    val sizeRT = arrayRealTimeData.size
                    // Each realtime entry whose sensorname matches a component of the picked
                    // location takes that component's sensorData as a double, so "35" becomes
                    // 35.0. Entries with no match keep their old nearestSensorvalue.
                    for (r in 0 until sizeRT) {
                        if (listOfNeartestLocation.isNotEmpty()) {
                            val sizeNL = listOfNeartestLocation.size


                            for (n in 0 until sizeNL) {
                                if (arrayRealTimeData[r].sensorname.equals(listOfNeartestLocation[n].sensorname, false)) {
                                    arrayRealTimeData[r].nearestSensorvalue =
                                        listOfNeartestLocation[n].sensorData!!.toDouble()
                                }
                            }

                        }
                    }

                    indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.IndoorOutdoor(arrayRealTimeData))
                    // The history call reads locationid and searchtype, so both are assigned
                    // first.
                    locationid = arrayLocationList[i].locationId!!
                    searchtype = arrayLocationList[i].searchType
                    callLocalHistoryAPIs()
                }
            }

            // The adapter is refreshed again here, even when no location name matched.
            indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.IndoorOutdoor(arrayRealTimeData))

            // component ids of the first location in the list
            listOfComponents.clear()
            // Always uses the first location, not the picked one, so arrayLocationList must hold
            // at least one entry when an item is clicked.
            val firstList = arrayLocationList[0]
            val firstListSize = firstList.airComponentsList.size
            for (ii in 0 until firstListSize) {
                listOfComponents.add(firstList.airComponentsList[ii].senDevId)
            }


            // The popup closes only after the adapters and fields are updated. The subscription is
            // added to compositeDisposable and is released along with it.
            mPopupWindow.dismiss()
        }.autoDispose(compositeDisposable)
    }
}
