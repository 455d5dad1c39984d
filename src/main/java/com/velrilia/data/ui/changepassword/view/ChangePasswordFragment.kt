/*
 * Lets the user change their password: it checks the old, new and confirmation fields locally,
 * then sends a change-password request through a LoginViewModel and shows the result.
 * onViewCreated must call initView before apiResponse, because the observers read the lateinit
 * viewModel that initView creates. A save click runs validation, which copies the field text into
 * strOldPassword and strNewPassword, and callChangePassword sends those copies. The LiveData
 * observers then close the loading dialog and report the outcome. Click subscriptions are added to
 * compositeDisposable from BaseFragment.
 */
package com.velrilia.data.ui.changepassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.velrilia.data.R
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.FragmentChangePasswordBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider

class ChangePasswordFragment : BaseFragment() {

    private lateinit var binding: FragmentChangePasswordBinding
    private lateinit var viewModel: LoginViewModel
    /**
     * Filled only by validation from the untrimmed field text, and read by callChangePassword.
     */
    private var strOldPassword = ""
    private var strNewPassword = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before apiResponse: reading the uninitialised lateinit viewModel there would
        // throw UninitializedPropertyAccessException.
        initView()

        // Consume clicks so they don't reach the views underneath
        view.setOnClickListener { }
        apiResponse()

    }

    private fun apiResponse() {
        // The lifecycle owner is the activity, not this fragment's view, so the observers follow
        // the activity's lifecycle.
        viewModel.statusPassword.observe(requireActivity()) {
            Common.dismissLoadingDialog()
        }

        viewModel.passwordMessage.observe(requireActivity()) {
            Common.dismissLoadingDialog()
            // Only the exact text "Invalid Token" goes to the token handler. Any other message is
            // shown in an alert and clears all three fields.
            if (it.equals("Invalid Token")) {
                AppConstants.invalidTokenWOS(requireActivity())
            } else {
                Common.showOkAlertWithMessage(requireContext(), "Password", it.toString())
                Common.printlog("getLoginDetails message", it.toString())
                binding.editOldPassword.setText("");
                binding.editNewPassword.setText("");
                binding.editConfirmPassword.setText("");
            }
        }

        // Every emission goes to the invalid-token handler, whatever its value.
        viewModel.session_status.observe(requireActivity()) {
            Common.dismissLoadingDialog()
            AppConstants.invalidTokenWOS(requireActivity())
        }

        viewModel.isError().observe(requireActivity()) {
            Common.dismissLoadingDialog()
            Common.showToast(requireContext(), getString(R.string.failure_message))
        }

    }

    private fun initView() {
        viewModel = LoginViewModel(
            appService
        )

        binding.ivBack.throttleClicks().subscribe {
            // Pops the parent fragment's child back stack. With no parent fragment, nothing
            // happens.
            parentFragment?.childFragmentManager?.popBackStack()
        }.autoDispose(compositeDisposable)

        binding.btnSavePassword.throttleClicks().subscribe {
            if (validation()) {
                callChangePassword();
            }
        }.autoDispose(compositeDisposable)
    }

    private fun validation(): Boolean {
        // Checks run in the order old, new, confirm, so only the first field that fails gets an
        // error.
        if (binding.editOldPassword.text.trim().isNotEmpty()) {
            strOldPassword = binding.editOldPassword.text.toString()
            // Length is counted after trimming: "abcdefg" (7) fails and "abcdefgh" (8) passes.
            // Surrounding spaces are still kept in the stored value.
            if (binding.editNewPassword.text.trim().isNotEmpty() && binding.editNewPassword.text.trim().length > 7) {
                strNewPassword = binding.editNewPassword.text.toString()
                if (binding.editConfirmPassword.text.trim().isNotEmpty()) {

                    // Compared untrimmed, so "password1 " and "password1" do not match.
                    if (binding.editNewPassword.text.toString()
                            .equals(binding.editConfirmPassword.text.toString())
                    ) {
                        return true;
                    } else {
                        binding.editConfirmPassword.error = "Please make same as new password"
                        return false
                    }

                } else {
                    binding.editConfirmPassword.error = "Please Confirm Password"
                    return false
                }

            } else {
                binding.editNewPassword.error = "Please New Password! minimum 8 character"
                return false
            }

        } else {
            binding.editOldPassword.error = "Please Old Password"
            return false
        }

    }

    private fun callChangePassword() {
        // When offline, no dialog is shown and no request is made; only a toast appears.
        if (NetworkProvider.isConnected(requireActivity())) {

            // Both values are written by validation, which passes before this method runs.
            if (strOldPassword != "" && strNewPassword != "") {
                Common.showLoadingDialog(requireActivity())

                // Sends the stored login token along with two content-type strings.
                viewModel.callChangePassword(
                    strOldPassword,
                    strNewPassword,
                    preference.loginToken,
                    "application/x-www-form-urlencoded",
                    "application/json"
                );

            } else {
                Toast.makeText(requireActivity(), "Please add password", Toast.LENGTH_LONG).show()
            }

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.NO_INTERNET_CONNECTION),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
