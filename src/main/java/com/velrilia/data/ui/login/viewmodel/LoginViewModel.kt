/*
 * Sends login, temporary-token, profile and password-change requests through the injected
 * ApiInterface and publishes the outcomes into MutableLiveData fields that the UI observes. Each
 * method observes the returned stream on the Android main thread, which is why results are
 * assigned with .value, and ties the subscription to compositeDisposable via autoDispose. Success
 * bodies fill the data fields, and non-success bodies go to isFail() or a message field. For HTTP
 * errors, the JSON error body is parsed: status "9" is routed to session_status, and other cases
 * usually go to isError(). The four request methods share no state beyond these fields and can be
 * called in any order.
 */
package com.velrilia.data.ui.login.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velrilia.data.api.auth.AuthRepository
import com.velrilia.data.api.auth.models.UserModel
import com.velrilia.data.base.BaseViewModel
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.network.ApiInterface
import com.velrilia.data.rxjava.autoDispose
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * isFail(), isError() and compositeDisposable are not declared here and are used as inherited from
 * BaseViewModel.
 */
class LoginViewModel (private val apiService: ApiInterface): BaseViewModel() {

    /**
     * Filled by both callLoginApiRequest and callLoginTempApiRequest, so this field alone does not
     * show which request produced the value.
     */
    val getLoginDetails: MutableLiveData<UserModel> = MutableLiveData()
    val getUserDetails : MutableLiveData<UserModel> = MutableLiveData()
    /**
     * Written by both login methods on every successful emission, including non-success codes.
     */
    val status : MutableLiveData<Int> = MutableLiveData()
    val loginExpiredStatus : MutableLiveData<Int> = MutableLiveData()
    val userStatus : MutableLiveData<Int> = MutableLiveData()
    val userToken : MutableLiveData<String> = MutableLiveData()
    val tempToken : MutableLiveData<String> = MutableLiveData()
    val statusPassword : MutableLiveData<Int> = MutableLiveData()
    val passwordMessage : MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the raw JSON text of the error body's status, with any quotes kept.
     */
    val session_status : MutableLiveData<String> = MutableLiveData()
    /**
     * Only callLoginApiRequest writes this, for HTTP error bodies whose status is "0".
     */
    val error_message : MutableLiveData<String> = MutableLiveData()

