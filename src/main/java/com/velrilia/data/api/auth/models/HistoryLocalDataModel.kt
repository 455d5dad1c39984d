/*
 * Gson target for one chart's data: value and time string arrays with whole-number average, max
 * and min and a chart name.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class HistoryLocalDataModel {
    @SerializedName("averageArray")
    var averageArray: List<String> = ArrayList()

    @SerializedName("timeArray")
    var timeArray: List<String> = ArrayList()
    /**
     * A second time list, read from its own key; each list defaults to empty when its key is
     * missing.
     */
    @SerializedName("timeArray2")
    var timeArray2: List<String> = ArrayList()

    /**
     * These are Int, so a fractional JSON number here makes Gson fail the parse.
     */
    @SerializedName("avgValue")
    var avgValue: Int? = null

    @SerializedName("maxValue")
    var maxValue: Int? = null

    @SerializedName("minValue")
    var minValue: Int? = null


    @SerializedName("chartName")
    var chartName: String? = null

    var optionSelected: Boolean = false
    var selectedPosition: Int = 0
}
