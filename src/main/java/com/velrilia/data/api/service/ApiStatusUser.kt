/*
 * Gson response envelope whose "data" object is parsed as UserModel and stays null when absent.
 */
package com.velrilia.data.api.service

import com.velrilia.data.api.auth.models.UserModel
import com.google.gson.annotations.SerializedName

open class ApiStatusUser {

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var userData: UserModel? = null
}
