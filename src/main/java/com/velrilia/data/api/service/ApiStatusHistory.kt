/*
 * Gson response envelope whose "data" object is parsed as HistoryDataModel into historyDataList,
 * null when absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.HistoryDataModel
import com.google.gson.annotations.SerializedName

open class ApiStatusHistory {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var historyDataList: HistoryDataModel? = null
}
