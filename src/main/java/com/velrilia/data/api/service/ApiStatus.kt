/*
 * Open Gson base for a response envelope: an integer status code and an optional message.
 */
package com.velrilia.data.api.service

import com.google.gson.annotations.SerializedName

open class ApiStatus {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null
}
