/*
 * Mutable request fields for assigning a device; numbers default to 0, serialno to the string "0".
 */
package com.velrilia.data.ui.dashboard.viewmodel

data class RequestAssignDeviceModel(
    var is_sub:Int=0,
    var floor_id:Int=0,
    var room_id:Int=0,
    var serialno:String="0"
)
