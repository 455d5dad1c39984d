package com.velrilia.data.ui.profile.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.velrilia.data.R
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.FragmentUserProfileBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.ImagePickerActivity
import com.velrilia.data.utils.NetworkProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserProfileFragment : BaseFragment() {

    val REQUEST_IMAGE = 100

    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: FragmentUserProfileBinding

    private var mSelectedFileImg: File? = null
    private var strUserName: String = ""
    private var strEmail: String? = ""
    private var strProfileImg: String? = ""
    private var strPhone: String? = ""
    private var strFirstName: String? = ""
    private var strLastName: String? = ""
    private var strAddress: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the view
        initView()

        // Prevent clicks passing to the parent layout
        view.setOnClickListener {
            // Consume the click event
        }
    }

    /**
     * Initializes the user interface by setting up view models, click listeners for UI elements, and initializing data.
     */
    private fun initView() {
        // Get the ViewModel
        viewModel = LoginViewModel(getAppService())

        // Handle the click event for the back button
        binding.ivBack.throttleClicks().subscribe { parentFragment?.childFragmentManager?.popBackStack() }
            .autoDispose(compositeDisposable)

        // Handle the click event for the edit name icon
        binding.ivEditName.throttleClicks().subscribe {
            binding.tvUserName.requestFocus()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.tvUserName, InputMethodManager.SHOW_IMPLICIT)
        }.autoDispose(compositeDisposable)

        // Handle the click event for the save password button
        binding.btnSavePassword.throttleClicks().subscribe {
            if (Common.isNetworkConnected(requireActivity())) {
                checkValidation()
            } else {
                Common.showOkAlertWithMessage(
                    requireActivity(), getString(R.string.app_name), getString(R.string.no_internet_connection)
                )
            }
        }
            .autoDispose(compositeDisposable)

        // Handle the click event for the profile image
        binding.imgProfile.throttleClicks().subscribe {
            if (Common.isNetworkConnected(requireActivity())) {
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), REQUEST_IMAGE
                    )
                } else {
                    showImagePickerOptions()
                }
            } else {
                Common.showOkAlertWithFinishMessage(
                    activity,
                    getString(R.string.app_name),
                    getString(R.string.no_internet_connection)
                )
            }
        }.autoDispose(compositeDisposable)

        // Set the API response
        apiResponse()

        // Call the get user profile API
        callGetUserProfileAPI()
    }


    /**
     * Sets up observers for various LiveData objects to handle different states and data from the API response.
     */
    private fun apiResponse() {
        viewModel.session_status.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog when the session status is observed.
            Common.dismissLoadingDialog()
            AppConstants.invalidTokenWOS(requireActivity())
        }

        viewModel.getUserDetails.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog when the user details are observed.
            Common.dismissLoadingDialog()

            // Get the first name, last name, email, address, and phone number from the user details.
            strFirstName = it.firstname
            strLastName = it.lastname
            strUserName = it.firstname + ' ' + it.lastname
            strEmail = it.email
            strAddress = it.address
            strPhone = it.phonenumber

            // Set the text of the appropriate views with the user details.
            if (strEmail != null) binding.editEmailId.setText(strEmail.toString())
            else strEmail = ""

            if (strPhone != null) binding.editPhoneNumber.setText(strPhone)
            else strPhone = ""

            if (strFirstName != null) binding.tvUserName.setText(strFirstName)
            else binding.tvUserName.setText("User Name")

            strAddress?.let { binding.editAddress.setText(it) } ?: binding.editAddress.setText("")

            // If the user has a profile image, load it into the profile image view.
            // Otherwise, set the profile image view to the default image.
            if (it.profileImg != null) {
                strProfileImg = it.profileImg
                if (strProfileImg != null) {
                    val requestOptions = Glide.with(requireActivity()).load(strProfileImg).centerCrop()
                        .placeholder(R.drawable.ic_add_user).apply(RequestOptions.circleCropTransform())
                    requestOptions.into(binding.imgProfile)
                } else {
                    strProfileImg = ""
                    binding.imgProfile.setImageResource(R.drawable.ic_add_user)
                }
            } else {
                strProfileImg = ""
                binding.imgProfile.setImageResource(R.drawable.ic_add_user)
            }
        }

        viewModel.userStatus.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog when the user status is observed.
            Common.dismissLoadingDialog()

            // Get the user status as text.
            val statusText = it.toString()

            // Print the user status to the logcat for debugging purposes.
            Common.printlog("getLoginDetails tokenString", statusText)
        }


        viewModel.isError.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog
            Common.dismissLoadingDialog()
        }

        viewModel.isError.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog
            Common.dismissLoadingDialog()
        }


        viewModel.isFail.observe(viewLifecycleOwner) {
            // Dismiss the loading dialog
            Common.dismissLoadingDialog()

            // Show error message to the user
            Common.showToast(requireContext(), it)
        }
    }

    /**
     * Calls the get user profile API.
     *
     * This function first shows a loading dialog. Then, it checks if the internet
     * connection is available. If the connection is available, it calls the get
     * user profile API. Otherwise, it displays a toast message to the user.
     */
    private fun callGetUserProfileAPI() {
        // Show the loading dialog.
        Common.showLoadingDialog(requireActivity())

        // Check if the internet connection is available.
        if (NetworkProvider.isConnected(requireContext())) {
            // Call the get user profile API.
            viewModel.callGetUserProfile(getPreference().getLoginToken())
        } else {
            // Dismiss the loading dialog and display a toast message to the user.
            Common.dismissLoadingDialog()
            Toast.makeText(requireContext(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG).show()
        }
    }


    //Here all validation is checked
    /**
     * Checks the validation of the profile data before updating it.
     *
     * This function first checks if the first name field is empty. If it is, it displays a toast message to the user. Then, it checks if the internet connection is available. If the connection is available, it updates the profile data. Otherwise, it displays a message to the user that the internet connection is not available.
     */
    private fun checkValidation() {
        // Get the first name from the text field.
        val strFirstName: String = binding.tvUserName.text.toString().trim { it <= ' ' }

        // Check if the first name field is empty.
        if (strFirstName.length == 0) {
            // Display a toast message to the user.
            Common.showToast(activity, getString(R.string.fill_first_name))
        } else {
            // Check if the internet connection is available.
            if (Common.isNetworkConnected(requireActivity())) {
                // Update the profile data.
                updateProfile()
            } else {
                // Display a message to the user that the internet connection is not available.
                Common.showOkAlertWithMessage(
                    requireActivity(),
                    getString(R.string.app_name),
                    getString(R.string.no_internet_connection)
                )
            }
        }
    }


    /**
     * Updates the user's profile with the provided information.
     * This method sends the name field (as both first and last name), the address, and the selected
     * profile image (if any) in a request to update the profile on the server.
     * If the update is successful, a success message is displayed and the user's profile is refreshed.
     * If the update fails, an error message is displayed.
     * Error responses are handled, and specific error messages are shown to the user.
     */
    private fun updateProfile() {
        val strFirstName: String = binding.tvUserName.text.toString().trim { it <= ' ' }
        val strGetAddress = binding.editAddress.text.toString().trim { it <= ' ' }
        val bodyFirstName = RequestBody.create("text/plain".toMediaTypeOrNull(), strFirstName)
        val bodyLastName = RequestBody.create("text/plain".toMediaTypeOrNull(), strFirstName)
        val bodyAddress = RequestBody.create("text/plain".toMediaTypeOrNull(), strGetAddress)

        val call = if (mSelectedFileImg != null) {
            val filename: String = mSelectedFileImg!!.getName()
            val dotIndex: Int = filename.lastIndexOf(".")
            val strProfile: String = filename.substring(dotIndex, mSelectedFileImg!!.getName().length)
            val data = RequestBody.create(("image/" + strProfile.replace(".", "")).toMediaTypeOrNull(), mSelectedFileImg!!)
            val body = MultipartBody.Part.createFormData("profileimg", mSelectedFileImg!!.getName(), data)
            getAppService().callUserUpdateProfileWithImageURL(
                bodyFirstName,
                bodyLastName,
                bodyAddress,
                getPreference().getLoginToken(),
                "application/json",
                body
            )
        } else {
            getAppService().callUserUpdateProfileURL(
                bodyFirstName,
                bodyLastName,
                bodyAddress,
                getPreference().getLoginToken(),
                "application/json"
            )
        }
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (!isAdded) return
                if (response.isSuccessful()) {
                    val responseText = response.body().toString()
                    try {
                        val jsonObject = JSONObject(responseText)
                        if (jsonObject.getInt("status") == 1) {
                            Common.showToast(activity, jsonObject.getString("message"))
                            val jsonObject_data = jsonObject.getJSONObject("data")
                            if (jsonObject_data.has("profile_pic")) {
                                val strProfile_pic = jsonObject_data.getString("profile_pic")
                                if (!(strProfile_pic == null
                                            || strProfile_pic.equals("", ignoreCase = true)
                                            || strProfile_pic.equals("null", ignoreCase = true))
                                ) {
                                    getPreference().setUserProfileURL(strProfile_pic)
                                } else {
                                    getPreference().setUserProfileURL("")
                                }
                            }
                            callGetUserProfileAPI()
                        } else {
                            Common.showOkAlertWithMessage(activity!!, getString(R.string.network_failed), "")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    //error
                    try {
                        val errorBody: ResponseBody? = response.errorBody()
                        val errorText: String = errorBody!!.string()
                        val errorObject = JSONObject(errorText)
                        if (errorObject.getInt("status") != 9) {
                            val jsonObject_data = errorObject.getJSONObject("data")
                            Common.showOkAlertWithMessage(
                                activity!!,
                                getString(R.string.app_name),
                                jsonObject_data.getString("error")
                            )
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                if (!isAdded) return
                Common.dismissLoadingDialog()
                Common.showOkAlertWithMessage(activity!!, getString(R.string.network_failed), "")
                call.cancel()
                t.printStackTrace()
            }
        })
    }

    //Here this method is used to show img picker option dialog
    private fun showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(requireContext(), object : ImagePickerActivity.PickerOptionListener {
            override fun onTakeCameraSelected() {
                launchCameraIntent()
            }

            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }
        })
    }

    //Here this method is used to start img picker activity for camera
    private fun launchCameraIntent() {
        val intent = Intent(getActivity(), ImagePickerActivity::class.java);
        intent.putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, ImagePickerActivity.REQUEST_IMAGE_CAPTURE);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1); // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra(ImagePickerActivity.INTENT_SET_BITMAP_MAX_WIDTH_HEIGHT, true);
        intent.putExtra(ImagePickerActivity.INTENT_BITMAP_MAX_WIDTH, 1000);
        intent.putExtra(ImagePickerActivity.INTENT_BITMAP_MAX_HEIGHT, 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    //Here this method is used to start img picker activity for gallery
    private fun launchGalleryIntent() {
        val intent = Intent(getActivity(), ImagePickerActivity::class.java);
        intent.putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, ImagePickerActivity.REQUEST_GALLERY_IMAGE);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1); // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    //Here this method is used set selected img uri
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            val uri = data!!.getParcelableExtra<Uri>("path")
            try {
                // Save a JPEG copy of the picked image for the profile upload
                val bitmapNew: Bitmap = loadBitmap(uri.toString())!!
                val bytes = ByteArrayOutputStream()
                bitmapNew.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
                val destination = File(
                    Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis().toString() + ".jpg"
                )
                var fo: FileOutputStream? = null
                try {
                    destination.createNewFile()
                    fo = FileOutputStream(destination)
                    fo.write(bytes.toByteArray())
                    fo.close()
                    mSelectedFileImg = destination
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                loadProfile(uri.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //Here this method is used to load profile in img view
    private fun loadProfile(url: String) {
        val requestOptions = Glide.with(requireActivity()).load(url).centerCrop().placeholder(R.drawable.ic_add_user)
            .apply(RequestOptions.circleCropTransform())
        requestOptions.into(binding.imgProfile)
        binding.imgProfile.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.transparent));
    }

    fun loadBitmap(url: String): Bitmap? {
        var bm: Bitmap? = null
        var `is`: InputStream? = null
        var bis: BufferedInputStream? = null
        try {
            val conn: URLConnection = URL(url).openConnection()
            conn.connect()
            `is` = conn.getInputStream()
            bis = BufferedInputStream(`is`, 8192)
            bm = BitmapFactory.decodeStream(bis)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bis != null) {
                try {
                    bis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return bm
    }
}
