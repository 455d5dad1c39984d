/*
 * Runs the sign-up screen. onCreate builds the view, wires the click handlers, then subscribes to
 * the SignUpViewModel's LiveData. A Sign-up click runs checkValidation, which reads the five
 * fields into the lateinit strings. If every check passes and the network is connected,
 * callRegisterApi shows the loading dialog and starts the request. The result comes back through
 * the observers: they store the user ID or token, move to the dashboard, or report the failure.
 */
package com.velrilia.data.ui.signup.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.widget.Toast
import com.velrilia.data.R
import com.velrilia.data.base.BaseActivity
import com.velrilia.data.databinding.ActivitySignupBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.signup.viewmodel.SignUpViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider

class SignupActivity : BaseActivity() {


    private lateinit var binding: ActivitySignupBinding

    private lateinit var viewModel: SignUpViewModel

    /**
     * These strings are assigned only in checkValidation, so callRegisterApi can read them only
     * after a Sign-up click has run it.
     */
    private lateinit var strEmail: String
    private lateinit var strPassword: String
    private lateinit var strFirstName: String
    private lateinit var strMobile: String
    private lateinit var strLastName: String


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces landscape on every creation, whatever the device rotation.
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView creates viewModel, and apiResponse observes its LiveData, so initView must run
        // first or the lateinit access throws.
        initView()
        apiResponse()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        viewModel = SignUpViewModel(appService)

        // The subscription is passed to autoDispose with compositeDisposable, tying its lifetime
        // to that container.
        binding.btnSignup.throttleClicks().subscribe {
            checkValidation()
        }.autoDispose(compositeDisposable)

        // The login link just goes back, returning to whatever screen opened sign-up.
        binding.tvLogin.throttleClicks().subscribe {
            onBackPressed()
        }.autoDispose(compositeDisposable)


    }

    private fun apiResponse() {
        // A non-null response saves its id and opens the dashboard. finishAffinity then closes
        // this task's activities, so Back does not return to sign-up. A null response shows the
        // failure dialog.
        viewModel.getSignUpDetails.observe(this) { signUpResponse ->
            if (signUpResponse != null) {
                preference.setUserID(signUpResponse.id)
                val intent = Intent(this, DashBoardActivity::class.java)
                startActivity(intent)
                finishAffinity()
            } else {
                Common.showErrorValidateDialog(this, resources.getString(R.string.failure_message))
            }
        }

        // The status, token and failure observers each dismiss the loading dialog opened in
        // callRegisterApi.
        viewModel.status.observe(this) { data ->
            Common.dismissLoadingDialog()
            Common.printlog("Status", "Status : $data")
        }

        viewModel.userToken.observe(this) {
            Common.dismissLoadingDialog()
            preference.setLoginToken(it)
        }

        viewModel.isFail.observe(this) {
            Common.dismissLoadingDialog()
            Common.showToast(this, it)
        }
    }

    private fun checkValidation() {
        strFirstName = binding.edFirstName.text.toString()
        strLastName = binding.edLastName.text.toString()
        strMobile = binding.edMobile.text.toString()
        strEmail = binding.edEmail.text.toString()
        strPassword = binding.edPassword.text.toString()
        // Checks stop at the first failure, in the order first name, last name, mobile, email,
        // email format, password. Both halves of each test catch only an empty field, so a value
        // of spaces passes.
        if (strFirstName.equals("", ignoreCase = true) || binding.edFirstName.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_first_name))
        } else if (strLastName.equals("", ignoreCase = true) || binding.edLastName.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_last_name))
        } else if (strMobile.equals("", ignoreCase = true) || binding.edMobile.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_mobile))
        } else if (strEmail.equals("", ignoreCase = true) || binding.edEmail.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_email))
        } else if (!Common.isValidEmailAddress(strEmail)) {
            Common.showErrorValidateDialog(this, getString(R.string.invalid_email))
        } else if (strPassword.equals("", ignoreCase = true) || binding.edPassword.length() == 0) {
            Common.showErrorValidateDialog(this, getString(R.string.enter_password))
        } else if (Common.isNetworkConnected(this))
            callRegisterApi()
        else
            Common.showNoConnectionDialog(this)
    }

    private fun callRegisterApi() {
        // The loading dialog is shown before the connection check, so it appears even when the
        // request is not sent.
        Common.showLoadingDialog(this@SignupActivity)
        if (NetworkProvider.isConnected(this@SignupActivity)) {
            if (strPassword != "") {
                // The first and last name are joined with one space, so "Ana" and "Lee" are sent
                // as "Ana Lee".
                val fullname = "$strFirstName $strLastName"
                viewModel.callSignUpApiRequest(fullname, strEmail, strPassword, strMobile)
            } else {
                Toast.makeText(
                    this@SignupActivity,
                    getString(R.string.TEXT_RETRY),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                this@SignupActivity,
                getString(R.string.NO_INTERNET_CONNECTION),
                Toast.LENGTH_LONG
            ).show()
        }
    }


}
