/*
 * Shows a line chart that compares a selected device's readings with readings for a nearest
 * location, and reacts to device and sensor choices made in a group list. Picking a device sends
 * its realtime buffer to the indoor/outdoor adapter and calls the history and single-device APIs.
 * Picking a parameter swaps the sensor id and calls history again. loadComparisonChart turns four
 * parallel string lists (device averages and times, city averages and times) into chart entries
 * and hands them to getLineChartDataComparison, which styles the chart and attaches the data.
 * serialNo, sensorId and those four lists are the state these steps share.
 */
package com.velrilia.data.ui.myaccounts.view

import android.view.View
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.ChartMarkerView
import com.velrilia.data.api.auth.models.ListCustomLineChartData
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.myaccounts.view.indoor_outdoor.IndoorOutdoorAdapter
import com.velrilia.data.utils.Common
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * The binding and the adapter are lateinit, so both must be assigned before any selection or chart
 * method runs.
 */
class MyAccountsFragment : BaseFragment(), SelectedComponents {

    private lateinit var binding: FragmentMyAccountsBinding

    private lateinit var indoorOutdoorAdapter: IndoorOutdoorAdapter

    /**
     * Label for the second line. getLineChartDataComparison dereferences it with !!, so it must be
     * non-null before a chart is drawn.
     */
    private var selectedNearestLocation: String? = null

    /**
     * Assigned in onGroupDeviceSelected and read in onGroupParameterSelected, so a device must be
     * picked before a parameter or the lateinit access throws.
     */
    private lateinit var serialNo: String // Serial number of the device

    private var selectedParam: String = ""

    private var selectedDeviceName: String = ""

    /**
     * Device averages are kept as strings and parsed with toFloat when plotted, so each one must
     * be numeric. They pair with arrayDeviceTimeSecure by index.
     */
    private var arrayDeviceAverageSecure: MutableList<String> = ArrayList()

    private var arrayDeviceTimeSecure: MutableList<String> =
        ArrayList()

    /**
     * The sensor sent with history calls. It stays "1" until a parameter is picked and is not
     * reset on a device change, so a new device is queried for the last chosen sensor.
     */
    private var sensorId: String = "1"

    /**
     * City averages and times pair by index like the device lists. The time list also supplies the
     * date labels above the chart.
     */
    private val arrayCityAverage: MutableList<String> = ArrayList()
    private val arrayCityTime: MutableList<String> = ArrayList()

    // Called when a device is picked in the group list
    private fun onGroupDeviceSelected(selectedDevice: AddDevicesModel) {

        Common.printlog("itemClickSelectedDevice", "===>$selectedDevice")
        indoorOutdoorAdapter.getListOfIndoorOutdoorData(
            AppConstants.IndoorOutdoor(
                sBuffer = selectedDevice.realtime
            )
        )

        serialNo = selectedDevice.deviceID
        // Clears the parameter name when the device changes, while sensorId is left as it was.
        selectedParam = ""
        callHistoryAPI(
            serialNo, sensorId
        )
        callUserSingleDevicesAPIs(serialNo)
    }

    // Called when a sensor parameter is picked in the group list
    private fun onGroupParameterSelected(realtimeData: RealTimeDataModel) {
        // The !! throws if the picked model has no sensor name.
        selectedParam = realtimeData.sensorname!!
        sensorId = realtimeData.sensorid.toString()
        callHistoryAPI(serialNo, sensorId)

    }

