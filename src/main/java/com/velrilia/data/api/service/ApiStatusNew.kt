/*
 * Gson response envelope whose "data" array is parsed as a list of DeviceModel and stays null when
 * absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.DeviceModel
import com.google.gson.annotations.SerializedName

open class ApiStatusNew {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var deviceModel: List<DeviceModel>? = null
}
