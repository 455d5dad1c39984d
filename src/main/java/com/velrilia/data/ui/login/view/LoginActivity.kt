/*
 * Login screen that checks the entered email and password, sends a login request through
 * LoginViewModel and reacts to the view model's LiveData results. Clicks are throttled and tied to
 * compositeDisposable, so repeated taps and subscriptions that outlive the screen are limited. A
 * non-null login result stores the user id and opens the dashboard. Token, failure, error and
 * session observers close the loading dialog and then store the token or report the outcome.
 * initView must run before apiResponse, because viewModel is only assigned in initView.
 */
package com.velrilia.data.ui.login.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.velrilia.data.R
import com.velrilia.data.base.BaseActivity
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.ActivityLoginBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import com.velrilia.data.ui.signup.view.SignupActivity
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel
    /**
     * Filled in checkValidation and read later by callLoginApi.
     */
    private var strEmail: String? = null
    private var strPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Depends on initView having created viewModel, or the lateinit access throws.
        apiResponse()
    }

    // init view
    private fun initView() {
        viewModel = LoginViewModel(getAppService())
        //login button click
        binding.btnLogin.throttleClicks().subscribe {
            checkValidation()
        }.autoDispose(compositeDisposable)

        binding.tvSignup.throttleClicks().subscribe {
            startActivity(Intent(this@LoginActivity, SignupActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }.autoDispose(compositeDisposable)
    }

    //check validation all the fields in login screen
    private fun checkValidation() {
        strEmail = binding.edEmail.text.toString()
        strPassword = binding.edPassword.text.toString()
        // Checks run in order: email present, email format, password present, network. The first
        // check that fails shows its dialog and stops, so an empty email never reaches the format
        // check.
        if (strEmail.equals("",true) || binding.edEmail.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_email))
        } else if (!Common.isValidEmailAddress(strEmail)) {
            Common.showErrorValidateDialog(this, getString(R.string.invalid_email))
        } else if (strPassword.equals("",true) || binding.edPassword.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_password))
        } else if (!Common.isNetworkConnected(this)) {
            Common.showNoConnectionDialog(this)
        } else {
            callLoginApi()
        }
    }

    //call api
    private fun callLoginApi() {
        // The dialog opens before the second connectivity check, so the offline branch below must
        // dismiss it.
        Common.showLoadingDialog(this)
        if (NetworkProvider.isConnected(this)) {
            if (strEmail != null && !strPassword.equals(""))
                viewModel.callLoginApiRequest(strEmail, strPassword)
            else {
                Toast.makeText(this, getString(R.string.TEXT_RETRY), Toast.LENGTH_LONG).show()
            }
        } else {
            Common.dismissLoadingDialog()
            Toast.makeText(this, getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG).show()
        }
    }

    //api observer
    private fun apiResponse() {

        // Observers are bound to this activity's lifecycle and stop delivering once it is
        // destroyed.
        viewModel.getLoginDetails.observe(this) {
            if (it != null) {
                // The id is saved before navigating, so it is already stored when the dashboard
                // starts.
                getPreference().setUserID(it.id)
                startActivity(Intent(this, DashBoardActivity::class.java))
                // Closes this activity and those below it in the task, so Back does not return to
                // login.
                finishAffinity()
            } else
                Common.showErrorValidateDialog(this, resources.getString(R.string.failure_message))

        }
        //status message observer
        viewModel.status.observe(this)
        {
            Common.dismissLoadingDialog()
            // The status value is only logged here; showing it is left to the other observers.
            Common.printlog("getLoginDetails tokenString", it.toString())
        }

        viewModel.userToken.observe(this)
        {
            Common.dismissLoadingDialog()
            Common.printlog("getLoginDetails tokenString", it.toString())
            // Persists the token received from the view model.
            getPreference().setLoginToken(it)
        }

        //fail message observer
        viewModel.isFail.observe(this, {
            Common.dismissLoadingDialog()
            // Shows the failure text exactly as the view model supplies it, whereas isError below
            // shows a fixed message.
            Common.showToast(this,it)
        })
        viewModel.isError.observe(this, {
            Common.dismissLoadingDialog()
            Common.showToast(this, getString(R.string.failure_message))
        })

        viewModel.session_status.observe(this, {
            Common.dismissLoadingDialog()
            // An invalid session is handed to AppConstants.invalidTokenWOS with this activity.
            AppConstants.invalidTokenWOS(this)
        })
        viewModel.error_message.observe(this)
        {
            // Any of these observers may carry the final response, so each one dismisses the
            // loading dialog.
            Common.dismissLoadingDialog()
            Common.showToast(this,it)
        }
    }
}
