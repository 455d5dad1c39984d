/*
 * Shows a user's air-quality device readings: the first device's real-time values on a card and a
 * list adapter, its historical series as a line or bar chart, and a comparison against city
 * averages. Each on...Response handler copies a server result into the list fields and then
 * updates the views through the two view bindings. The history handler stores the device series
 * and average, and the local-history handler stores the city series before drawing the comparison
 * chart. mSelectedComponent must be assigned before a history response arrives, because both chart
 * builders read it. Error handlers only dismiss the loading dialog and stop the swipe-refresh
 * spinner, while token failures go to AppConstants.invalidTokenWOS.
 */
package com.velrilia.data.ui.myaccounts.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.api.auth.models.HistoryDataModel
import com.velrilia.data.api.auth.models.HistoryLocalDataModel
import com.velrilia.data.api.auth.models.LocationDataModel
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.CustomMyDevicesBinding
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.ui.myaccounts.view.realtimedata.RealTimeDataAdapter
import com.velrilia.data.utils.Common
import java.math.RoundingMode
import java.text.DecimalFormat

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    private lateinit var binding: FragmentMyAccountsBinding
    private lateinit var bindingMyDevices: CustomMyDevicesBinding
    private lateinit var realTimeDataAdapter: RealTimeDataAdapter
    /**
     * An empty string means no parameter is chosen, so the arrow label keeps its current text.
     */
    private var selectedParam: String = ""

    private lateinit var listOfHistoryData: HistoryDataModel
    private var arrayLocationList: MutableList<LocationDataModel> = ArrayList()
    private var arrayHistoryLocalList: MutableList<HistoryLocalDataModel> = ArrayList()
    private var arrayUserSingleDeviceData: MutableList<DeviceModel> = ArrayList()
    private var arrayDeviceAverageSecure: MutableList<String> = ArrayList()
    private var arrayDeviceTimeSecure: MutableList<String> = ArrayList()

    private lateinit var mSelectedComponent: RealTimeDataModel
    /**
     * Picks which chart onHistoryDataResponse draws: true for the line chart, false for the bar
     * chart.
     */
    private var isLineChartView = true
    /**
     * Only the value "24HOUR" makes the history handler fill the start and end date labels.
     */
    private var historyType = "24HOUR"

    private var deviceAvgValueSecure: String? = null
    private var cityAvgValue: String? = null

    private fun onHistoryDataResponse(historyList: HistoryDataModel) {
        binding.groupHistoricalData.visibility = View.VISIBLE
        binding.gpHistoricalChart.visibility = View.VISIBLE
        binding.tvNoHistoricalDataFound.visibility = View.GONE
        // The label is replaced only when a parameter has been chosen.
        if (selectedParam != "") {
            binding.tvAqiDownArrow.text = selectedParam
        }
        listOfHistoryData = historyList
        // With an empty average series the chart views are still made visible, but the stored
        // series, the average and the chart are left unchanged.
        if (listOfHistoryData.avrangearray.size > 0) {
            listOfHistoryData.unit
            arrayDeviceAverageSecure = listOfHistoryData.avrangearray
            arrayDeviceTimeSecure = listOfHistoryData.timearray
            deviceAvgValueSecure = listOfHistoryData.average.toString()
            if (historyType == "24HOUR") {
                if (listOfHistoryData.timearray.isNotEmpty()) {
                    // The first timestamp goes to the current-date label and the last to the
                    // history-date label, so a series of one point shows the same date in both.
                    binding.tvCurrentPreDate.text = AppConstants.setDateFormat(listOfHistoryData.timearray[0])
                    binding.tvHistoryPreDate.text = AppConstants.setDateFormat(listOfHistoryData.timearray[listOfHistoryData.timearray.size - 1])
                }
            }
            if (isLineChartView) {
                getLineChart(listOfHistoryData, mSelectedComponent)
            } else {
                getBarChart(listOfHistoryData, mSelectedComponent)
            }
        }
    }

    private fun onSingleDeviceDataResponse(listOfSingleDeviceData: List<DeviceModel>) {
        Common.dismissLoadingDialog()
        arrayUserSingleDeviceData.clear()
        arrayUserSingleDeviceData.addAll(listOfSingleDeviceData)
        // Only element 0 is read, so the response must hold at least one device; later devices are
        // stored but not displayed.
        setCardData(arrayUserSingleDeviceData[0])
        realTimeDataAdapter.getListOfRealTimeData(arrayUserSingleDeviceData[0].realtimeData)
        Log.e("arrayUserSingle", "Size " + arrayUserSingleDeviceData.size)
    }

    private fun onHistoryLocalResponse(historyResponse: List<HistoryLocalDataModel>) {
        arrayHistoryLocalList.clear()
        arrayHistoryLocalList.addAll(historyResponse)
        arrayCityAverage.clear()
        arrayCityTime.clear()
        // Like the device handler, this uses only the first location's series and average.
        arrayCityAverage.addAll(arrayHistoryLocalList[0].averageArray)
        arrayCityTime.addAll(arrayHistoryLocalList[0].timeArray)
        cityAvgValue = arrayHistoryLocalList[0].avgValue.toString()
        // Runs after the city lists and cityAvgValue are replaced, so the comparison chart gets
        // the new city data.
        loadComparisonChart()
    }

    private fun onDeviceDataErrorCode(it: Int?) {
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
        Common.dismissLoadingDialog()
    }

    private fun onInvalidToken(it: String?) {
        Common.dismissLoadingDialog()
        AppConstants.invalidTokenWOS(requireActivity())
    }

    private fun onHistoryDataErrorCode(it: Int?) {
        Common.dismissLoadingDialog()
        // Clearing the device series leaves no stale points from an earlier response for the next
        // chart build.
        arrayDeviceAverageSecure.clear()
        arrayDeviceTimeSecure.clear()
    }

    private fun onDeviceDataErrorMessage(it: String?) {
        Common.dismissLoadingDialog()
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
    }

    // Hides the historical chart when the server reports no records
    private fun onHistoryDataMessage(responseString: String?) {
        // The match is exact and case-sensitive, and any other message leaves the chart views as
        // they are.
        if (responseString == "Records Not Found.") {
            binding.groupHistoricalData.visibility = View.INVISIBLE
            binding.gpHistoricalChart.visibility = View.INVISIBLE
            binding.tvNoHistoricalDataFound.visibility = View.VISIBLE
        }
    }

    private fun onTokenMessage(it: String?) {
        // Only this exact text triggers the token handling, and unlike onInvalidToken this path
        // does not dismiss the loading dialog.
        if (it == "Invalid Token") {
            AppConstants.invalidTokenWOS(requireActivity())
        }
    }

    private fun onRequestThrowable(it: Throwable?) {
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
        Common.dismissLoadingDialog()
    }

    private fun onFailureMessage(message: String) {
        Common.dismissLoadingDialog()
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
        Common.showToast(requireActivity(), message)
    }

    private fun onFilterDataResponse(filterData: List<FilterDataModel>) {
        // Appends without clearing, so each response adds to whatever earlier responses left in
        // the list.
        arrayFilterList.addAll(filterData)
        Common.dismissLoadingDialog()
    }

    /**
     * Keeps two decimals and rounds toward positive infinity, for example 3.141 becomes "3.15" and
     * then 3.15, while -3.141 becomes -3.14.
     */
    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }

    private fun showNoDeviceDialog() {
        try {
            val dialogNoDevice = Dialog(requireContext(), R.style.AppThemeWhite)
            dialogNoDevice.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogNoDevice.window!!.setBackgroundDrawable(
                ColorDrawable(Color.parseColor("#75000000"))
            )
            // The dialog cannot be cancelled, so the close icon is the only way out: it clears the
            // login token, dismisses the dialog and finishes the host activity.
            dialogNoDevice.setCancelable(false)
            val mInflater = LayoutInflater.from(context)
            val mView = mInflater.inflate(R.layout.dialog_no_devices, null)
            dialogNoDevice.setContentView(mView)
            val ivClose = mView.findViewById<ImageView>(R.id.iv_close)
            ivClose.setOnClickListener {
                preference.setLoginToken("")
                dialogNoDevice.dismiss()
                activity?.finish()
            }
            dialogNoDevice.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val arrayFilterList = mutableListOf<FilterDataModel>()

    private val arrayCityAverage: MutableList<String> = ArrayList()
    private val arrayCityTime: MutableList<String> = ArrayList()

    private fun spinnerValue() {
        val items = ArrayList<String>()
        for (i in arrayLocationList.indices) {
            // The !! requires every stored location to have a non-null name.
            items.add(arrayLocationList[i].locationName!!)
        }
    }
}
