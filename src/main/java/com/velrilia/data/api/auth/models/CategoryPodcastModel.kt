/*
 * Holds one category record that Gson fills from JSON, matching each field to the key in its
 * @SerializedName. It implements Serializable so a whole record can be passed around with Java
 * serialization. Text comes in paired _eng and _portu fields.
 */
package com.velrilia.data.api.auth.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CategoryPodcastModel:Serializable {

    @SerializedName("is_featured")
    var is_featured:Int?=null


    /**
     * image_path starts as an empty string, unlike the other fields, so it stays non-null when the
     * JSON has no such key.
     */
    @SerializedName("image_path")
    var image_path:String?="";

    @SerializedName("favourite")
    var favourite:Int?=null



    @SerializedName("categories_id")
    var categories_id:String?=null

    @SerializedName("category_name_eng")
    var category_name_eng:String?=null

    @SerializedName("category_name_portu")
    var category_name_portu:String?=null

    @SerializedName("id")
    var id:Int?=null

    @SerializedName("title_eng")
    var title_eng:String?=null

    @SerializedName("title_portu")
    var title_portu:String?=null

    @SerializedName("description_eng")
    var description_eng:String?=null

    @SerializedName("description_portu")
    var description_portu:String?=null

    @SerializedName("image")
    var image:String?=null
}
