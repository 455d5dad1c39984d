/*
 * Fetches device lists, sensor history over several time windows, nearby locations, filter options
 * and grouped devices from ApiInterface, and publishes each outcome to LiveData fields that a
 * screen observes. Every call method follows the same path: start a request, move its result to
 * the main thread, branch on the response status to fill a data field, a status field or the base
 * class's isFail or isError, then pass the subscription to autoDispose with compositeDisposable.
 * Several methods write the same status, historyStatus and responseMessage fields, so an observer
 * sees whichever request wrote last. Three error handlers read the HTTP error body as JSON and
 * send status 9 to session_status instead of isError.
 */
package com.velrilia.data.ui.myaccounts.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.api.auth.models.GroupDataModel
import com.velrilia.data.api.auth.models.HistoryDataModel
import com.velrilia.data.api.auth.models.HistoryLocalDataModel
import com.velrilia.data.api.auth.models.LocationDataModel
import com.velrilia.data.base.BaseViewModel
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.network.ApiInterface
import com.velrilia.data.rxjava.autoDispose
import com.google.gson.JsonParser

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.HttpException

/**
 * Keeps no request state beyond its LiveData fields; each call starts a separate request whose
 * results overwrite the same fields.
 */
class DeviceViewModel(private val apiService: ApiInterface) : BaseViewModel() {

