/*
 * Shows the signed-in user's profile, lets them pick a country, state and city from three linked
 * spinners, and sends the edited name and address back to the server. onViewCreated calls
 * initView, which wires the logout and save buttons and the spinner listeners, registers the
 * view-model observers and requests the profile. When the profile arrives, its fields fill the
 * form, the saved location names are stored, and the country list is loaded. Setting the country
 * list triggers the state request, and the state list triggers the city request.
 * isDataFirstTimeLoad and the posFirstTime fields carry the saved location through this chain so
 * that each list opens on it. Saving validates the form, uploads the changes, and on success
 * reloads the profile the same way.
 */
package com.velrilia.data.ui.profile.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.UserModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.databinding.FragmentProfileBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.Common.Companion.dismissLoadingDialog
import com.velrilia.data.utils.Common.Companion.showLoadingDialog
import com.velrilia.data.utils.Common.Companion.showOkAlertWithFinishMessage
import com.velrilia.data.utils.Common.Companion.showOkAlertWithMessage
import com.velrilia.data.utils.NetworkProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFragment : BaseFragment() {
    /**
     * Set in onCreateView. Reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Filled from the arguments bundle written by newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Created in initView. apiResponse observes its LiveData, so it must run after the view model
     * exists.
     */
    private lateinit var viewModel: LoginViewModel
    /**
     * Copies of the last loaded profile. After a text field is shown, a null value is replaced
     * with "".
     */
    private var strUserName = ""
    private var strEmail: String? = ""
    private var strProfileImg: String? = ""
    private var strPinCode: String? = ""
    private var strPhone: String? = ""
    private var strFirstName: String? = ""
    private var strLastName: String? = ""
    private var strAddress: String? = ""
    /**
     * Saved location names with the first letter uppercased. They are compared case-insensitively
     * against the loaded list names to find the position to preselect.
     */
    private var strFirstTimeCountry = ""
    private var strFirstTimeState = ""
    private var strFirstTimeCity = ""
    /**
     * Parallel lists: index i of an Id list, index i of the matching Name list and spinner
     * position i all refer to the same place.
     */
    private var arraySpinnerCountryId = ArrayList<String>()
    private var arraySpinnerStateId = ArrayList<String>()
    private var arraySpinnerCityId = ArrayList<String?>()
    private var arraySpinnerCountryName = ArrayList<String>()
    private var arraySpinnerStateName = ArrayList<String?>()
    private var arraySpinnerCityName = ArrayList<String>()
    /**
     * Index of the saved location in its list. Each is set while parsing, passed to setSelection,
     * and then reset to 0.
     */
    private var posFirstTimeCountry = 0
    private var posFirstTimeState = 0
    private var posFirstTimeCity = 0
    /**
     * True until the city list has loaded once. While it is true, every list load searches for the
     * saved name. It is set back to true after a successful update, so the reload preselects
     * again.
     */
    private var isDataFirstTimeLoad = true
    /**
     * When non-null, updateProfile sends it as a multipart image through the image endpoint.
     */
    private var mSelectedFileImg: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments may be absent, for example when the fragment is built without newInstance. In
        // that case both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because initView needs the binding and
        // viewLifecycleOwner.
        initView()
    }


    private fun initView() {
        // The view model is built directly from the app service, so it lives only as long as this
        // fragment's view setup.
        viewModel = LoginViewModel(getAppService())

        // throttleClicks limits rapid repeat taps. autoDispose adds the subscription to
        // compositeDisposable, so it is released together with the fragment's other subscriptions.
        binding.txtBtnLogout.throttleClicks().subscribe {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Are you sure you want to exit?").setCancelable(false)
                .setPositiveButton(
                    "Yes",
                    DialogInterface.OnClickListener { dialog, id ->
                        preference!!.setLoginToken("")
                        // The token has just been cleared, so the login screen starts without a
                        // session. finishAffinity then closes this activity and the ones below it
                        // with the same affinity, so Back cannot return to the profile.
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                        requireActivity().finishAffinity()
                    })
                .setNegativeButton(
                    "No",
                    DialogInterface.OnClickListener { dialog, id -> dialog.cancel() })
            val alert = builder.create()
            alert.show()
        }.autoDispose(compositeDisposable)

        // Checks the network before validating. checkValidation checks it again before sending.
        binding.txtBtnSave.throttleClicks().subscribe { kotlin.run {
            val isNetworkAvailable =
                Common.isNetworkConnected(requireActivity())
            if (isNetworkAvailable) {
                checkValidation()
            } else {
                Common.showOkAlertWithMessage(
                    requireActivity(),
                    getString(R.string.app_name),
                    getString(R.string.no_internet_connection)
                )
            }
        } }.autoDispose(compositeDisposable)

        // Picking a country, whether by the user or by setSelection after the list loads, requests
        // that country's states.
        binding.spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {

                if (posFirstTimeState != 0) {
                    callForGetState(arraySpinnerCountryId[posFirstTimeState], posFirstTimeState)
                } else {
                    // position is a valid index into arraySpinnerCountryId because the adapter was
                    // built from the parallel name list.
                    callForGetState(arraySpinnerCountryId[position], position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Picking a state requests that state's cities, completing the chain that callForGetCity
        // ends.
        binding.spinnerState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                if (posFirstTimeCity != 0) {
                    callForGetCity(arraySpinnerStateId[posFirstTimeCity], posFirstTimeCity)
                } else {
                    // position indexes arraySpinnerStateId, which is kept parallel to the state
                    // names shown in the adapter.
                    callForGetCity(arraySpinnerStateId[position], position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Observers are registered before the request starts, so its result, error or failure is
        // handled.
        apiResponse()
        callGetUserProfileAPI()

    }

    /**
     * Registers observers bound to viewLifecycleOwner, so they stop when the view is destroyed.
     * Each one dismisses the loading dialog opened by callGetUserProfileAPI.
     */
    private fun apiResponse() {
        viewModel.getUserDetails.observe(viewLifecycleOwner, { userDetails: UserModel? ->
            dismissLoadingDialog()
            // The observer expects a non-null UserModel. A null value throws here.
            strFirstName = userDetails!!.firstname
            strLastName = userDetails.lastname
            strAddress = userDetails.address
            strUserName = userDetails.firstname + " " + userDetails.lastname
            strEmail = userDetails.email
            strPhone = userDetails.phonenumber
            strPinCode = userDetails.pincode
            // Starts the location chain before the first-time names below are set. The Retrofit
            // callback runs on the main thread after this observer returns, so it already sees
            // those names.
            callForGetCountry()
            userDetails.updated_at
            // A null email leaves the field as it was and stores "". The phone, first name and
            // last name below follow the same pattern.
            if (strEmail != null) {
                binding.txtEmail.setText(strEmail)
            } else {
                strEmail = ""
            }
            // A null pincode leaves both the field and strPinCode unchanged.
            if (strPinCode != null) {
                binding.edtPinCode.setText(strPinCode)
            }
            if (strPhone != null) {
                binding.txtPhone.setText(strPhone)
            } else {
                strPhone = ""
            }
            if (strFirstName != null) {
                binding.edtFirstName.setText(strFirstName)
            } else {
                strFirstName = ""
            }
            if (strLastName != null) {
                binding.edtLastName.setText(strLastName)
            } else {
                strLastName = ""
            }
            // Missing location parts become "", so the capitalisation below never sees null.
            val strCountryName = userDetails.country ?: ""
            val strStateName = userDetails.state ?: ""
            val strCityName = userDetails.city ?: ""
            strFirstTimeCountry = ""
            // Positions are reset so that a value left from an earlier load is not reused.
            posFirstTimeCountry = 0
            // Uppercases only the first character, for example "india" becomes "India". An empty
            // name stays "", which turns off the search in callForGetCountry.
            strFirstTimeCountry = strCountryName.take(1).uppercase(Locale.getDefault()) + strCountryName.drop(1)
            strFirstTimeState = ""
            posFirstTimeState = 0
            if (strStateName != null) {
                strFirstTimeState = strStateName.take(1).uppercase(Locale.getDefault()) + strStateName.drop(1)
            }
            strFirstTimeCity = ""
            posFirstTimeCity = 0
            if (strCityName != null) {
                strFirstTimeCity = strCityName.take(1).uppercase(Locale.getDefault()) + strCityName.drop(1)
            }
            // A non-null URL is loaded by Glide with a centre and circle crop, showing ic_add_user
            // while it loads. Otherwise the placeholder is shown and strProfileImg becomes "".
            if (userDetails.profileImg != null) {
                strProfileImg = userDetails.profileImg
                if (strProfileImg != null) {
                    Glide.with(requireActivity()).load(strProfileImg).centerCrop()
                        .placeholder(R.drawable.ic_add_user).apply(RequestOptions.circleCropTransform())
                        .into(binding.imgProfile)
                } else {
                    strProfileImg = ""
                    binding.imgProfile.setImageResource(R.drawable.ic_add_user)
                }
            } else {
                strProfileImg = ""
                binding.imgProfile.setImageResource(R.drawable.ic_add_user)
            }
        })
        // The status value is only logged, after the loading dialog is closed.
        viewModel.userStatus.observe(viewLifecycleOwner, { status: Int ->
            dismissLoadingDialog()
            Common.printlog("getLoginDetails tokenString", status.toString())
        })
        // Errors only close the dialog. The user sees no message.
        viewModel.isError().observe(viewLifecycleOwner, { e: Throwable? -> dismissLoadingDialog() })
        // Failures close the dialog and show the server-supplied message as a toast.
        viewModel.isFail().observe(viewLifecycleOwner, { message: String ->
            dismissLoadingDialog()
            Common.showToast(requireContext(), message)
        })
    }

    /**
     * Opens the loading dialog that the profile observers close. When offline, it closes the
     * dialog at once and shows a toast instead of calling the server.
     */
    private fun callGetUserProfileAPI() {
        showLoadingDialog(requireActivity())
        if (NetworkProvider.isConnected(requireContext())) {
            // The stored login token authorises the request.
            viewModel.callGetUserProfile(preference!!.loginToken)
        } else {
            dismissLoadingDialog()
            Toast.makeText(
                requireContext(),
                getString(R.string.NO_INTERNET_CONNECTION),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Reads the selected names from the spinners. An empty list leaves "", which fails validation.
     * Checks run in a fixed order and only the first failure is reported: with both first name and
     * pincode empty, only the first-name message appears. trim { it <= ' ' } strips spaces and
     * control characters at both ends.
     */
    private fun checkValidation() {
        var strCountryName = ""
        var strStateName = ""
        var strCityName = ""
        if (arraySpinnerCountryName.size != 0) {
            // selectedItemPosition indexes the name list directly, because the spinner adapter was
            // built from that same list.
            strCountryName = arraySpinnerCountryName[binding.spinnerCountry.selectedItemPosition]
        }
        if (arraySpinnerStateName.size != 0) {
            strStateName = arraySpinnerStateName[binding.spinnerState.selectedItemPosition]!!
        }
        if (arraySpinnerCityName.size != 0) {
            strCityName = arraySpinnerCityName[binding.spinnerCity.selectedItemPosition]
        }
        val strFirstName = binding.edtFirstName.text.toString().trim { it <= ' ' }
        val strLastName = binding.edtLastName.text.toString().trim { it <= ' ' }
        val strPincode = binding.edtPinCode.text.toString().trim { it <= ' ' }
        if (strFirstName.isEmpty()) {
            Common.showToast(activity, getString(R.string.fill_first_name))
            return
        } else if (strLastName.isEmpty()) {
            Common.showToast(activity, getString(R.string.fill_last_name))
            return
        } else if (strCountryName.length == 0) {
            Common.showToast(activity, getString(R.string.fill_country_name))
            return
        } else if (strStateName.length == 0) {
            Common.showToast(activity, getString(R.string.fill_state_name))
            return
        } else if (strCityName.isEmpty()) {
            Common.showToast(activity, getString(R.string.fill_city_name))
            return
        } else if (strPincode.isEmpty()) {

            Common.showToast(activity, getString(R.string.fill_area_pincode))
            return
        }
        // Checks again here because checkValidation is the step that leads to the upload.
        val isNetworkAvailable =
            Common.isNetworkConnected(requireActivity())
        if (isNetworkAvailable) {
            updateProfile()
        } else {
            Common.showOkAlertWithMessage(
                requireActivity(),
                getString(R.string.app_name),
                getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * Fetches every country and rebuilds both country lists from scratch. The isAdded guard drops
     * responses that arrive after the fragment has left its activity, when getString and
     * requireActivity would fail.
     */
    private fun callForGetCountry() {
        val call = appService.callAllCountryWOS("application/json")
        call.enqueue(object : Callback<JsonArray?> {
            override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    val JsonArrayResponse = response.body().toString()
                    try {
                        val jsonArray = JSONArray(JsonArrayResponse)
                        arraySpinnerCountryId = ArrayList()
                        arraySpinnerCountryName = ArrayList()
                        // India is always listed first; its entry from the response is skipped below
                        arraySpinnerCountryId.add("101")
                        arraySpinnerCountryName.add("India")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // The id is compared ignoring case against the one already added
                            // first, so that country appears only once.
                            if (jsonObject.getString("id").equals("101", ignoreCase = true)) {
                                continue
                            }
                            arraySpinnerCountryId.add(jsonObject.getString("id"))
                            arraySpinnerCountryName.add(jsonObject.getString("name"))
                        }
                        // Finds the saved country's index, and a later match overwrites an earlier
                        // one. For example, with saved name "India" the position is 0, because
                        // India is listed first.
                        for (i in arraySpinnerCountryName.indices) {
                            if (isDataFirstTimeLoad && !strFirstTimeCountry.equals("", ignoreCase = true)) {
                                if (strFirstTimeCountry.equals(arraySpinnerCountryName[i], ignoreCase = true)) {
                                    posFirstTimeCountry = i
                                }
                            }
                        }
                        // The adapter wraps the name list itself, so spinner positions equal list
                        // indices.
                        val dataAdapter = ArrayAdapter<String?>(activity!!, android.R.layout.simple_spinner_item, arraySpinnerCountryName)
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spinnerCountry.adapter = dataAdapter
                        // The selection makes the spinner report an item, which calls
                        // callForGetState for that country.
                        binding.spinnerCountry.setSelection(posFirstTimeCountry)
                        // Resetting means a later reload without a new profile starts at position
                        // 0.
                        posFirstTimeCountry = 0
                    } catch (e: JSONException) {
                        // A parse error closes the dialog and reports a generic failure.
                        e.printStackTrace()
                        dismissLoadingDialog()
                        showOkAlertWithFinishMessage(
                            activity,
                            getString(R.string.app_name),
                            getString(R.string.something_went_wrong1)
                        )
                    }
                } else {
                    // A non-2xx reply is reported the same way as a parse error.
                    showOkAlertWithFinishMessage(
                        activity,
                        getString(R.string.app_name),
                        getString(R.string.something_went_wrong1)
                    )
                    dismissLoadingDialog()
                }
            }

            // A network failure closes the dialog, cancels the call and shows the network-failed
            // message.
            override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
                if (!isAdded) return
                dismissLoadingDialog()
                call.cancel()
                showOkAlertWithFinishMessage(
                    activity,
                    getString(R.string.app_name),
                    getString(R.string.network_failed)
                )
                t.printStackTrace()
            }
        })
    }

    /**
     * Fetches the states of countryId and replaces both state lists. While isDataFirstTimeLoad is
     * true, it records where the saved state appears.
     */
    private fun callForGetState(
        countryId: String,
        pos: Int
    ) {
        var call = appService.callAllStateWOS("application/json", countryId)
        call.enqueue(object : Callback<JsonArray?> {
            override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    val JsonArrayResponse = response.body().toString()
                    try {
                        val jsonArray = JSONArray(JsonArrayResponse)
                        arraySpinnerStateId = ArrayList()
                        arraySpinnerStateName = ArrayList()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            arraySpinnerStateId.add(jsonObject.getString("id"))
                            arraySpinnerStateName.add(jsonObject.getString("name"))
                            if (isDataFirstTimeLoad && !strFirstTimeState.equals("", ignoreCase = true)) {
                                // The loop index equals the list index because every item is added
                                // before this check.
                                if (strFirstTimeState.equals(jsonObject.getString("name"), ignoreCase = true)) posFirstTimeState = i
                            }
                        }
                        val dataAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, arraySpinnerStateName)
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spinnerState.adapter = dataAdapter
                        // The selection triggers the state listener, which requests that state's
                        // cities.
                        binding.spinnerState.setSelection(posFirstTimeState)
                        // Resetting makes later state reloads start at the top.
                        posFirstTimeState = 0
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        dismissLoadingDialog()
                        showOkAlertWithFinishMessage(
                            activity,
                            getString(R.string.app_name),
                            getString(R.string.something_went_wrong1)
                        )
                    }
                } else {
                    showOkAlertWithFinishMessage(
                        activity,
                        getString(R.string.app_name),
                        getString(R.string.something_went_wrong1)
                    )
                    dismissLoadingDialog()
                }
            }

            override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
                if (!isAdded) return
                dismissLoadingDialog()
                call.cancel()
                showOkAlertWithFinishMessage(
                    activity,
                    getString(R.string.app_name),
                    getString(R.string.network_failed)
                )
                t.printStackTrace()
            }
        })
    }

    /**
     * Last step of the location chain. It closes the loading dialog on any response, whether
     * successful or not.
     */
    private fun callForGetCity(stateId: String, pos: Int) {
        val call = appService.callAllCityWOS("application/json", stateId)
        call.enqueue(object : Callback<JsonArray?> {
            override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
                if (!isAdded) return
                dismissLoadingDialog()
                if (response.isSuccessful) {
                    val JsonArrayResponse = response.body().toString()
                    try {
                        val jsonArray = JSONArray(JsonArrayResponse)
                        arraySpinnerCityId = ArrayList()
                        arraySpinnerCityName = ArrayList()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            arraySpinnerCityId.add(jsonObject.getString("id"))
                            arraySpinnerCityName.add(jsonObject.getString("name"))
                            // Matching uses the capitalised saved city name, ignoring case. The
                            // last matching index wins.
                            if (isDataFirstTimeLoad && !strFirstTimeCity.equals("", ignoreCase = true)) {
                                if (strFirstTimeCity.equals(jsonObject.getString("name"), ignoreCase = true)) {
                                    posFirstTimeCity = i
                                }
                            }
                        }
                        val dataAdapter = ArrayAdapter<String?>(activity!!, android.R.layout.simple_spinner_item, arraySpinnerCityName)
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spinnerCity.adapter = dataAdapter
                        // Preselects the saved city, or the first city when there was no match.
                        binding.spinnerCity.setSelection(posFirstTimeCity)
                        posFirstTimeCity = 0
                        // Ends the first-time search. Later country or state changes start each
                        // list at position 0.
                        isDataFirstTimeLoad = false
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A bad city payload shows the generic alert. The dialog was already
                        // dismissed above.
                        showOkAlertWithFinishMessage(
                            activity,
                            getString(R.string.app_name),
                            getString(R.string.something_went_wrong1)
                        )
                    }
                } else {
                    showOkAlertWithFinishMessage(
                        activity,
                        getString(R.string.app_name),
                        getString(R.string.something_went_wrong1)
                    )
                }
            }

            // The same network-failure handling as the country and state requests.
            override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
                if (!isAdded) return
                dismissLoadingDialog()
                call.cancel()
                showOkAlertWithFinishMessage(
                    activity,
                    getString(R.string.app_name),
                    getString(R.string.network_failed)
                )
                t.printStackTrace()
            }
        })
    }

    /**
     * Builds text/plain parts from the form. The call sends first name, last name, the stored
     * address and the login token, plus an image part when mSelectedFileImg is set.
     */
    private fun updateProfile() {
        var strCountryName = ""
        var strStateName: String? = ""
        var strCityName = ""
        if (arraySpinnerCountryName.size != 0) {
            strCountryName = arraySpinnerCountryName[binding.spinnerCountry.selectedItemPosition]
        }
        if (arraySpinnerStateName.size != 0) {
            strStateName = arraySpinnerStateName[binding.spinnerState.selectedItemPosition]
        }
        if (arraySpinnerCityName.size != 0) {
            strCityName = arraySpinnerCityName[binding.spinnerCity.selectedItemPosition]
        }
        val strFirstName = binding.edtFirstName.text.toString().trim { it <= ' ' }
        val strLastName = binding.edtLastName.text.toString().trim { it <= ' ' }
        // Trimmed with the same rule as in checkValidation.
        val strPincode = binding.edtPinCode.text.toString().trim { it <= ' ' }
        val reqFirstName =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strFirstName)
        val reqLastName =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strLastName)
        val reqCountryName =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strCountryName)
        val reqStateName =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strStateName!!)
        val reqCityName =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strCityName)
        val reqPincode =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strPincode)
        val reqAddress =
            RequestBody.create("text/plain".toMediaTypeOrNull(), strAddress ?: "")
        val call: Call<JsonObject>
        if (mSelectedFileImg != null) {
            // Takes the extension from the last dot, so the file name must contain one. For
            // example, "me.png" gives ".png" and the media type "image/png".
            val strProfile = mSelectedFileImg!!.name.substring(
                mSelectedFileImg!!.name.lastIndexOf("."), mSelectedFileImg!!.name.length
            )
            val reqFileProfile =
                RequestBody.create(("image/" + strProfile.replace(".", "")).toMediaTypeOrNull(), mSelectedFileImg!!)
            // Sent as form field "profileimg" with the file's own name.
            val bodyProfile =
                MultipartBody.Part.createFormData(
                    "profileimg",
                    mSelectedFileImg!!.name,
                    reqFileProfile
                )
            call = appService.callUserUpdateProfileWithImageURL(
                reqFirstName,
                reqLastName,
                reqAddress,
                preference!!.loginToken,
                "application/json",
                bodyProfile
            )
        } else {
            call = appService.callUserUpdateProfileURL(
                reqFirstName,
                reqLastName,
                reqAddress,
                preference!!.loginToken,
                "application/json"
            )
        }
        // Both branches assign call, so it is set by this point.
        call!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    val JsonObjectResponse = response.body().toString()
                    try {
                        val jsonObject = JSONObject(JsonObjectResponse)
                        // Status 1 means success. The server message is shown and any returned
                        // profile_pic is stored, with "" stored for an empty value or the literal
                        // "null".
                        if (jsonObject.getInt("status") == 1) {
                            Common.showToast(
                                activity,
                                jsonObject.getString("message")
                            )
                            val jsonObjectData = jsonObject.getJSONObject("data")
                            if (jsonObjectData.has("profile_pic")) {
                                val strProfileImg = jsonObjectData.getString("profile_pic")
                                if (strProfileImg != null && !strProfileImg.equals("", ignoreCase = true) && !strProfileImg.equals("null", ignoreCase = true)) {
                                    preference!!.setUserProfileURL(strProfileImg)
                                } else {
                                    preference!!.setUserProfileURL("")
                                }
                            }
                            // Turns the first-time search back on before reloading, so the
                            // spinners reselect the saved location from the fresh profile.
                            isDataFirstTimeLoad = true
                            callGetUserProfileAPI()
                        } else {
                            // Any other status shows the network-failed alert with an empty
                            // message.
                            showOkAlertWithMessage(
                                activity!!,
                                getString(R.string.network_failed),
                                ""
                            )
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // For a non-2xx reply the error body is parsed as JSON. Status 9 shows
                    // nothing, and other statuses show data.error. A body that cannot be read or
                    // parsed is only logged.
                    try {
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        if (jsonObject.getInt("status") != 9) {
                            val jsonObjectError = jsonObject.getJSONObject("data")
                            showOkAlertWithMessage(
                                activity!!,
                                getString(R.string.app_name),
                                jsonObjectError.getString("error")
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // A network failure closes the dialog and shows the network-failed alert.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                if (!isAdded) return
                dismissLoadingDialog()
                showOkAlertWithMessage(
                    activity!!,
                    getString(R.string.network_failed),
                    ""
                )
                // Cancels this call after the alert has been shown.
                call.cancel()
                t.printStackTrace()
            }
        })
    }

    /**
     * newInstance stores both params in the arguments bundle so they survive fragment recreation.
     * onCreate reads them back.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
