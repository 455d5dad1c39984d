/*
 * Describes a room that belongs to a floor. Each room carries its own device list and realtime
 * readings, plus selection and expansion flags.
 */
package com.velrilia.data.ui.dashboard.viewmodel

import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * floor_no ties a room back to its AddFloorModel by number. Unlike the floor, isExpanded defaults
 * to false here, and group_id has no SerializedName, so Gson matches it by field name.
 */
data class AddRoomModel(
  @SerializedName("room_no") var room_no: Int = 1,
  @SerializedName("room_name") var room_name: String = "",
  @SerializedName("floor_no") var floor_no: Int = 1,
  var roomSelected: Boolean = false,
  var floorSelected: Boolean = false,
  var selectedPosition: Int = 0,
  var group_id: String? = null,
  @SerializedName("devicelist") var listOfDevices: MutableList<AddDevicesModel> = mutableListOf(),
  @SerializedName("realtime") var realtime: MutableList<RealTimeDataModel> = mutableListOf(),
  var isExpanded:Boolean = false

) : Serializable
