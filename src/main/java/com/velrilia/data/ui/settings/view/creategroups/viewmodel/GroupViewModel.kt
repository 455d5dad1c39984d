/*
 * Sends group, floor, room and device requests through ApiInterface and publishes each outcome in
 * LiveData fields that a screen observes. Every public method subscribes to the service's stream
 * and moves results to the Android main thread, because LiveData values may only be set there. It
 * also binds the subscription to compositeDisposable through autoDispose. Success and FAIL replies
 * write an operation-specific status field, but status and responseMessage are shared by several
 * methods, so an observer cannot tell from those two alone which request answered. HTTP errors are
 * parsed as JSON: only a body status of 9 reaches session_status, while unparsable bodies and
 * non-HTTP errors go to isError().
 */
package com.velrilia.data.ui.settings.view.creategroups.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.velrilia.data.api.auth.models.DataModel
import com.velrilia.data.api.auth.models.DataRoomModel
import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.base.BaseViewModel
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.network.ApiInterface
import com.velrilia.data.rxjava.autoDispose
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.HttpException

/**
 * The constructor receives the ApiInterface that every request below is sent through; this class
 * keeps no other state apart from the LiveData fields.
 */
class GroupViewModel(private val apiService: ApiInterface) : BaseViewModel() {

    /**
     * This status is written by FAIL replies of create and update, by successes of the device list
     * and group structure calls, and by both outcomes of callGetUserAllGroup.
     */
    val status: MutableLiveData<Int?> = MutableLiveData()
    val assign_room_status: MutableLiveData<Int?> = MutableLiveData()
    val create_group_status: MutableLiveData<Int?> = MutableLiveData()
    val update_group_status: MutableLiveData<Int?> = MutableLiveData()
    val assign_device_status: MutableLiveData<Int?> = MutableLiveData()
    /**
     * This field holds the raw JSON text of the body's status element. For a body {"status":"9"}
     * it is set to the string with its quotes kept, "\"9\"", while for {"status":9} it is set to
     * "9".
     */
    val session_status: MutableLiveData<String?> = MutableLiveData()
    val deleteStatus: MutableLiveData<Int?> = MutableLiveData()
    /**
     * This field is shared by all methods except callMyDevicesListRequest, so it always holds the
     * message of whichever reply arrived last.
     */
    val responseMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * This field is filled by successful replies of both callCreateGroups and callUpdateGroups.
     */
    val responseCreateGroup: MutableLiveData<DataModel> = MutableLiveData()
    val resMyGroupList: MutableLiveData<DataModel> = MutableLiveData()
    val resGroupStructure: MutableLiveData<List<DataRoomModel>> = MutableLiveData()
    val listOfDevices: MutableLiveData<List<DeviceModel>> = MutableLiveData()

