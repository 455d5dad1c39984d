/*
 * Gson response envelope whose "data" array is parsed as a list of DataRoomModel and stays null
 * when absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.DataRoomModel
import com.google.gson.annotations.SerializedName

open class ApiStatusGroupObject {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var dataModel: List<DataRoomModel>? = null
}
