/*
 * Gson response envelope whose "data" array becomes a list of LocationDataModel and stays an empty
 * list when absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.LocationDataModel
import com.google.gson.annotations.SerializedName

open class ApiStatusLocation {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var locationList: List<LocationDataModel> = ArrayList()
}
