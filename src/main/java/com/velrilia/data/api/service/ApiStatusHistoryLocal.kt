/*
 * Gson response envelope with a Boolean status, unlike the integer envelopes, and "data" parsed as
 * TableDataModel, defaulting to an empty instance.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.TableDataModel
import com.google.gson.annotations.SerializedName

open class ApiStatusHistoryLocal {

    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var tableObject: TableDataModel = TableDataModel()
}
