/*
 * Group record read from and written to JSON by Gson, combining server data (floors, realtime
 * readings, devices) with on-screen selection and expansion state; Java serialization also covers
 * the nested floor, device and realtime lists.
 */
package com.velrilia.data.ui.dashboard

import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep these defaults, such as group_id "1". The key "devicelist" fills listOfDevices, and
 * unannotated fields use their own names.
 */
data class MyGroupModel(
        @SerializedName("group_id")
        var group_id: String = "1",
        @SerializedName("group_name")
        var group_name: String = "",
        @SerializedName("floorlist")
        var floorlist: MutableList<AddFloorModel> = mutableListOf(),
        @SerializedName("realtime")
        var realtime: List<RealTimeDataModel> = mutableListOf(),
        @SerializedName("devicelist")
        var listOfDevices: MutableList<AddDevicesModel> = mutableListOf(),
        var groupSelected: Boolean = false,
        var isExpanded: Boolean = false,
        var selectedPosition: Int = 0,
        var selectedID: String? = null,
        var type: Int? = null,
        var sensorValue: Double? = null
) : Serializable
