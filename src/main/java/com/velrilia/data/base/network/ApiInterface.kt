/*
 * Declares the app's Retrofit service, where each method maps to one HTTP endpoint and Retrofit
 * builds the request from the annotations. Every path is an absolute URL on one of two hosts, so
 * these requests do not depend on the base URL of the Retrofit instance that creates the
 * interface. Most calls return RxJava Observables of AuthRepository response types. The profile
 * update and location lookup calls instead return a Retrofit Call of raw Gson JsonObject or
 * JsonArray, which the caller must execute or enqueue. The access token is passed on each call
 * through the Authorization header, and many calls also send ids as headers rather than as query
 * parameters.
 */
package com.velrilia.data.base.network

import com.velrilia.data.api.auth.AuthRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * All the service end points
 */
interface ApiInterface {

    /**
     * Api for registering a user
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/register")
    fun appRegister(@Field("name") name: String, @Field("email") email: String,
                         @Field("password") password: String, @Field("phonenumber") phonenumber: String): Observable<AuthRepository.LoginRepository>

    /**
     * Api for Login(Sign In) User
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/login")
    fun callAppLoginService(@Field("email") email: String?, @Field("password") password: String?): Observable<AuthRepository.LoginRepository>

    /**
     * Api for change password from inside app.
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/changePassword")
    fun callApiChangePassword(@Field("old_password") oldPassword: String?, @Field("new_password") newPassword: String?, @Header("Authorization") auth: String?, @Header("content-type") contentType: String?, @Header("accept") accept: String?): Observable<AuthRepository.ChangePasswordRepository>


    /**
     * Sends the same email and password form fields as callAppLoginService and parses the reply
     * into the same LoginRepository type, but it posts to the data host rather than the portal
     * host.
     */
    @FormUrlEncoded
    @POST("https://data.airdata.example/api/v1/login")
    fun callRequestToken(@Field("email") email: String?, @Field("password") password: String?): Observable<AuthRepository.LoginRepository>

    // #region Functions for Home screen List start

    /*Home screen web-service*/

    @GET("https://portal.airdata.example/api/v1/SensorsList")
    fun callFilterList(): Observable<AuthRepository.FilterListRepository>

    /**
     * The only input is the Authorization header. It is nullable, and Retrofit leaves out a header
     * whose value is null, so a null token sends the request with no Authorization header at all.
     */
    @GET("https://portal.airdata.example/api/v1/getuserdevices")
    fun callUserDevices(@Header("Authorization") authorization: String?): Observable<AuthRepository.DeviceListRepository>

    //#################GROUP WEBSEVICE
    @GET("https://portal.airdata.example/api/v1/GetGroupStructure")
    fun callApiGetGroupStructure(@Header("userid") userid: String,
                                 @Header("groupid")
                                 groupid: String, @Header("Authorization") auth: String): Observable<AuthRepository.GroupStructureRepository>

