/*
 * Shows history data for a sensor component as a bar chart, filled from the first entry of the
 * chart data list. The single method sets up the legend, tap marker, axes and zoom on the bar
 * chart view, then attaches the prepared chart data, animates it, and swaps the bar chart in for
 * the line chart in the same binding.
 */
package com.velrilia.data.ui.myaccounts.view

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.ChartMarkerView
import com.velrilia.data.api.auth.models.ListCustomBarChartData
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import java.text.DecimalFormat

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * Assigned outside the shown code, and must be set before the chart method runs, or reading it
     * throws.
     */
    private lateinit var binding: FragmentMyAccountsBinding

    private fun getBarChartData(
        dataList: ArrayList<ListCustomBarChartData>,
        component: RealTimeDataModel
    ) {
        // Only the first entry is used, and an empty list throws here.
        val data = dataList[0]

        val l = binding.chartAqiBarHistoryData.legend
        l.textColor = Color.BLACK
        l.position = Legend.LegendPosition.ABOVE_CHART_RIGHT
        l.form = Legend.LegendForm.SQUARE
        l.xEntrySpace = 5f
        l.yEntrySpace = 5f

        // The MIN/MAX legend is only built when both bounds exist, so a missing bound leaves the
        // legend with its default entries.
        if (data.getMaxValue() != null && data.getMinValue() != null) {
            val valueMin = data.getMinValue().toDouble()
            val valueMax = data.getMaxValue().toDouble()

            // Each label's colour comes from the sensor name and its own bound, so MIN and MAX can
            // differ in colour. The "##.##" pattern keeps at most two decimals, so 3.14159 reads
            // "MIN 3.14" and 7.0 reads "MAX 7".
            l.setCustom(
                intArrayOf(
                    getMinMaxColor(
                        component.sensorname!!, data.getMinValue()
                    ), getMinMaxColor(
                        component.sensorname!!, data.getMaxValue()
                    )
                ), arrayOf(
                    "MIN " + DecimalFormat("##.##").format(valueMin),
                    "MAX " + DecimalFormat("##.##").format(valueMax)
                )
            )
        }

        binding.chartAqiBarHistoryData.setDrawMarkerViews(true)
        // The marker gets the average and time lists, so a highlighted bar can show its matching
        // values. Tap and drag highlighting is turned on further down.
        val mv = ChartMarkerView(
            requireContext(),
            data.getAverageList(),
            data.getTimeList()
        )
        binding.chartAqiBarHistoryData.setMarkerView(mv)
        binding.chartAqiBarHistoryData.legend.isEnabled = false
        binding.chartAqiBarHistoryData.xAxis.textSize = 12f
        binding.chartAqiBarHistoryData.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chartAqiBarHistoryData.xAxis.setAvoidFirstLastClipping(true)
        binding.chartAqiBarHistoryData.xAxis.textColor = ContextCompat.getColor(
            requireContext(), R.color.location_dashboard_text_light
        )
        binding.chartAqiBarHistoryData.xAxis.gridColor = Color.RED
        binding.chartAqiBarHistoryData.xAxis.setDrawGridLines(false)
        binding.chartAqiBarHistoryData.xAxis.setDrawAxisLine(true)
        binding.chartAqiBarHistoryData.axisRight.textColor = Color.RED
        binding.chartAqiBarHistoryData.axisRight.gridColor = Color.RED
        binding.chartAqiBarHistoryData.axisRight.setDrawGridLines(true)
        binding.chartAqiBarHistoryData.axisLeft.textSize = 14f
        binding.chartAqiBarHistoryData.axisLeft.setDrawGridLines(true)
        binding.chartAqiBarHistoryData.axisLeft.textColor = ContextCompat.getColor(
            requireContext(), R.color.location_dashboard_text_light
        )
        binding.chartAqiBarHistoryData.axisLeft.gridColor = ContextCompat.getColor(
            requireContext(), R.color.location_dashboard_chart_grid
        )
        binding.chartAqiBarHistoryData.axisLeft.setAxisMinValue(0f)

        binding.chartAqiBarHistoryData.isHighlightPerDragEnabled = true
        binding.chartAqiBarHistoryData.isHighlightPerTapEnabled = true

        binding.chartAqiBarHistoryData.setPinchZoom(true)
        binding.chartAqiBarHistoryData.setDoubleTapToZoomEnabled(false)
        binding.chartAqiBarHistoryData.setScaleEnabled(true)

        val leftAxis = binding.chartAqiBarHistoryData.axisLeft
        // The match is case-sensitive. A null sensor name gives false here, so that axis starts at
        // zero. This runs after the fixed zero minimum set above, so this choice has the last word
        // on where the axis starts.
        if (component.sensorname.equals(("t"), false)) {
            leftAxis.setStartAtZero(false)
        } else {
            leftAxis.setStartAtZero(true)
        }
        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine(true)
        // Asks for about six labels without forcing that exact count.
        leftAxis.setLabelCount(6, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // Leaves 15 percent headroom above the tallest bar.
        leftAxis.setSpaceTop(15f)

        val rightAxis = binding.chartAqiBarHistoryData.axisRight
        rightAxis.setEnabled(false)
        rightAxis.setLabelCount(4, false)

        binding.chartAqiBarHistoryData.setDescription("")

        // The data is attached only after all styling is done, and the animation then draws it
        // rising over 700 ms.
        binding.chartAqiBarHistoryData.data = data.getMlistCharts()
        binding.chartAqiBarHistoryData.animateY(700)
        binding.chartAqiBarHistoryData.visibility = View.VISIBLE
        // Using INVISIBLE rather than GONE keeps the line chart's layout space, so the bar chart
        // does not shift.
        binding.chartAqiLineHistoryData.visibility = View.INVISIBLE
    }

}
