/*
 * Configures a line chart of sensor history in the account screen and formats its timestamps for
 * display. getLineChartData takes the first dataset from a list, builds a min/max legend coloured
 * for the given sensor, and sets axes, markers, zoom and background before handing the prepared
 * chart data to the view. customChartDate turns full timestamps into short labels whose pattern
 * depends on the mDoRequestForTimeHistory mode. setBestWorstDate parses two timestamps chosen by
 * index from a time list.
 */
package com.velrilia.data.ui.myaccounts.view

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.ChartMarkerView
import com.velrilia.data.api.auth.models.ListCustomLineChartData
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fragment holding a view binding that exposes two history charts, a bar chart and a line chart;
 * this code only shows the line chart and hides the bar chart.
 */
class MyAccountsFragment : BaseFragment(), SelectedComponents {

    private lateinit var binding: FragmentMyAccountsBinding

    /**
     * Selects the label pattern in customChartDate; the branches there recognise "24Hrs", "7DAYS"
     * and "1MONTH", and the default is the 24-hour mode.
     */
    private var mDoRequestForTimeHistory = "24Hrs"

    /**
     * Only dataList[0] is used, so the list must hold at least one element or the indexing throws;
     * component.sensorname must be non-null because it is force-unwrapped.
     */
    private fun getLineChartData(
        dataList: ArrayList<ListCustomLineChartData>,
        component: RealTimeDataModel,
    ) {
        val data = dataList[0]

        val legend: Legend = binding.chartAqiLineHistoryData.legend
        legend.setTextColor(Color.BLACK)
        legend.position = Legend.LegendPosition.ABOVE_CHART_RIGHT
        legend.form = Legend.LegendForm.SQUARE
        legend.xEntrySpace = 3f
        legend.yEntrySpace = 5f


        // The custom min/max legend is built only when both bounds exist; otherwise the chart
        // keeps its default legend entries.
        if (data.minValue != null && data.maxValue != null) {
            val valueMin: Double = data.minValue.toDouble()
            val valueMax: Double = data.maxValue.toDouble()

            // The "##.##" pattern drops trailing zeros and keeps at most two decimals, so a
            // minimum of 7.0 shows as "MIN 7" and a maximum of 41.5 as "MAX 41.5".
            val labels = arrayOf(
                "MIN " + DecimalFormat("##.##").format(valueMin),
                "MAX " + DecimalFormat("##.##").format(valueMax))
            val colors: IntArray = IntArray(2)
            // Each legend swatch gets the colour that getMinMaxColor returns for this sensor and
            // that bound, in the same order as the labels.
            colors[0] = getMinMaxColor(component.sensorname!!, data.minValue)
            colors[1] = getMinMaxColor(component.sensorname!!, data.maxValue)
            legend.setCustom(colors, labels)
        }

        binding.chartAqiLineHistoryData.setDrawMarkerViews(true)
        // The marker receives the average and time lists, so a tapped or dragged point can be
        // shown with its value and timestamp.
        val mv: MarkerView =
            ChartMarkerView(requireContext(), data.averageList, data.timeList)
        binding.chartAqiLineHistoryData.setMarkerView(mv)

        binding.chartAqiLineHistoryData.legend.isEnabled = true


        binding.chartAqiLineHistoryData.xAxis.textSize = 12f
        binding.chartAqiLineHistoryData.xAxis.position = XAxis.XAxisPosition.BOTTOM

        binding.chartAqiLineHistoryData.xAxis.setAvoidFirstLastClipping(true)
        binding.chartAqiLineHistoryData.xAxis.textColor = ContextCompat.getColor(
            requireContext(),
            R.color.location_dashboard_text_light
        )
        binding.chartAqiLineHistoryData.xAxis.gridColor = Color.LTGRAY
        binding.chartAqiLineHistoryData.xAxis.setDrawGridLines(true)
        binding.chartAqiLineHistoryData.xAxis.setDrawAxisLine(true)

        binding.chartAqiLineHistoryData.axisRight.textColor = Color.LTGRAY
        binding.chartAqiLineHistoryData.axisRight.gridColor = Color.LTGRAY
        binding.chartAqiLineHistoryData.axisRight.setDrawGridLines(true)

        binding.chartAqiLineHistoryData.axisLeft.textSize = 14f
        binding.chartAqiLineHistoryData.axisRight.isEnabled = true


        binding.chartAqiLineHistoryData.axisLeft.setDrawGridLines(true)

        binding.chartAqiLineHistoryData.axisLeft.textColor = ContextCompat.getColor(
            requireContext(),
            R.color.location_dashboard_text_light
        )
        binding.chartAqiLineHistoryData.axisLeft.gridColor = ContextCompat.getColor(
            requireContext(),
            R.color.location_dashboard_chart_grid
        )
        // This fixes the lower bound at zero before the sensor-specific start-at-zero setting
        // further down.
        binding.chartAqiLineHistoryData.axisLeft.setAxisMinValue(0f)

        binding.chartAqiLineHistoryData.isHighlightPerDragEnabled = true
        binding.chartAqiLineHistoryData.isHighlightPerTapEnabled = true
        binding.chartAqiLineHistoryData.setPinchZoom(true)

        binding.chartAqiLineHistoryData.setDoubleTapToZoomEnabled(false)
        binding.chartAqiLineHistoryData.setScaleEnabled(true)

        val leftAxis = binding.chartAqiLineHistoryData.axisLeft
        // Temperature can be negative, so its axis must not be forced to start at zero
        if (component.sensorname.equals("t", ignoreCase = false)) {
            leftAxis.setStartAtZero(false)
        } else {
            leftAxis.setStartAtZero(true)
        }
        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine(true)
        // Passing false asks for about six labels without forcing exactly six.
        leftAxis.setLabelCount(6, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setSpaceTop(15f)

        var rightAxis: YAxis = binding.chartAqiLineHistoryData.axisRight
        // This call comes after axisRight.isEnabled = true above, and the later setting wins, so
        // the right axis is hidden.
        rightAxis.setEnabled(false)
        rightAxis.setLabelCount(4, false)


        binding.chartAqiLineHistoryData.setDescription("")


        binding.chartAqiLineHistoryData.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.chartAqiLineHistoryData.setDrawGridBackground(false)

        binding.chartAqiLineHistoryData.data = data.mlistCharts
        // The X animation lasts 700 milliseconds.
        binding.chartAqiLineHistoryData.animateX(700)

        // INVISIBLE keeps the bar chart's layout space, so the line chart replaces it without the
        // layout moving.
        binding.chartAqiBarHistoryData.visibility = View.INVISIBLE
        binding.chartAqiLineHistoryData.visibility = View.VISIBLE

        // Short sensor codes map to readable names: "t" becomes "Temp" and "h" becomes "Hum", and
        // all other names stay as they are.
        var name: String = component.sensorname!!
        if (name == "t") {
            name = "Temp"
        } else if (name == "h") {
            name = "Hum"
        }
        if (name != "pm25" && name != "pm10" && name != "pm1" && name != "AQI-US" && name != "AQI-IN") {
            val label = name + " (" + component.unit + ")"
        }
    }

    /**
     * Reads timeList at both indices, so each index must be within the list; a timestamp that does
     * not match the pattern is logged rather than thrown.
     */
    private fun setBestWorstDate(
        timeList: List<String?>,
        maxIndex: Int,
        minIndex: Int,
    ) {
        try {
            // The single "H" in the pattern accepts hours written with one or two digits.
            val worstDate: Date =
                SimpleDateFormat("yyyy-MM-dd H:mm:ss").parse(timeList[minIndex])
            val bestDate: Date =
                SimpleDateFormat("yyyy-MM-dd H:mm:ss").parse(timeList[maxIndex])

        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns an empty string for null or empty input and also when parsing fails, so callers
     * always get a non-null label.
     */
    fun customChartDate(mytime: String?): String {
        var finalDate: String = ""
        var spf: SimpleDateFormat? = null
        var spfRequest: SimpleDateFormat? = null
        if (mytime != null && mytime.length != 0) {
            // Every mode parses the same full timestamp; only the output differs. For example, a
            // timestamp ending in 09:05:00 becomes "9:05" in 24Hrs mode, while 7DAYS and 1MONTH
            // show it as day/month such as "03/07".
            if (mDoRequestForTimeHistory == "24Hrs") {
                spf =
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US
                    )
                spfRequest = SimpleDateFormat(
                    "H:mm",
                    Locale.US
                )
            } else if (mDoRequestForTimeHistory == "7DAYS") {
                spf =
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US
                    )
                spfRequest = SimpleDateFormat(
                    "dd/MM",
                    Locale.US
                )
            } else if (mDoRequestForTimeHistory == "1MONTH") {

                spf =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

                spfRequest = SimpleDateFormat(
                    "dd/MM",
                    Locale.US
                )
            }

            var newDate: Date? = null
            try {
                // A ParseException leaves newDate null, so the format step below is skipped and
                // the empty string is returned.
                newDate = spf!!.parse(mytime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            newDate?.let { finalDate = spfRequest!!.format(it) }
        }
        return finalDate
    }

}
