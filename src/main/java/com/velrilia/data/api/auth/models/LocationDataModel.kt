/*
 * Gson model of one location with its id, name, search type and list of real-time air readings;
 * the search type stays "" and the list stays empty when their keys are absent.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class LocationDataModel {

    @SerializedName("locationId")
    var locationId: String? = null

    @SerializedName("searchType")
    var searchType: String = ""

    @SerializedName("locationName")
    var locationName: String? = null

    @SerializedName("airComponentsList")
    var airComponentsList: List<RealTimeDataModel> = ArrayList()
}
