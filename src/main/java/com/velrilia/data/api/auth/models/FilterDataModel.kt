/*
 * Gson model holding a single optional sensor name, read from the JSON key "sensorName".
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class FilterDataModel {

    @SerializedName("sensorName")
    var sensorName: String? = null
}
