/*
 * Gson response envelope whose "data" object is parsed as DataModel, defaulting to a new DataModel
 * when absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.DataModel
import com.google.gson.annotations.SerializedName

open class ApiStatusSensor {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var dataModel: DataModel = DataModel()
}
