/*
 * Drives the device-history chart area of an account screen: it expands or collapses the chart,
 * switches between line and bar charts, builds the AQI colour palette and sends history,
 * local-history and single-device requests through DeviceViewModel. The click handlers change only
 * views and flags. isLineChartView, isChartExpand and historyType are the shared state that later
 * calls read to pick which chart to resize and which history endpoint to use. Switching chart type
 * reloads history with the current serialNo and sensorId, so serialNo must be assigned before
 * either chart button is used. Every request first checks connectivity and shows a long toast
 * instead when offline.
 */
package com.velrilia.data.ui.myaccounts.view

import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.ui.myaccounts.viewmodel.DeviceViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider

// This file shows part 2 of 16 of the MyAccountsFragment class. This part holds the
// click handlers for the chart controls (expand/shrink, line and bar chart switching)
// and the helpers that colour the charts and request history and device data.
// Members declared in other parts and used here:
//   private fun slideUp(view: View)
//   private fun slideUpHeight(view: View)
//   private fun slideDown(view: View)
//   private fun slideDownHeight(view: View)
//   private fun showComponentPopup()
//   private fun showPopupNearestLocation()
class MyAccountsFragment : BaseFragment(), SelectedComponents {

    private lateinit var binding: FragmentMyAccountsBinding
    /**
     * Six colours ordered from the lowest AQI band to the open-ended top band; it is lateinit, so
     * any read before setColorSet runs throws.
     */
    private lateinit var colorsSetComparison: IntArray
    /**
     * True while the chart is enlarged over the particle-count area; onExpandToggleClicked flips
     * it on every call.
     */
    private var isChartExpand: Boolean = false
    /**
     * The line and bar chart handlers read it, so it must be set before either is clicked or the
     * lateinit access throws.
     */
    private lateinit var serialNo: String
    private lateinit var viewModel: DeviceViewModel

    /**
     * Passed unchanged as the sensor argument of every secure history request.
     */
    private var sensorId: String = "1"
    /**
     * Decides which chart the expand toggle resizes and shows; the chart buttons set it.
     */
    private var isLineChartView: Boolean = true
    /**
     * Selects the history endpoint in callHistoryAPI; only LAST_HOUR, 24HOUR, 7DAYS and 1MONTH
     * lead to a request.
     */
    private var historyType = "24HOUR"

    /* Local API Search parameter */
    private var locationid = ""
    private var searchtype = ""
    /**
     * Sent with locationid and searchtype as the last argument of callLocal24HistoryAPI.
     */
    private var sendevid = "AQI-IN"

