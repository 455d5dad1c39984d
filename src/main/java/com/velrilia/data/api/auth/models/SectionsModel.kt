/*
 * Serializable Gson target for a section: id, design type and name, each null when absent.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SectionsModel:Serializable{
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("design_type")
    var design_type: Int? = null

    @SerializedName("section_name")
    var section_name: String? = null
}