    private fun loadComparisonChart() {
        // The lists are reversed in place, so their stored order changes on every call.
        // Afterwards, index 0 holds what was the last element.
        arrayDeviceAverageSecure.reverse()
        arrayDeviceTimeSecure.reverse()
        arrayCityAverage.reverse()
        arrayCityTime.reverse()
        val entriesChartComparator = java.util.ArrayList<Entry>()
        val entriesCityComparator = java.util.ArrayList<Entry>()
        val xVals = java.util.ArrayList<String>()
        // min decides which list size bounds the loops below. In both branches the loop runs over
        // the shorter of the device and city lists, and over the device list when the sizes are
        // equal.
        val min = getMinimum()
        if (arrayCityTime.isNotEmpty()) {
            // The date labels come only from the two ends of the reversed city time list. They are
            // left unchanged when that list is empty.
            binding.tvIoPreDate?.setText(AppConstants.setDateFormat(arrayCityTime.get(0)))//first date
            binding.tvIoCurDate?.setText(AppConstants.setDateFormat(arrayCityTime[arrayCityTime.size - 1]))// last date
        }
        var i = 0
        if (arrayDeviceAverageSecure.size > 0) {
            if (min == 1) {
                // Example: the device has 3 points and the city has 5, so min is 1. i runs 0..2,
                // giving 3 device entries, 3 x labels, and city entries only for j 0..2.
                while (i < arrayDeviceAverageSecure.size) {
                    if (arrayDeviceTimeSecure[i].isNotEmpty()) {
                        // An entry with an empty timestamp is skipped, but the x index is still i,
                        // not a running count.
                        entriesChartComparator.add(
                            Entry(
                                arrayDeviceAverageSecure[i].toFloat(),
                                i, arrayDeviceAverageSecure[i]
                            )
                        )
                        xVals.add(customChartDate(arrayDeviceTimeSecure[i])!!)
                    }
                    i++;
                }
                for (j in arrayDeviceAverageSecure.indices) {
                    if (!(arrayCityTime.get(j).isEmpty() || arrayCityTime.get(j).length == 0)) {
                        entriesCityComparator.add(
                            Entry(
                                arrayCityAverage[j].toFloat(),
                                j, arrayCityAverage[j]
                            )
                        )
                    }
                }
            } else if (min == 2) {
                // Example: the device has 5 points and the city has 3, so min is 2. i runs 0..2
                // over the city size while reading the device lists, so only the first 3 device
                // points are plotted.
                while (i < arrayCityAverage.size) {
                    if (arrayDeviceTimeSecure[i].isNotEmpty()) {
                        entriesChartComparator.add(
                            Entry(
                                arrayDeviceAverageSecure[i].toFloat(),
                                i, arrayDeviceAverageSecure[i]
                            )
                        )
                        xVals.add(customChartDate(arrayDeviceTimeSecure[i])!!)
                    }
                    i++;
                }
                for (j in arrayCityAverage.indices) {
                    if (!(arrayCityTime.get(j).isEmpty() || arrayCityTime.get(j).length == 0)) {
                        entriesCityComparator.add(
                            Entry(
                                arrayCityAverage[j].toFloat(),
                                j, arrayCityAverage[j]
                            )
                        )
                    }
                }
            }
        } else {
            // With no device data, only city entries are built, and the city's own times supply
            // the x labels.
            for (j in arrayCityAverage.indices) {
                if (!(arrayCityTime.get(j).isEmpty() || arrayCityTime.get(j).length == 0)) {
                    entriesCityComparator.add(
                        Entry(
                            arrayCityAverage[j].toFloat(),
                            j, arrayCityAverage[j]
                        )
                    )
                    xVals.add(customChartDate(arrayCityTime[j])!!)
                }
            }
        }
        val setChartdata: MyLineDataSet
        val setCitydata: MyLineDataSet
        val mProgressLineData: LineData
        val listCharts = ArrayList<ListCustomLineChartData>()
        val colorIndoor = ContextCompat.getColor(requireContext(), R.color.color_indoor_line)
        val colorOutdoor = ContextCompat.getColor(requireContext(), R.color.color_outdoor_line)
        // The chart has two series when the device produced at least one entry. Otherwise only the
        // city series is drawn.
        if (entriesChartComparator.size > 0) {
            setChartdata = MyLineDataSet(
                entriesChartComparator,
                "A", "A", ""
            )
            setColorSet()
            // The device line takes the indoor colour. This matches the first entry of the colour
            // list built in getLineChartDataComparison.
            setChartdata.color = colorIndoor
            setChartdata.setDrawCubic(true)
            setChartdata.setDrawCircles(false)
            setChartdata.setDrawValues(false)
            setChartdata.lineWidth = 2f
            setChartdata.setDrawHighlightIndicators(false)
            setCitydata = MyLineDataSet(
                entriesCityComparator,
                "B", "B", ""
            )
            setCitydata.color = colorOutdoor
            setCitydata.setDrawCubic(true)
            setCitydata.setDrawCircles(false)
            setCitydata.setDrawValues(false)
            setCitydata.lineWidth = 2f
            setCitydata.setDrawHighlightIndicators(false)
            // The device set is added first and the city set second, the same order as the colours
            // and legend texts.
            val lineDataSets: ArrayList<ILineDataSet> = ArrayList()
            lineDataSets.add(setChartdata)
            lineDataSets.add(setCitydata)
            mProgressLineData = LineData(xVals, lineDataSets)
            mProgressLineData.setValueTextSize(10f)
            // Both list items share one LineData. getLineChartDataComparison reads only index 0,
            // so the marker shows device averages and times.
            listCharts.add(
                ListCustomLineChartData(
                    mProgressLineData,
                    "0",
                    "0",
                    "",
                    arrayDeviceAverageSecure,
                    arrayDeviceTimeSecure
                )
            )
            listCharts.add(
                ListCustomLineChartData(
                    mProgressLineData,
                    "0",
                    "0",
                    "",
                    arrayCityAverage,
                    arrayCityTime
                )
            )
            getLineChartDataComparison(listCharts)
        } else {
            // City-only chart. Its single list item makes the marker use city averages and times.
            setCitydata = MyLineDataSet(
                entriesCityComparator,
                "B", "B", ""
            )
            setCitydata.color = colorOutdoor
            setCitydata.setDrawCubic(true)
            setCitydata.setDrawCircles(false)
            setCitydata.setDrawValues(false)
            setCitydata.lineWidth = 2f
            setCitydata.setDrawHighlightIndicators(false)
            val lineDataSets: ArrayList<ILineDataSet> = ArrayList()
            lineDataSets.add(setCitydata)
            mProgressLineData = LineData(
                xVals, lineDataSets
            )
            mProgressLineData.setValueTextSize(10f)
            listCharts.add(
                ListCustomLineChartData(
                    mProgressLineData,
                    "0",
                    "0",
                    "",
                    arrayCityAverage,
                    arrayCityTime
                )
            )
            getLineChartDataComparison(listCharts)
        }
    }

