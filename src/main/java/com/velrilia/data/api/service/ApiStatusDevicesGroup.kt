/*
 * Gson response envelope whose "data" object is parsed as GroupDataModel and stays null when
 * absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.GroupDataModel
import com.google.gson.annotations.SerializedName

open class ApiStatusDevicesGroup {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var dataModel: GroupDataModel? = null
}
