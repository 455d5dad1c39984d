/*
 * Gson target for a group listing: group entries, unassigned devices, and device totals split by
 * status and by online state.
 */
package com.velrilia.data.api.auth.models

import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.google.gson.annotations.SerializedName

class GroupDataModel {
    /**
     * Both lists start empty and stay empty when their key is absent, since Gson runs these
     * initializers through the no-arg constructor.
     */
    @SerializedName("grouplist")
    var grouplist: List<MyGroupModel> = ArrayList()

    @SerializedName("not_assigned_device")
    var notAssignedDevice: List<AddDevicesModel> = ArrayList()

    /**
     * The totals have no default, so a missing key leaves null rather than zero.
     */
    @SerializedName("totalGoodDevice")
    var totalGoodDevice: Int? = null

    @SerializedName("totalModerateDevice")
    var totalModerateDevice: Int? = null

    @SerializedName("totalPoorDevice")
    var totalPoorDevice: Int? = null

    @SerializedName("totaldevice")
    var totaldevice: Int? = null

    @SerializedName("totalofflinedevice")
    var totalofflinedevice: Int? = null

    @SerializedName("totalonlinedevice")
    var totalonlinedevice: Int? = null

}
