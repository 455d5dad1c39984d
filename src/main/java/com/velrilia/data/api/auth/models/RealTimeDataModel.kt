/*
 * Serializable Gson target for one sensor reading, also buildable directly from id, name, value
 * and unit.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RealTimeDataModel : Serializable {
    @SerializedName("sensorData")
    var sensorData: Double? = null

    @SerializedName("senDevId")
    var senDevId: String? = null

    /**
     * Reads either sensorname or sensorName from JSON; always writes sensorname.
     */
    @SerializedName(value = "sensorname", alternate = ["sensorName"])
    var sensorname: String? = null

    @SerializedName("sensorid")
    var sensorid: Int? = null

    @SerializedName("unit")
    var unit: String? = null

    @SerializedName("sensorvalue")
    var sensorvalue: Double? = null

    @SerializedName("sensorUnit")
    var sensorUnit: String? = null

    /**
     * Unannotated and non-null; stays 0.0 unless set.
     */
    var nearestSensorvalue: Double = 0.0

    /**
     * Lets Gson build an instance with the property initializers applied.
     */
    constructor()

    /**
     * Leaves sensorData, senDevId and sensorUnit null and nearestSensorvalue at 0.0.
     */
    constructor(
        sensorid: Int?,
        sensorname: String?,
        sensorvalue: Double?,
        unit: String?
    ) {
        this.sensorid = sensorid
        this.sensorname = sensorname
        this.sensorvalue = sensorvalue
        this.unit = unit
    }

}