    /**
     * Written only by callMyDevicesListRequest, and only when the response status equals SUCCESS.
     */
    val listOfDevices = MutableLiveData<List<DeviceModel>>()
    /**
     * Shared by the 1-hour, 24-hour, week and month history calls, so the latest completed request
     * of any window replaces the value.
     */
    val listOfHistoryData = MutableLiveData<HistoryDataModel>()
    val listOfFilterData = MutableLiveData<List<FilterDataModel>>()
    val listOfLocationData = MutableLiveData<List<LocationDataModel>>()
    /**
     * Written only by callUserSingleDeviceAPI, and only when the response status is the literal 1.
     */
    val listOfUserSingleDevices = MutableLiveData<List<DeviceModel>>()
    val listOfLocalHistoryData = MutableLiveData<List<HistoryLocalDataModel>>()
    /**
     * Receives the local 24-hour rows from callLocal24HistoryAPI.
     */
    val listOfData = MutableLiveData<List<HistoryLocalDataModel>>()
    /**
     * Set by most calls after a response arrives, often whether or not it succeeded; it is a plain
     * Int, so observers compare it against ApiConstants values themselves.
     */
    val status = MutableLiveData<Int>()
    /**
     * Holds Gson's toString of the error body's status field, which keeps the surrounding quotes
     * when the server sent the status as a JSON string.
     */
    val session_status = MutableLiveData<String>()
    /**
     * Set to the FAIL code by the 1-hour and 24-hour history calls, from a normal response or, for
     * 24 hours, from an HTTP error body.
     */
    val historyStatus = MutableLiveData<Int>()
    val responseMessage = MutableLiveData<String>()
    val statusSingleDevice = MutableLiveData<Int>()
    val statusLocal = MutableLiveData<Boolean>()
    /**
     * Written only by the nearest-location call, when its list is empty and its status is 9.
     */
    val invalidToken = MutableLiveData<String>()
    /**
     * Written only by the 24-hour history call, with the message from an HTTP error body.
     */
    val noHistoryFound = MutableLiveData<String>()
    val responseDeviceWithGroup = MutableLiveData<GroupDataModel>()
    /************************************Devices List**********************************/
    fun callMyDevicesListRequest(authToken: String?) {
        // observeOn moves only the callbacks to the main thread, which setting LiveData.value
        // requires; where the request itself runs depends on what callUserDevices returns.
        apiService?.callUserDevices(authToken)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // Any other status in a delivered response is ignored, leaving status and
                    // listOfDevices unchanged.
                    if (it.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        status.value = it.status
                        listOfDevices.value = it.deviceModel
                    }
                },
                {
                    if (it is HttpException) {
                        // errorBody().string() consumes the body, so it is read once and kept in
                        // string; with no body, string is null.
                        val string = it.response()?.errorBody()?.string()

                        // A null or non-JSON body makes the parse throw; the catch reports the
                        // original HttpException through isError and returns from this error
                        // lambda only, skipping the status check below.
                        val jsonObject = try { JsonParser().parse(string).asJsonObject } catch (e: Exception) { isError().value = it; return@subscribe }

                        val msgStatus = jsonObject!!["message"].toString()
                        msgStatus.replace("\"", "", false)
                        Log.e(
                            "HttpException",
                            "Response: " + jsonObject!!["message"].toString().replace("\"", "", false)
                        )
                        // Gson's toString keeps quotes around string values, so a status sent as
                        // the string 9 prints as quote, 9, quote; stripping the quotes lets both
                        // the number 9 and the string "9" match the comparison below.
                        val rawStatus = jsonObject!!["status"].toString()
                        val errorStatus =
                            rawStatus.replace("\"", "", false)
                        // Status 9 goes to session_status instead of isError; every other status,
                        // and every failure that is not an HttpException, reaches isError.
                        if (errorStatus == "9") {
                            session_status.value = jsonObject!!["status"].toString()
                        } else isError().value = it
                    } else isError().value = it
                }
            )?.autoDispose(compositeDisposable)
    }
    /************************************Devices List**********************************/

    /**********************************1 Hour History API**********************************/
    fun callSecureHistoryAPIOneHours(authToken: String?, serialNo: String, sensorId: String) {
        apiService?.callSecureOneHourHistoryAPI(authToken, serialNo, sensorId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { it ->
                    if (it.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        status.value = it.status
                        listOfHistoryData.value = it.historyDataList
                    } else if (it.status == ApiConstants.ResponseStatus.FAIL.status) {
                        // FAIL goes to historyStatus rather than isFail; any status other than
                        // SUCCESS and FAIL reaches isFail with the server message.
                        historyStatus.value = it.status
                    } else
                        isFail().value = it.message
                    // Runs after whichever branch was taken, so status always ends as the
                    // response's own code, even when historyStatus or isFail was set just before.
                    status.value = it.status
                },
                {
                    if (it is HttpException) {
                        val string = it.response()?.errorBody()?.string()

                        val jsonObject = try { JsonParser().parse(string).asJsonObject } catch (e: Exception) { isError().value = it; return@subscribe }

                        jsonObject!!["message"].toString()
                        val myErrorMessage =
                            jsonObject!!["message"].toString().replace("\"", "", false)

                        Log.e(
                            "HttpException",
                            "Response: " + jsonObject!!["message"].toString().replace("\"", "", false)
                        )
                        val rawStatus = jsonObject!!["status"].toString()
                       val errorStatus =
                            rawStatus.replace("\"", "", false)
                        // Same rule as the device list: error status 9 goes to session_status,
                        // anything else to isError.
                        if (errorStatus == "9") {
                            session_status.value = jsonObject!!["status"].toString()
                        } else isError().value = it
                    } else isError().value = it
                }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************1 Hour History API**********************************/

    /**********************************24 Hour History API**********************************/
    fun callSecureHistoryAPI24Hours(authToken: String?, serialNo: String, sensorId: String) {
        apiService?.callSecure24HoursHistoryAPI(authToken, serialNo, sensorId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { it ->
                    if (it.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        status.value = it.status
                        listOfHistoryData.value = it.historyDataList
                    } else if (it.status == ApiConstants.ResponseStatus.FAIL.status) {
                        historyStatus.value = it.status
                    } else if (it.status.toString() == "9") {
                        responseMessage.value = it.message
                    } else
                        isFail().value = it.message
                },
                {
                    if (it is HttpException) {
                        val string = it.response()?.errorBody()?.string()

                        val jsonObject = try { JsonParser().parse(string).asJsonObject } catch (e: Exception) { isError().value = it; return@subscribe }

                        val myErrorMessage =
                            jsonObject!!["message"].toString().replace("\"", "", false)

                        // Set for any HTTP error with a JSON body, before the status is examined.
                        noHistoryFound.value = myErrorMessage

                        Log.e(
                            "HttpException",
                            "Response: " + jsonObject!!["message"].toString().replace("\"", "", false)
                        )
                        val rawStatus = jsonObject!!["status"].toString()
                        // Integer.parseInt expects the unquoted numeric form of status. Only FAIL
                        // updates historyStatus, and once the body parses this path never reports
                        // isError, so for other codes noHistoryFound is the only signal.
                        if (Integer.parseInt(rawStatus) == ApiConstants.ResponseStatus.FAIL.status) {
                            historyStatus.value = Integer.parseInt(jsonObject!!["status"].toString())
                        }
                    } else isError().value = it
                }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************24 Hour History API**********************************/

    /**********************************Week History API**********************************/
    fun callSecureHistoryAPIWeek(authToken: String?, serialNo: String, sensorId: String) {
        // Week and month calls do not parse the error body: every failure, HTTP or not, goes
        // straight to isError.
        apiService?.callSecureWeekHistoryAPI(authToken, serialNo, sensorId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { it ->
                    if (it.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        status.value = it.status
                        listOfHistoryData.value = it.historyDataList
                    } else
                        isFail().value = it.message
                    // Set after the branch, so a non-SUCCESS response leaves status holding the
                    // failure code alongside the isFail message.
                    status.value = it.status
                },
                { error -> isError().value = error }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************Week History API**********************************/

    /**********************************Month History API**********************************/
    fun callSecureHistoryAPIMonth(authToken: String?, serialNo: String, sensorId: String) {
        // Same flow as the week call with a different endpoint; both write listOfHistoryData, so
        // the window shown is whichever response arrived last.
        apiService?.callSecureMonthHistoryAPI(authToken, serialNo, sensorId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { it ->
                    if (it.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        status.value = it.status
                        listOfHistoryData.value = it.historyDataList
                    } else
                        isFail().value = it.message
                    status.value = it.status
                },
                { error -> isError().value = error }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************Month History API**********************************/

    /**********************************Nearest Location Request**********************************/
    fun callGetNearestLocationAPI(authToken: String?, lat: String?, lon: String?) {
        apiService?.callNearestLocationList(authToken, lat, lon)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { it ->
                    if (it.locationList.size > 0) {
                        listOfLocationData.value = it.locationList
                    }else if(it.status.toString().equals("9")){
                        invalidToken.value = it.status.toString()
                    } else
                        isFail().value = it.message
                    // Runs after all three branches, so status records the code even when the list
                    // was published.
                    status.value = it.status
                },
                { error -> isError().value = error }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************Nearest Location Request**********************************/

    /**********************************Local 24 Hour History API**********************************/
    fun callLocal24HistoryAPI(
        authToken: String?,
        locationId: String?,
        searchtype: String?,
        sendevid: String?
    ) {
        apiService?.callLocal24HoursHistoryAPI(authToken, locationId, searchtype, sendevid)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // This response carries a Boolean status, so the check is a truth test rather
                    // than a comparison with ApiConstants; the rows come from the nested
                    // tableObject.
                    if (it.status) {
                        listOfData.value = it.tableObject.historyDataModel
                    } else {
                        isFail().value = it.message
                    }

                },
                { error -> isError().value = error }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************Local 24 Hour History API**********************************/

    /**********************************Get Single Device For User**********************************/
    fun callUserSingleDeviceAPI(authToken: String?, serialNo: String?) {
        apiService?.callGetUserSingleDevices(authToken, serialNo)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { it ->
                    if (it.status == 1) {
                        statusSingleDevice.value = it.status
                        listOfUserSingleDevices.value = it.userSingleDeviceList
                    } else if (it.status == 9) {
                        responseMessage.value = it.message
                    } else
                        isFail().value = it.message

                },
                { error -> isError().value = error }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************Get Single Device For User**********************************/

    /**********************************Filters Data Request**********************************/
    fun callFilterListAPI() {
        apiService?.callFilterList()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // sensorList is read from the nested dataModel; status is also written after
                    // the branch, so it holds the code for both outcomes.
                    if (it.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        status.value = it.status
                        listOfFilterData.value = it.dataModel.sensorList
                    } else {
                        isFail().value = it.message
                    }
                    status.value = it.status

                },
                { error -> isError().value = error }
            )?.autoDispose(compositeDisposable)
    }
    /**********************************Filters Data Request**********************************/
    fun callGetUserDevicesWithGroups(auth:String){
        apiService?.callApiGetUserDevicesWithGroup(auth)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {response ->
                    if(response.status==ApiConstants.ResponseStatus.SUCCESS.status){
                        status.value=response.status
                        responseMessage.value=response.message
                        responseDeviceWithGroup.value=response.dataModel

                    }else if(response.status==ApiConstants.ResponseStatus.FAIL.status){
                        status.value=response.status
                        responseMessage.value=response.message
                    }

                },
                {
                    // Same error handling as the device list: the body is parsed as JSON, status 9
                    // goes to session_status and anything else to isError.
                    if (it is HttpException) {
                        val string = it.response()?.errorBody()?.string()

                        val jsonObject = try { JsonParser().parse(string).asJsonObject } catch (e: Exception) { isError().value = it; return@subscribe }

                        jsonObject!!["message"].toString()
                        val myErrorMessage =
                            jsonObject!!["message"].toString().replace("\"", "", false)

                        Log.e(
                            "HttpException",
                            "Response: " + jsonObject!!["message"].toString().replace("\"", "", false)
                        )
                        val rawStatus = jsonObject!!["status"].toString()
                        val errorStatus =
                            rawStatus.replace("\"", "", false)
                        if (errorStatus == "9") {
                            session_status.value = jsonObject!!["status"].toString()
                        } else isError().value = it
                    } else isError().value = it
                }
            )?.autoDispose(compositeDisposable)
    }


}
