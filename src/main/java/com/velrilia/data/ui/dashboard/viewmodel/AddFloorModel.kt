/*
 * Holds one floor's data as parsed by Gson from JSON keys such as roomlist, devicelist and
 * realtime. Each floor nests AddRoomModel entries beside its own floor-level devices and readings.
 */
package com.velrilia.data.ui.dashboard.viewmodel

import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor and JSON keys that
 * are missing keep these defaults. Fields without annotations, such as floorSelected, use their
 * own names as keys, and isExpanded starts true.
 */
data class AddFloorModel(
  @SerializedName("floor_no") var floor_no: Int = 1,
  @SerializedName("floor_name") var floor_name: String = "",
  @SerializedName("roomlist") var listOfRoom: MutableList<AddRoomModel> = mutableListOf(),
  @SerializedName("devicelist") var listOfDevices: MutableList<AddDevicesModel> = mutableListOf(),
  @SerializedName("realtime") var realtime: MutableList<RealTimeDataModel> = mutableListOf(),
  var floorSelected: Boolean = false,
  var selectedPosition: Int = 0,
  var is_sub: Int = 0,
  var floor_id: Int = 0,
  var room_id: Int = 0,
  var serialno: String = "0",
  var isExpanded:Boolean = true,
  @SerializedName("group_id") var group_id: String? = null

) : Serializable
