/*
 * Sends a sign-up request and publishes the outcome through LiveData. When the status equals
 * ResponseStatus.SUCCESS, the user token and user details are posted; any other status posts the
 * server message to isFail. Results are observed on the main thread, which LiveData's setValue
 * requires, and the subscription is added to compositeDisposable so it is disposed with it.
 */
package com.velrilia.data.ui.signup.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velrilia.data.api.auth.models.UserModel
import com.velrilia.data.base.BaseViewModel
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.network.ApiInterface
import com.velrilia.data.rxjava.autoDispose
import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class SignUpViewModel(private val apiService: ApiInterface) : BaseViewModel() {

    val getSignUpDetails: MutableLiveData<UserModel> = MutableLiveData()
    val status: MutableLiveData<Int> = MutableLiveData()
    val userToken: MutableLiveData<String> = MutableLiveData()

    fun callSignUpApiRequest(name: String, email: String, password: String, phonenumber: String) {
        apiService.appRegister(name, email, password, phonenumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { signUpResponse ->
                    if (signUpResponse.status == ApiConstants.ResponseStatus.SUCCESS.status) {
                        // Example: a response with status 1 matches SUCCESS and fills userToken
                        // and getSignUpDetails; status 0 or 9 sends its message to isFail instead.
                        userToken.value = signUpResponse.allUserDetails.userToken
                        getSignUpDetails.value = signUpResponse.allUserDetails.userDetails
                    } else {
                        isFail.value = signUpResponse.message
                    }
                    // status is set last, so an observer reacting to it can already read the
                    // token, details or failure message set above.
                    status.value = signUpResponse.status
                },
                { throwable ->
                    // the activity observes only isFail: an HTTP error such as an e-mail already taken goes there
                    if (throwable is HttpException) {
                        // Reads the JSON error body and takes its "message" field. Failures that
                        // are not HttpException, such as a dropped connection, post nothing.
                        val rootObj = JsonParser.parseString(throwable.response()?.errorBody()?.string()).asJsonObject
                        isFail.value = rootObj.get("message").asString
                    }
                }
            ).autoDispose(compositeDisposable)
    }
}
