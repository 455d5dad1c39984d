/*
 * Handles choices made in the time-range, device-filter and sorting popups of this fragment. The
 * week and month handlers write the same range key into both history fields, reload history
 * through callHistoryAPI, hide the date group and close the popup. The filter and sorting popups
 * each inflate a layout, show it as a dropdown under an anchor view, fill a RecyclerView adapter
 * and subscribe to its item clicks through autoDispose with compositeDisposable. The bindings,
 * viewTreeGroupsAdapter and serialNo are lateinit, so they must be assigned before any of these
 * run.
 */
package com.velrilia.data.ui.myaccounts.view

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceSortModel
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.CustomMyDevicesBinding
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.view.mydevices.filter.DeviceFilterAdapter
import com.velrilia.data.ui.dashboard.view.mydevices.sorting.DeviceSortingAdapter
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.myaccounts.view.groups.view.ViewTreeGroupsAdapter

// The time-range popup click handlers, the device filter popup and the device
// sorting popup. Members declared elsewhere in this class and used here:
//   private fun callHistoryAPI(serialNo: String, sensorId: String)
//   private fun onSortSelected(fragment: MyAccountsFragment, mPopupWindow: PopupWindow, sortModel: DeviceSortModel)
class MyAccountsFragment : BaseFragment(), SelectedComponents {
    private lateinit var binding: FragmentMyAccountsBinding
    private lateinit var bindingMyDevices: CustomMyDevicesBinding
    private lateinit var deviceFilterAdapter: DeviceFilterAdapter
    /**
     * Read by the week and month handlers; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serialNo: String
    private var arrayMyDevicesItems: MutableList<AddDevicesModel> = ArrayList()
    private var arraySortType: MutableList<DeviceSortModel> = ArrayList()
    /**
     * Passed unchanged to callHistoryAPI together with serialNo.
     */
    private var sensorId = "1"
    //filter type
    private var filterType = "AQI-IN"
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    /**
     * This field and historyType always receive the same value in the handlers shown, for example
     * "7DAYS" or "1MONTH".
     */
    private var mDoRequestForTimeHistory = "24Hrs"
    private var historyType = "24HOUR"

    private fun onWeekClick(fragment: MyAccountsFragment, tvWeek: TextView, mPopupWindow: PopupWindow, view: View) {
        // The trim predicate drops leading and trailing spaces and control characters, so the
        // label copied from the popup row shows without padding.
        binding.tvWorkDownArrow.text = tvWeek.text.toString().trim { it <= ' ' }
        fragment.historyType = "7DAYS"
        fragment.mDoRequestForTimeHistory = "7DAYS"
        // The range fields are set before this call, so the request uses the newly chosen range.
        callHistoryAPI(serialNo, fragment.sensorId)
        binding.groupDates.visibility = View.INVISIBLE
        mPopupWindow.dismiss()
    }

    private fun onMonthClick(fragment: MyAccountsFragment, tvMonth: TextView, mPopupWindow: PopupWindow, view: View) {
        binding.tvWorkDownArrow.text = tvMonth.text.toString().trim { it <= ' ' }
        fragment.historyType = "1MONTH"
        fragment.mDoRequestForTimeHistory = "1MONTH"
        callHistoryAPI(serialNo, fragment.sensorId)
        binding.groupDates.visibility = View.INVISIBLE
        mPopupWindow.dismiss()
    }

    private fun showFilterPopup(arrayFilterListLocal: List<FilterDataModel>) {
        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.custom_device_filter, null)
        // The final true makes the popup focusable, so it takes key and touch input while it is
        // open.
        val mPopupWindow = PopupWindow(mView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow.contentView = mView
        val d = ColorDrawable(Color.WHITE)
        d.alpha = 250
        // A background drawable is set so that touches outside the focusable popup close it.
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This showAsDropDown overload with a gravity argument needs API 19, so on older
            // devices the popup is not shown.
            mPopupWindow.showAsDropDown(bindingMyDevices.tvParamFilter, 0, 0, Gravity.LEFT)
        }
        // Gives the activity window white at alpha 250 of 255, which is almost opaque.
        requireActivity().window.setBackgroundDrawable(d)
        val rvFilter = mView.findViewById<View>(R.id.rv_filter) as RecyclerView

        rvFilter.layoutManager = LinearLayoutManager(context)
        // Each opening builds a new adapter and replaces the field, and each opening adds one more
        // subscription to compositeDisposable.
        deviceFilterAdapter = DeviceFilterAdapter(requireActivity())
        rvFilter.adapter = deviceFilterAdapter
        deviceFilterAdapter.getListOfRealTimeData(arrayFilterListLocal)
        autoDispose(deviceFilterAdapter.itemClick.subscribe { filter ->
            filterType = filter.sensorName
            // Store the value of the selected sensor on every device that reports it
            val list = arrayMyDevicesItems.map { allDevice ->
                allDevice.realtime.map { realTimeData ->
                    if (realTimeData.sensorname == filterType) {
                        // Only devices that report the chosen sensor are updated. If the filter is
                        // "PM2.5" and a device has a realtime entry with sensorname "PM2.5" and
                        // value 42, it gets 42 and noSensorValue false. Devices without that
                        // sensor keep their earlier values.
                        allDevice.selectedFilterValue = realTimeData.sensorvalue
                        allDevice.noSensorValue = false
                    }
                }
            }
            bindingMyDevices.tvParamFilter.text = filterType
            // Passes the new sensor name to the groups adapter so its rows follow the same filter.
            viewTreeGroupsAdapter.updateFilterType(filterType)
            mPopupWindow.dismiss()
        }, compositeDisposable)
    }

    private fun showSortingPopup() {
        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.custom_device_sorting, null)
        val mPopupWindow = PopupWindow(mView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow.contentView = mView
        val d = ColorDrawable(Color.WHITE)
        d.alpha = 250
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(bindingMyDevices.ivSort, 0, 0, Gravity.LEFT)
        }
        requireActivity().window.setBackgroundDrawable(d)

        val rvSorting = mView.findViewById<View>(R.id.rv_sorting) as RecyclerView

        rvSorting.layoutManager = LinearLayoutManager(context)
        // Kept local, unlike the filter adapter; its list comes from arraySortType, which is empty
        // unless filled elsewhere.
        val deviceSortingAdapter = DeviceSortingAdapter()
        rvSorting.adapter = deviceSortingAdapter
        deviceSortingAdapter.getListOfRealTimeData(arraySortType)
        // Hands the fragment, this popup and the tapped DeviceSortModel to onSortSelected.
        autoDispose(deviceSortingAdapter.itemClick.subscribe { onSortSelected(this@MyAccountsFragment,mPopupWindow,it)
        }, compositeDisposable)
    }

}