    /**
     * The floors are sent as one string in the floorlist field, with the count in total_floor as a
     * separate string, so the caller must keep the two consistent. Content-type and accept are
     * supplied by the caller on each call, not set here.
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/CreateGroup")
    fun callApiCreateGroup(@Field("user_id") user_id: String, @Field("group_name") group_name: String, @Field("total_floor") total_floor: String,
                           @Field("floorlist") floorList: String, @Header("Authorization") auth: String, @Header("content-type") contentType: String, @Header("accept") accept: String): Observable<AuthRepository.CreateGroupRepository>

    /**
     * Targets one floor, named by floor_id, inside the group named by group_id. All rooms travel
     * as a single roomlist string with their count in totalrooms. The reply type
     * AssignRoomToFloorRepository is shared with the device and delete calls below.
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/AssignRoomToFloor")
    fun callApiAssignRoomToFloor(@Field("user_id") user_id: String, @Field("group_id") group_id: String, @Field("totalrooms") totalrooms: String, @Field("floor_id") floor_id: String,
                                 @Field("roomlist") roomList: String, @Header("Authorization") auth: String, @Header("content-type") contentType: String, @Header("accept") accept: String): Observable<AuthRepository.AssignRoomToFloorRepository>

    /**
     * Sends the devices as one devicelist string for the given user and group. There is no floor
     * or room field, and the reply is parsed as AssignRoomToFloorRepository.
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/AdddevicetoFloorOrRoom")
    fun callApiAddDeviceToFloorOrRoom(@Field("user_id") user_id: String, @Field("group_id") group_id: String, @Field("devicelist") devicelist: String,
                                      @Header("Authorization") auth: String, @Header("content-type") contentType: String, @Header("accept") accept: String): Observable<AuthRepository.AssignRoomToFloorRepository>

    /**
     * All five form fields are non-null Strings, so every one of them is always sent, including
     * floor_id and room_id. The type field is passed through as given.
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/DeleteUserGroupById")
    fun callApiDeleteGroupById(@Field("user_id") user_id: String, @Field("group_id") group_id: String, @Field("type") type: String, @Field("floor_id") floor_id: String,
                               @Field("room_id") room_id: String, @Header("Authorization") auth: String, @Header("content-type") contentType: String, @Header("accept") accept: String): Observable<AuthRepository.AssignRoomToFloorRepository>

    /**
     * Takes the same fields as callApiCreateGroup plus group_id, and parses the reply into the
     * same CreateGroupRepository type, so a caller can handle create and update results with one
     * code path.
     */
    @FormUrlEncoded
    @POST("https://portal.airdata.example/api/v1/UpdateGroup")
    fun callApiUpdateGroup(@Field("group_id") group_id: String, @Field("user_id") user_id: String, @Field("group_name") group_name: String,
                           @Field("total_floor") total_floor: String, @Field("floorlist") floorList: String, @Header("Authorization") auth: String, @Header("content-type") contentType: String, @Header("accept") accept: String): Observable<AuthRepository.CreateGroupRepository>

    //################ GROUP WEBSEVICE END

    /*userProfileInfo webservice start*/

    /**
     * Http GET api for User profile info.
     * address,
     * name,
     * profileimage
     */
    @GET("https://portal.airdata.example/api/v1/getUserProfile")
    fun callGetUserProfile(@Header("Authorization") authorization: String?): Observable<AuthRepository.UserDetailsRepository>

    /**
     * Picks the device through the serialno header instead of the URL. Both headers are nullable,
     * and either one is omitted from the request when it is null.
     */
    @GET("https://portal.airdata.example/api/v1/getusersingledevices")
    fun callGetUserSingleDevices(@Header("Authorization") authorization: String?, @Header("serialno") serialno: String?): Observable<AuthRepository.UserSingleDeviceRepository>

    /**
     * Function to update user data,
     * like:
     * 1. first name
     * 2. last name
     * 3. address
     */
    @Multipart
    @POST("https://portal.airdata.example/api/v1/updateUserProfile")
    fun callUserUpdateProfileURL(@Part("firstname") firstname: RequestBody, @Part("lastname") lastname: RequestBody,
                                 @Part("address") address: RequestBody, @Header("Authorization") auth: String, @Header("accept") accept: String): Call<JsonObject>

    /**
     * Function to update user data,
     * like:
     * 1. first name
     * 2. last name
     * 3. address
     * 4. profile image
     */
    @Multipart
    @POST("https://portal.airdata.example/api/v1/updateUserProfile")
    fun callUserUpdateProfileWithImageURL(@Part("firstname") firstname: RequestBody, @Part("lastname") lastname: RequestBody,
                                  @Part("address") address: RequestBody, @Header("Authorization") auth: String, @Header("accept") accept: String,
                                  @Part imgProfile: MultipartBody.Part?): Call<JsonObject>

