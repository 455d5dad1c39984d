/*
 * Holds one device record that Gson fills from JSON. The record covers identity, location,
 * licence, online status and a realtime list. Most values are nullable, so a key missing from the
 * JSON leaves null. The last four fields have no annotation and carry defaults.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

class DeviceModel {
    @SerializedName("mapStatus")
    var mapStatus: Int? = null

    /**
     * These outdoor ids and names come in country, state and city triples, kept in separate
     * fields.
     */
    @SerializedName("citySelectOutdoorId")
    var citySelectOutdoorId: Int? = null
    @SerializedName("countrySelectOutdoorId")
    var countrySelectOutdoorId: Int? = null
    @SerializedName("stateSelectOutdoorId")
    var stateSelectOutdoorId: Int? = null
    @SerializedName("citySelectOutdoorName")
    var citySelectOutdoorName: String? = null
    @SerializedName("countrySelectOutdoorName")
    var countrySelectOutdoorName: String? = null
    @SerializedName("stateSelectOutdoorName")
    var stateSelectOutdoorName: String? = null

    @SerializedName("isdevicefrom")
    var isdevicefrom: Int? = null

    @SerializedName("serialNo")
    var serialNo: String? = null

    /**
     * Coordinates arrive as strings and must be parsed before any numeric use.
     */
    @SerializedName("devicelat")
    var devicelat: String? = null

    @SerializedName("devicelon")
    var devicelon: String? = null

    @SerializedName("last_updated")
    var last_updated: String? = null

    @SerializedName("timezone")
    var timezone: String? = null
    @SerializedName("timeago")
    var timeago: String? = null

    @SerializedName("hwid")
    var hwid: Int? = null

    @SerializedName("locationid")
    var locationid: String? = null

    @SerializedName("floor")
    var floor: Int? = null

    /**
     * Flags such as isOnline are kept as nullable Ints, so null, 0 and 1 are all distinct states.
     */
    @SerializedName("isOnline")
    var isOnline: Int? = null

    @SerializedName("is_DeviceLicence")
    var is_DeviceLicence: Int? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("deviceimage")
    var deviceimage: String? = null

    @SerializedName("devicename")
    var devicename: String? = null

    @SerializedName("area")
    var area: String? = null

    @SerializedName("vendorlogo")
    var vendorlogo: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("dev_type")
    var dev_type: String? = null

    @SerializedName("country")
    var country: String? = null

    /**
     * The "realtime" array fills realtimeData. Without that key the list stays empty rather than
     * null.
     */
    @SerializedName("realtime")
    var realtimeData: MutableList<RealTimeDataModel> = ArrayList()

    @SerializedName("dev_location_type")
    var dev_location_type: String? = null

    @SerializedName("location_name")
    var location_name: String? = null

    @SerializedName("dev_category")
    var dev_category: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("lat")
    var lat: String? = null

    @SerializedName("lon")
    var lon: String? = null
    @SerializedName("is_ppm")
    var is_ppm: Int? = null
    @SerializedName("is_aqi_in")
    var is_aqi_in: Int? = null

    var selectedFilterValue: Double? = 0.0
    var selectedPosition: Int = 0
    var optionSelected: Boolean = false
    var noSensorValue: Boolean = false
}
