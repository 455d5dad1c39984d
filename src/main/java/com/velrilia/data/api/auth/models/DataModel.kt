/*
 * Holds the body of an API response that Gson fills. It can carry a token, error strings, a user,
 * sensor filters, group details, and lists of floors and groups. The list fields start as empty
 * ArrayLists, so callers can iterate them even when a key is absent.
 */
package com.velrilia.data.api.auth.models

import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.google.gson.annotations.SerializedName

class DataModel {



    @SerializedName("token")
    var token: String? = null

    @SerializedName("error")
    var error: MutableList<String>? = null

    @SerializedName("user")
    var user: UserModel? = null

    @SerializedName("SensorList")
    var sensorList: MutableList<FilterDataModel> = ArrayList()

    @SerializedName("group_name")
    var groupName: String? = null

    @SerializedName("totalFloors")
    var totalFloors: Int? = null

    @SerializedName("user_id")
    var userId: Int? = null

    /**
     * The JSON key "id" lands in groupId.
     */
    @SerializedName("id")
    var groupId: Int? = null
    @SerializedName("floorlist")
    var floorlist: MutableList<AddFloorModel> = ArrayList()

    @SerializedName("grouplist")
    var grouplist: MutableList<MyGroupModel> = ArrayList()



}