    fun callLoginApiRequest(strEmailId: String?, strPassword : String?){
        // The safe calls mean a null stream subscribes nothing and leaves every LiveData
        // untouched.
        val data = apiService.callAppLoginService(strEmailId, strPassword)
        data?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { loginResponse ->
                    if(loginResponse.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        // setValue dispatches to observers synchronously, so an observer of
                        // getLoginDetails runs before userToken is updated and still sees the
                        // previous token.
                        getLoginDetails.value = loginResponse.allUserDetails.userDetails
                        userToken.value = loginResponse.allUserDetails.userToken
                        status.value = loginResponse.status
                    }else{
                        isFail().value = loginResponse.message
                    }
                    // Runs for every response, so after a failure status holds the non-success
                    // code while isFail() holds the message.
                    status.value = loginResponse.status
                },
                { throwable ->
                    var responseString: String? = null
                    if (throwable is HttpException) {
                        // Reads the whole error body as text, which can only be done once per
                        // response; a missing response or body yields null.
                        responseString = throwable.response()?.errorBody()?.string()
                        var parser = JsonParser()
                        // A null body, invalid JSON or a non-object root all throw here, so the
                        // raw throwable goes to isError() and return@subscribe ends this handler
                        // early.
                        var rootObj: JsonObject = try { parser.parse(responseString).getAsJsonObject() } catch (e: Exception) { isError().value = throwable; return@subscribe }
                        // toString() on a JSON string keeps its quotes, so {"message":"Bad"} gives
                        // "\"Bad\"" and the replace turns it into Bad.
                        var errorMsg = rootObj.get("message").toString().replace("\"", "")
                        Log.e("HttpException", "Response: " + errorMsg)
                        // Comparing the quote-stripped text lets both a numeric 9 and a string "9"
                        // in the body match the checks below.
                        var getStatus = rootObj.get("status").toString().replace("\"", "")
                        if (getStatus == "9") {
                            // Stores the unstripped text, so a string status arrives as "\"9\""
                            // while a numeric one arrives as "9"; observers must allow for both.
                            session_status.value = rootObj.get("status").toString()
                        } else if (getStatus == "0") {
                            error_message.value = rootObj.get("message").toString().replace("\"", "")
                        } else isError().value = throwable

                    } else isError().value = throwable
                }
            )?.autoDispose(compositeDisposable)
    }

    fun callLoginTempApiRequest(strEmailId: String?, strPassword : String?){
        // Same flow as callLoginApiRequest except that the token goes to tempToken and the error
        // handler has no "0" branch, so a status-0 error body reaches isError().
        val data = apiService.callRequestToken(strEmailId, strPassword)
        data?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { loginResponse ->
                    if(loginResponse.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        getLoginDetails.value = loginResponse.allUserDetails.userDetails
                        tempToken.value = loginResponse.allUserDetails.userToken
                        status.value = loginResponse.status
                    }else{
                        isFail().value = loginResponse.message
                    }
                    status.value = loginResponse.status
                },
                { throwable ->
                    var responseString: String? = null
                    if (throwable is HttpException) {
                        responseString = throwable.response()?.errorBody()?.string()
                        var parser = JsonParser()
                        var rootObj: JsonObject = try { parser.parse(responseString).getAsJsonObject() } catch (e: Exception) { isError().value = throwable; return@subscribe }
                        var errorMsg = rootObj.get("message").toString().replace("\"", "")
                        Log.e("HttpException", "Response: " + errorMsg)
                        var getStatus = rootObj.get("status").toString().replace("\"", "")
                        if (getStatus == "9") {
                            session_status.value = rootObj.get("status").toString()
                        } else isError().value = throwable

                    } else isError().value = throwable
                }
            )?.autoDispose(compositeDisposable)
    }

    /**
     * Takes the token as an argument rather than reading userToken, so the caller decides which
     * token to send.
     */
    fun callGetUserProfile(authToken: String?){
        val data = apiService.callGetUserProfile(authToken)
        data?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { profileResponse ->
                    if(profileResponse.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        getUserDetails.value = profileResponse.userData
                        userStatus.value = profileResponse.status
                    }else if(profileResponse.status == ApiConstants.ResponseStatus.SESSION_EXPIRED.status){
                        // Session expiry can reach observers two ways: here as a success-path body
                        // status, and through session_status when an HTTP error body carries
                        // status "9".
                        loginExpiredStatus.value = profileResponse.status
                    }else{
                        isFail().value = profileResponse.message
                    }
                    // Set for every response, so userStatus also carries SESSION_EXPIRED and
                    // failure codes.
                    userStatus.value = profileResponse.status
                },
                { throwable ->
                    var responseString: String? = null
                    if (throwable is HttpException) {
                        responseString = throwable.response()?.errorBody()?.string()
                        var parser = JsonParser()
                        var rootObj: JsonObject = try { parser.parse(responseString).getAsJsonObject() } catch (e: Exception) { isError().value = throwable; return@subscribe }
                        var errorMsg = rootObj.get("message").toString().replace("\"", "")
                        Log.e("HttpException", "Response: " + errorMsg)
                        var getStatus = rootObj.get("status").toString().replace("\"", "")
                        if (getStatus == "9") {
                            session_status.value = rootObj.get("status").toString()
                        } else isError().value = throwable

                    } else isError().value = throwable
                }
            )?.autoDispose(compositeDisposable)
    }

    /**
     * auth, contentType and accept are passed straight to the API call without being checked or
     * changed here.
     */
    fun callChangePassword(oldPassword : String?, newPassword:String?, auth: String?, contentType : String?, accept : String?){
        val data = apiService.callApiChangePassword(oldPassword, newPassword, auth, contentType, accept)
        data?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { passwordResponse ->
                    if(passwordResponse.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        // Only a success writes statusPassword, and it is set before
                        // passwordMessage, so its observers still see the previous message.
                        statusPassword.value = passwordResponse.status
                        passwordMessage.value = passwordResponse.message
                    } else passwordMessage.value = passwordResponse.message
                },
                { throwable ->
                    var responseString: String? = null
                    if (throwable is HttpException) {
                        responseString = throwable.response()?.errorBody()?.string()
                        var parser = JsonParser()
                        var rootObj: JsonObject = try { parser.parse(responseString).getAsJsonObject() } catch (e: Exception) { isError().value = throwable; return@subscribe }
                        var errorMsg = rootObj.get("message").toString().replace("\"", "")
                        Log.e("HttpException", "Response: " + errorMsg)
                        var getStatus = rootObj.get("status").toString().replace("\"", "")
                        // Error bodies with status "0" get no branch of their own here and fall
                        // through to isError().
                        if (getStatus == "9") {
                            session_status.value = rootObj.get("status").toString()
                        } else isError().value = throwable

                    } else isError().value = throwable
                }
            )?.autoDispose(compositeDisposable)
    }




}
