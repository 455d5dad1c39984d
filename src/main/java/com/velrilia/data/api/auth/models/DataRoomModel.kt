/*
 * Maps the "grouplist" key to a single MyGroupModel, defaulting to a new instance.
 */
package com.velrilia.data.api.auth.models

import com.velrilia.data.ui.dashboard.MyGroupModel
import com.google.gson.annotations.SerializedName

class DataRoomModel {
    @SerializedName("grouplist")
    var myGroupModel: MyGroupModel = MyGroupModel()
}
