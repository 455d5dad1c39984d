/*
 * Gson target for one sensor's history: average, max and min, plus matching string arrays of
 * values and times, and a unit.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class HistoryDataModel {
    @SerializedName("sensorName")
    var sensorName: String? = null

    @SerializedName("average")
    var average: Double? = null

    @SerializedName("max")
    var max: Double? = null

    @SerializedName("min")
    var min: Double? = null

    @SerializedName("avrangearray")
    var avrangearray: List<String> = ArrayList()

    @SerializedName("timearray")
    var timearray: List<String> = ArrayList()

    @SerializedName("unit")
    var unit: String? = null

    /**
     * These two are unannotated, so Gson maps them under their own field names; the defaults stand
     * when absent.
     */
    var optionSelected: Boolean = false
    var selectedPosition: Int = 0
}
