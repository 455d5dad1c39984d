/*
 * Gson model of a user profile as the server sends it, with the JSON key of each field given by
 * its SerializedName. Every field is a nullable String except id, which keeps 0 when the JSON
 * carries no id.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class UserModel {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("firstname")
    var firstname: String? = null

    @SerializedName("lastname")
    var lastname: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("phonenumber")
    var phonenumber: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("profileImg")
    var profileImg: String? = null

    @SerializedName("updated_at")
    var updated_at: String? = null
}
