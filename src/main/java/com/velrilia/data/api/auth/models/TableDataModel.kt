/*
 * Gson target holding a sensor name, location id and chart entry list.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class TableDataModel {

    @SerializedName("sensorName")
    var sensorName: String = ""

    @SerializedName("locationId")
    var locationId: String = ""

    /**
     * Filled from the JSON key Data.
     */
    @SerializedName("Data")
    var historyDataModel: List<HistoryLocalDataModel> = ArrayList()

}
