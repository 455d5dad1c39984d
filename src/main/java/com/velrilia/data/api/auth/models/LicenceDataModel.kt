/*
 * Gson target for licence details; JSON keys match field names exactly, capitals and underscores
 * included.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class LicenceDataModel {

    @SerializedName("licenceKey")
    var licenceKey: String? = null

    /**
     * Dates stay raw strings; no parsing or format check happens here.
     */
    @SerializedName("StartDate")
    var StartDate: String? = null

    @SerializedName("EndDate")
    var EndDate: String? = null

    @SerializedName("remaining_days")
    var remaining_days: Int? = null

    @SerializedName("licencePeriod")
    var licencePeriod: String? = null

    @SerializedName("amount")
    var amount: String? = null

    /**
     * Status and is_paid_before are nullable ints, null when the key is missing.
     */
    @SerializedName("Status")
    var Status: Int? = null

    @SerializedName("is_paid_before")
    var is_paid_before: Int? = null
}