    /**
     * The Unit argument is ignored; the method grows or shrinks the visible chart by the height of
     * the particle pie chart.
     */
    private fun onExpandToggleClicked(unit: Unit) {
        // This is the line chart's own LayoutParams object, so it is changed in place, and in bar
        // view the bar chart is given the same object.
        val params = binding.chartAqiLineHistoryData.layoutParams
        val lp = binding.piechartParticalsCount.layoutParams
        if ((isChartExpand)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Collapsing subtracts what expanding added. For example, a 300 px chart with a 200 px
            // pie chart becomes 500 px on expand and returns to 300 px here, so the height only
            // comes back if expand and collapse strictly alternate.
            params.height -= lp.height
            if ((isLineChartView)) {
                binding.chartAqiLineHistoryData.layoutParams = params
                binding.chartAqiLineHistoryData.invalidate()
                binding.chartAqiLineHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiBarHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiLineHistoryData)
            } else {
                binding.chartAqiBarHistoryData.layoutParams = params
                binding.chartAqiBarHistoryData.invalidate()
                binding.chartAqiBarHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiLineHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiBarHistoryData)
            }
            isChartExpand = false
            binding.ivExpand.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand))
            // The particle panel slides back into view as the chart shrinks.
            slideUp(binding.clParticle)
            slideUpHeight(binding.chartAqiLineHistoryData)
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Expanding takes over the pie chart's height.
            params.height += lp.height
            if ((isLineChartView)) {
                binding.chartAqiLineHistoryData.layoutParams = params
                binding.chartAqiLineHistoryData.invalidate()
                binding.chartAqiLineHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiBarHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiLineHistoryData)
            } else {
                binding.chartAqiBarHistoryData.layoutParams = params
                binding.chartAqiBarHistoryData.invalidate()
                binding.chartAqiBarHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiLineHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiBarHistoryData)
            }
            isChartExpand = true
            binding.ivExpand.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shrink))
            // The particle panel slides away so the taller chart can use its space.
            slideDown(binding.clParticle)
        }
    }

    private fun onComponentPopupClicked(unit: Unit) {
        showComponentPopup()
    }

    private fun onNearestLocationClicked(unit: Unit) {
        showPopupNearestLocation()
    }

    /**
     * Highlights the line button and shows the line chart, then reloads history for the current
     * time range.
     */
    private fun onLineChatClicked(unit: Unit) {
        binding.btnLineChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_blue)
        binding.btnLineChat.setImageResource(R.drawable.ic_line_chat)
        binding.btnBarChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_white)
        binding.btnBarChat.setImageResource(R.drawable.ic_bar_chat)
        binding.chartAqiLineHistoryData.visibility = android.view.View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden chart's space in the layout.
        binding.chartAqiBarHistoryData.visibility = android.view.View.INVISIBLE
        // Set before the request so that later expand toggles resize the line chart.
        isLineChartView = true
        callHistoryAPI(serialNo, sensorId)
    }

    /**
     * Mirrors onLineChatClicked for the bar chart; isLineChartView becomes false, so later expand
     * toggles resize the bar chart.
     */
    private fun onBarChatClicked(unit: Unit) {
        binding.btnBarChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_blue)
        binding.btnBarChat.setImageResource(R.drawable.ic_bar_chart_selected)
        isLineChartView = false
        binding.btnLineChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_white)
        binding.btnLineChat.setImageResource(R.drawable.ic_line_chart_unselected)
        binding.chartAqiLineHistoryData.visibility = android.view.View.INVISIBLE
        binding.chartAqiBarHistoryData.visibility = android.view.View.VISIBLE
        callHistoryAPI(serialNo, sensorId)
    }

    private fun setColorSet() {
        // Colours are resolved through requireContext, so this must run while the fragment is
        // attached or it throws.
        colorsSetComparison = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_0_50),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_51_100),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_101_200),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_151_200),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_201_300),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_301_)
        )
    }

    /* Local API Call */
    private fun callLocalHistoryAPIs() {
        if (NetworkProvider.isConnected(requireActivity())) {
            // Uses loginTempToken, unlike the single-device and secure history calls, which use
            // loginToken.
            viewModel.callLocal24HistoryAPI(getPreference().loginTempToken, locationid, searchtype, sendevid)
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /* User SingleDevices API Call */
    private fun callUserSingleDevicesAPIs(strSerialNo: String) {
        if (NetworkProvider.isConnected(requireActivity())) {
            // The loading dialog appears only when a request is actually made; offline, only the
            // toast is shown.
            Common.showLoadingDialog(requireActivity())
            viewModel.callUserSingleDeviceAPI(getPreference().loginToken, strSerialNo)
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /* Call Secure Device History as per selected time duration - LAST_HOUR/24HOUR/7DAYS/1MONTH/ */
    private fun callHistoryAPI(serialNo: String, sensorId: String) {
        // historyType is compared by string equality; any value outside the four listed makes no
        // request and shows no message.
        if (NetworkProvider.isConnected(requireActivity())) {
            if (historyType == "LAST_HOUR") {
                viewModel.callSecureHistoryAPIOneHours(getPreference().loginToken, serialNo, sensorId)
            } else if (historyType == "24HOUR") {
                viewModel.callSecureHistoryAPI24Hours(getPreference().loginToken, serialNo, sensorId)
            } else if (historyType == "7DAYS") {
                viewModel.callSecureHistoryAPIWeek(getPreference().loginToken, serialNo, sensorId)
            } else if (historyType == "1MONTH") {
                viewModel.callSecureHistoryAPIMonth(getPreference().loginToken, serialNo, sensorId)
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }
}