    // 1 when the device has no more points than the city, 2 when it has more
    private fun getMinimum(): Int {
        // Starting at 1 means equal sizes also give 1.
        var min = 1
        if (arrayDeviceAverageSecure.size < arrayCityAverage.size) {
            min = 1
        } else if (arrayDeviceAverageSecure.size > arrayCityAverage.size) {
            min = 2
        }
        return min
    }

    private fun getLineChartDataComparison(arrayData: ArrayList<ListCustomLineChartData>) {
        // Only the first item is used: its LineData goes to the chart, and its two lists feed the
        // marker view.
        val data = arrayData[0]
        val colorArray = java.util.ArrayList<Int?>()
        colorArray.add(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_indoor_line
            )
        )
        colorArray.add(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_outdoor_line
            )
        )
        val colorName = java.util.ArrayList<String>()
        colorName.add(selectedDeviceName)
        colorName.add(selectedNearestLocation!!)


        // These text views show the line names instead of the chart's own legend, which is
        // disabled below.
        binding.tvIndoorLedgend?.setText(selectedDeviceName)
        binding.tvOutdoorLedgend?.setText(selectedNearestLocation!!)
        val chartLegend = binding.chartAqiLineIndoorOutdoor.legend

        // The marker is built from the same lists the entries came from, so it is indexed like the
        // entries.
        val mv = ChartMarkerView(
            requireContext(),
            data.averageList,
            data.timeList
        )
        binding.chartAqiLineIndoorOutdoor.setMarkerView(mv)


        binding.chartAqiLineIndoorOutdoor.xAxis.textSize = 12f

        binding.chartAqiLineIndoorOutdoor.xAxis.position = XAxis.XAxisPosition.BOTTOM

        binding.chartAqiLineIndoorOutdoor.xAxis.setAvoidFirstLastClipping(true)


        binding.chartAqiLineIndoorOutdoor.xAxis.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.location_dashboard_text_light)
        )
        chartLegend.isEnabled = false
        binding.chartAqiLineIndoorOutdoor.setDescription("")
        binding.chartAqiLineIndoorOutdoor.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        binding.chartAqiLineIndoorOutdoor.setDrawGridBackground(false)
        binding.chartAqiLineIndoorOutdoor.axisLeft.setDrawLabels(true)
        binding.chartAqiLineIndoorOutdoor.axisLeft.setDrawGridLines(true)
        binding.chartAqiLineIndoorOutdoor.axisLeft.axisMinValue = 0f
        // The y axis runs from 0 to 50 above the highest plotted value. For example, a yMax of 120
        // gives a range of 0 to 170, leaving room above the curve.
        binding.chartAqiLineIndoorOutdoor.axisLeft.axisMaxValue = (data.mlistCharts.yMax + 50f)

        binding.chartAqiLineIndoorOutdoor.xAxis.setDrawLabels(true)
        binding.chartAqiLineIndoorOutdoor.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chartAqiLineIndoorOutdoor.axisRight.setDrawLabels(false)
        binding.chartAqiLineIndoorOutdoor.axisRight.setDrawGridLines(false)
        binding.chartAqiLineIndoorOutdoor.isHighlightPerDragEnabled = true
        binding.chartAqiLineIndoorOutdoor.setHighlightPerTapEnabled(true)

        binding.chartAqiLineIndoorOutdoor.setPinchZoom(true)
        binding.chartAqiLineIndoorOutdoor.setDoubleTapToZoomEnabled(false)
        binding.chartAqiLineIndoorOutdoor.setScaleEnabled(true)
        // The data is set after all axis and touch settings. invalidate then redraws,
        // animateX(700) draws the lines in over 700 ms, and the chart is made visible only at the
        // end.
        binding.chartAqiLineIndoorOutdoor.data = data.mlistCharts
        binding.chartAqiLineIndoorOutdoor.invalidate()
        binding.chartAqiLineIndoorOutdoor.animateX(700)
        binding.chartAqiLineIndoorOutdoor.visibility = View.VISIBLE
    }

}
