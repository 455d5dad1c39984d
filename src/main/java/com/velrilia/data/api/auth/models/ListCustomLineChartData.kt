/*
 * Same shape as the bar-chart holder, but wrapping MPAndroidChart LineData.
 */
package com.velrilia.data.api.auth.models

import com.github.mikephil.charting.data.LineData

class ListCustomLineChartData(
    var chartData: LineData,
    var minValue: String,
    var maxValue: String,
    var keyName: String,
    averageList: List<String>,
    timeList: List<String>
) {
    var averageList: List<String> = ArrayList()
    var timeList: List<String> = ArrayList()

    /**
     * Stores the caller's lists by reference; later changes to them show through.
     */
    init {
        this.averageList = averageList
        this.timeList = timeList
    }
}