    /**
     * Http GET api for User Country List
     * getCountries
     */
    @GET("https://portal.airdata.example/api/v1/getCountries")
    fun callAllCountryWOS(@Header("accept") accept: String): Call<JsonArray>

    /**
     * Http GET api for User State List
     * getStates with a location id
     */
    @GET("https://portal.airdata.example/api/v1/getStates")
    fun callAllStateWOS(@Header("accept") accept: String, @Header("locationId") locationId: String): Call<JsonArray>
    /**
     * Http GET api for User City List
     * getCities with a location id
     */
    @GET("https://portal.airdata.example/api/v1/getCities")
    fun callAllCityWOS(@Header("accept") accept: String, @Header("locationId") locationId: String): Call<JsonArray>

    /* userProfileInfo Service end*/

    /*GET NEAREST LIST*/
    @GET("https://data.airdata.example/api/v1/getNearestLocation")
    fun callNearestLocationList(@Header("Authorization") authorization: String?, @Header("lat") lat: String?, @Header("lon") lon: String?): Observable<AuthRepository.GetNearestLocationRepository>

    /**
     * Calls the data host rather than the portal host, and sends the location, search type and
     * sendevid values as headers. All four are nullable, so any null one is simply missing from
     * the request.
     */
    @GET("https://data.airdata.example/api/v1/getLocationHistory24Hour")
    fun callLocal24HoursHistoryAPI(@Header("Authorization") authorization: String?, @Header("locationId") locationId: String?, @Header("searchtype") searchtype: String?, @Header("sendevid") sendevid: String?): Observable<AuthRepository.LocalHistoryRepository>

    // #region Functions for Home screen List end

    /**
     * Groups Apis start
     * Group Webservice
     */
    /*
     * Get all groups of a user
     */
    @GET("https://portal.airdata.example/api/v1/GetUserAllGroups")
    fun callApiGetUserAllGroup(@Header("userid") userid: String, @Header("Authorization") auth: String): Observable<AuthRepository.GetUserAllGroupRepository>

    /*
     * Get the user's devices together with their groups
     */
    @GET("https://portal.airdata.example/api/v1/GetUserDevicesWithGroups")
    fun callApiGetUserDevicesWithGroup(@Header("Authorization") auth: String): Observable<AuthRepository.GetUserDevicesWithGroupRepository>

    /* Groups Apis end*/

    @GET("https://portal.airdata.example/api/v1/get24hourhistory")
    fun callSecure24HoursHistoryAPI(@Header("Authorization") authorization: String?, @Header("serialno") serialno: String, @Header("sensorid") sensorid: String): Observable<AuthRepository.HistoryRepository>

    /**
     * Has the same signature and HistoryRepository reply type as the 24-hour call above; only the
     * path differs. Here serialno and sensorid are non-null, so both headers are always sent.
     */
    @GET("https://portal.airdata.example/api/v1/getmonthhistory")
    fun callSecureMonthHistoryAPI(@Header("Authorization") authorization: String?, @Header("serialno") serialno: String, @Header("sensorid") sensorid: String): Observable<AuthRepository.HistoryRepository>

    /**
     * Takes the same three headers as the other history calls, so a caller can switch time range
     * by choosing the method without changing its arguments or how it parses the reply.
     */
    @GET("https://portal.airdata.example/api/v1/getonehourhistory")
    fun callSecureOneHourHistoryAPI(@Header("Authorization") authorization: String?, @Header("serialno") serialno: String, @Header("sensorid") sensorid: String): Observable<AuthRepository.HistoryRepository>

    /**
     * Completes the set of portal history calls, which cover one hour, 24 hours, a week and a
     * month. Each one returns HistoryRepository and differs only in its path.
     */
    @GET("https://portal.airdata.example/api/v1/getweekhistory")
    fun callSecureWeekHistoryAPI(@Header("Authorization") authorization: String?, @Header("serialno") serialno: String, @Header("sensorid") sensorid: String): Observable<AuthRepository.HistoryRepository>
}
