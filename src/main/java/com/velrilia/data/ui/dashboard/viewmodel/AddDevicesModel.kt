/*
 * Holds one device record as mapped by Gson from JSON, with the serial number accepted under
 * "serialNo" or "serialno" and a list of realtime readings, alongside floor, room, assignment and
 * selection fields.
 */
package com.velrilia.data.ui.dashboard.viewmodel

import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with no arguments. Fields without
 * SerializedName, such as floorNumber or deviceSelected, are matched by Gson under their own
 * property names.
 */
data class AddDevicesModel(
    @SerializedName(value = "serialNo", alternate = ["serialno"]) var deviceID: String = "1",
    @SerializedName("devicename") var deviceName: String = "",
    @SerializedName("hwid") var hwid: Int? = null,
    @SerializedName("devicelat") var devicelat: String? = null,
    @SerializedName("devicelon") var devicelon: String? = null,
    @SerializedName("deviceimage") var deviceimage: String = "",
    @SerializedName("isOnline") var isOnline: Int? = null,
    @SerializedName("last_updated") var lastUpdated: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("timeago") var timeago: String? = null,
    @SerializedName("realtime") var realtime: List<RealTimeDataModel> = ArrayList(),
    var assignFloorOrRoom: String = "",
    var floorNumber: Int = 1,
    var roomNumber: Int = 0,
    var deviceAssign: Boolean = false,
    var deviceSelected: Boolean = false,
    var selectedPosition: Int = 0,
    var selectedFilterValue: Double? = 0.0,
    var noSensorValue: Boolean = false
) : Serializable