    /**
     * The floors are sent as one pre-built string in floorlist, and total_floor is passed as
     * given. A SUCCESS reply sets create_group_status, responseMessage and responseCreateGroup. A
     * FAIL reply sets only the shared status and responseMessage. Any other status value changes
     * nothing.
     */
    fun callCreateGroups(user_id: String,
                         group_name: String,
                         total_floor: String,floorlist: String,
                         auth: String,
                         contentType: String,
                         accept: String) {

        // The observeOn step must come before subscribe, so that both callbacks run on the main
        // thread where `.value` assignment is allowed.
        apiService?.callApiCreateGroup(user_id,group_name,
            total_floor,floorlist,
            auth, contentType, accept)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->

                if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                    create_group_status.value = response.status
                    responseMessage.value = response.message
                    responseCreateGroup.value = response.dataModel

                } else if (response.status == ApiConstants.ResponseStatus.FAIL.status) {

                    status.value = response.status
                    responseMessage.value = response.message

                }

            }, { error ->
                if (error is HttpException) {
                    // This reads the HTTP error body as text. If the body is not a JSON object,
                    // the parse on the next line throws.
                    var responseString=error.response()?.errorBody()?.string()
                    val parser = JsonParser()
                    // A parse failure reports the original HttpException through isError(). The
                    // labelled return then leaves only this error callback, which skips the
                    // session check.
                    val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                    val message = elem.get("message").toString().replace("\"", "")
                    // The message is only logged and is not passed to responseMessage, so
                    // observers of that field see nothing for HTTP errors.
                    Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                    // status "9" is reported through session_status
                    if(elem.get("status").toString().replace("\"", "") == "9")
                    {
                        // Only status 9 is surfaced. Any other HTTP error with a readable body is
                        // logged and produces no LiveData change at all.
                        session_status.value = elem.get("status").toString()
                    }} else isError().value = error })
            ?.autoDispose(compositeDisposable)



    }










    /**
     * This works like callCreateGroups, but group_id selects the group to change. Success writes
     * update_group_status, and also responseCreateGroup, the same field that creation fills.
     */
    fun callUpdateGroups(group_id: String,
                         user_id: String,
                         group_name: String,
                         total_floor: String, floorlist: String,
                         auth: String,
                         contentType: String,
                         accept: String) {

        // The error path below matches callCreateGroups: a status 9 body goes to session_status,
        // an unparsable body or a non-HTTP error goes to isError(), and anything else is only
        // logged.
        apiService?.callApiUpdateGroup(group_id, user_id,group_name,
            total_floor,floorlist,
            auth, contentType, accept)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->

                if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                    update_group_status.value = response.status
                    responseMessage.value = response.message
                    responseCreateGroup.value = response.dataModel

                } else if (response.status == ApiConstants.ResponseStatus.FAIL.status) {

                    status.value = response.status
                    responseMessage.value = response.message

                }

            }, { error ->
                if (error is HttpException) {
                    var responseString=error.response()?.errorBody()?.string()
                    val parser = JsonParser()
                    val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                    val message = elem.get("message").toString().replace("\"", "")
                    Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                    if(elem.get("status").toString().replace("\"", "") == "9")
                    {
                        session_status.value = elem.get("status").toString()
                    }} else isError().value = error })
            ?.autoDispose(compositeDisposable)



    }

    /**
     * Only a SUCCESS reply is handled. It sets the shared status and replaces listOfDevices with
     * response.deviceModel. FAIL or any other status leaves every field unchanged, and
     * responseMessage is never written here.
     */
    fun callMyDevicesListRequest(authToken: String) {
        apiService?.callUserDevices(authToken)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                    status.value = response.status
                    listOfDevices.value = response.deviceModel

                }
            }, { error ->
                if (error is HttpException) {
                    var responseString=error.response()?.errorBody()?.string()
                    val parser = JsonParser()
                    // The HTTP error handling here follows the same steps as in callCreateGroups.
                    val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                    val message = elem.get("message").toString().replace("\"", "")
                    Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                    if(elem.get("status").toString().replace("\"", "") == "9")
                    {
                        session_status.value = elem.get("status").toString()
                    }} else isError().value = error })
            ?.autoDispose(compositeDisposable)


    }



    /**
     * The rooms for one floor are sent as the string roomslist, together with the count
     * total_rooms. Only SUCCESS is handled, setting assign_room_status and responseMessage, so a
     * FAIL reply produces no update.
     */
    fun callAssignRoomToFloor(user_id: String, group_id: String,
                              total_rooms: String, floor_id : String,
                              roomslist: String, auth: String,
                              contentType: String, accept: String) {

        apiService?.callApiAssignRoomToFloor(user_id,  group_id,
            total_rooms, floor_id,
            roomslist, auth, contentType, accept)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->

                if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                    assign_room_status.value = response.status
                    responseMessage.value = response.message

                }

            }, { error ->
                if (error is HttpException) {
                    var responseString=error.response()?.errorBody()?.string()
                    val parser = JsonParser()
                    // As in the other methods, an unreadable error body ends in isError() and a
                    // status 9 body ends in session_status.
                    val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                    val message = elem.get("message").toString().replace("\"", "")
                    Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                    if(elem.get("status").toString().replace("\"", "") == "9")
                    {
                        session_status.value = elem.get("status").toString()
                    }} else isError().value = error }
                )
            ?.autoDispose(compositeDisposable)



    }

    /**
     * The arguments type, floor_id and room_id are forwarded unchanged, so the server decides what
     * is deleted. Only SUCCESS is handled, writing deleteStatus and responseMessage.
     */
    fun callDeleteGroupById(user_id: String, group_id: String,
                            type: String, floor_id : String,
                            room_id: String, auth: String,
                            contentType: String, accept: String) {

        apiService?.callApiDeleteGroupById(user_id, group_id,
            type,floor_id,
            room_id, auth, contentType, accept)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                    deleteStatus.value = response.status
                    responseMessage.value = response.message
                }
            }, { error ->
                if (error is HttpException) {
                    var responseString=error.response()?.errorBody()?.string()
                    val parser = JsonParser()
                    // This error handling matches the other methods: a parse failure goes to
                    // isError(), status 9 goes to session_status, and other errors are only
                    // logged.
                    val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                    val message = elem.get("message").toString().replace("\"", "")
                    Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                    if(elem.get("status").toString().replace("\"", "") == "9")
                    {
                        session_status.value = elem.get("status").toString()
                    }} else isError().value = error })
            ?.autoDispose(compositeDisposable)


    }

    /**
     * The devices are sent as one devicelist string for the given group. Only a SUCCESS reply sets
     * assign_device_status and responseMessage.
     */
    fun callAddDeviceToFloorOrRoom(user_id: String, group_id: String,
                                   devicelist: String, auth: String,
                                   contentType: String, accept: String) {

        apiService?.callApiAddDeviceToFloorOrRoom(user_id, group_id,
            devicelist,  auth, contentType, accept)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->

                if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                    assign_device_status.value = response.status
                    responseMessage.value = response.message
                }

            }, { error ->
                if (error is HttpException) {
                    var responseString=error.response()?.errorBody()?.string()
                    val parser = JsonParser()
                    // An unparsable error body here is reported through isError(), the same as in
                    // the other request methods.
                    val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                    val message = elem.get("message").toString().replace("\"", "")
                    Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                    if(elem.get("status").toString().replace("\"", "") == "9")
                    {
                        session_status.value = elem.get("status").toString()
                    }} else isError().value = error })
            ?.autoDispose(compositeDisposable)


    }


    /**
     * On SUCCESS, response.dataModel is published as the list resGroupStructure, and the shared
     * status and responseMessage are set as well. Non-success replies change nothing.
     */
    fun callGetGroupStructure(user_id: String,group_id: String, auth: String) {
        apiService?.callApiGetGroupStructure(user_id,group_id,auth)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ response ->
            if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                status.value = response.status
                responseMessage.value = response.message
                resGroupStructure.value = response.dataModel
            }
        }, { error ->
            if (error is HttpException) {
                var responseString=error.response()?.errorBody()?.string()
                val parser = JsonParser()
                // The error path follows the same parse, log and status 9 steps used throughout
                // this class.
                val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                val message = elem.get("message").toString().replace("\"", "")
                Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                if(elem.get("status").toString().replace("\"", "") == "9")
                {
                    session_status.value = elem.get("status").toString()
                }} else isError().value = error })?.autoDispose(compositeDisposable)

    }


    /**
     * Both SUCCESS and FAIL set status and responseMessage, but only SUCCESS replaces
     * resMyGroupList. After a FAIL, observers therefore still hold the previous group list.
     */
    fun callGetUserAllGroup(user_id: String, auth: String) {
        apiService?.callApiGetUserAllGroup(user_id, auth)?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ response ->
            if (response.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                status.value = response.status
                responseMessage.value = response.message
                resMyGroupList.value= response.dataModel
            } else if (response.status == ApiConstants.ResponseStatus.FAIL.status) {
                status.value = response.status
                responseMessage.value = response.message
            }
        }, { error ->
            if (error is HttpException) {
                var responseString=error.response()?.errorBody()?.string()
                val parser = JsonParser()
                // A body that cannot be parsed as a JSON object sends the original HttpException
                // to isError() and skips the session check below.
                val elem: JsonObject = try { parser.parse(responseString).asJsonObject } catch (e: Exception) { isError().value = error; return@subscribe }
                val message = elem.get("message").toString().replace("\"", "")
                Log.e("HttpException", "Response: " + elem.get("message").toString().replace("\"", ""))
                if(elem.get("status").toString().replace("\"", "") == "9")
                {
                    // As elsewhere, only a status 9 body sets session_status here, and it stores
                    // the raw element text.
                    session_status.value = elem.get("status").toString()
                }} else isError().value = error })?.autoDispose(compositeDisposable)

    }

}
