/*
 * Base fragment that forces landscape orientation, pins the font scale at 1.0, and builds two
 * ApiInterface services, a NetworkObserver and a non-cancelable loader dialog in onCreate. It also
 * marks itself as a retained instance. Because onCreate runs once for a retained instance,
 * onAttach rebuilds the dialogs for each later activity, and showProgress and hideProgress only
 * toggle that dialog. Subscriptions that subclasses add to compositeDisposable are cleared in
 * onDestroy. Other helpers check or request permissions, test whether a location provider is on,
 * and open a camera or gallery picker.
 */
package com.velrilia.data.base

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.velrilia.data.ApplicationClass
import com.velrilia.data.R
import com.velrilia.data.base.constant.AppService
import com.velrilia.data.base.network.ApiInterface
import com.velrilia.data.base.network.NetworkObserver
import com.velrilia.data.prefrences.PreferenceInterceptor

import io.reactivex.disposables.CompositeDisposable

open class BaseFragment : Fragment() {
	/**
	 * Renamed JVM getters stop these property accessors from clashing with the explicit
	 * getAppService, getCompositeDisposable and getPreference functions below.
	 */
	@get:JvmName("appServiceProp")
	lateinit var appService: ApiInterface
	/**
	 * Assigned only in onCreate, so reading either service before it has run throws an
	 * uninitialized-property error.
	 */
	lateinit var appService1: ApiInterface
	/**
	 * Built by initializeLoader; if that never succeeds it stays unassigned, which showProgress
	 * and hideProgress absorb in their catch blocks.
	 */
	lateinit var progressBar: Dialog
	lateinit var progressDialog:ProgressDialog
	@get:JvmName("compositeDisposableProp")
	protected val compositeDisposable = CompositeDisposable()
	@get:JvmName("preferenceProp")
	protected val preference:PreferenceInterceptor = ApplicationClass.instance.getPreference()
	fun getAppService() = appService
	protected fun getCompositeDisposable() = compositeDisposable
	protected fun getPreference() = preference


	companion object {
		val READ_STORAGE_PERMISSION_REQUEST_CODE = 1001
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		// The retained instance, with its services and observer, outlives activity recreation.
		retainInstance = true
		// The !! throws when the fragment has no activity; the requireActivity calls below depend
		// on the same condition.
		networkObserver = NetworkObserver(activity?.application!!)
		appService = AppService.createService(requireActivity())
		appService1 = AppService.createXMLService(requireActivity())
		progressDialog= ProgressDialog(requireActivity())
		val config: Configuration = resources.configuration
		adjustFontScale(config)
		initializeLoader()
	}

	lateinit var networkObserver: NetworkObserver

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// a retained instance is attached again to each new activity: its dialogs are built anew for that activity
		if (this::progressBar.isInitialized) {
			progressDialog = ProgressDialog(requireActivity())
			initializeLoader()
		}
	}

	override fun onDestroy() {
		compositeDisposable.clear()
		super.onDestroy()
	}

	private  fun initializeLoader() {
		try {
			// A failure while building is only printed; if it comes after this line, progressBar
			// holds a partly configured dialog.
			progressBar = Dialog(requireActivity())
			val wlmp = WindowManager.LayoutParams()
			progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
			progressBar.setCancelable(false)
			progressBar.window!!.setBackgroundDrawableResource(R.color.text_black_transparent)
			wlmp.width = WindowManager.LayoutParams.MATCH_PARENT
			progressBar.setContentView(R.layout.loader_view)
			progressBar.window!!.attributes = wlmp
			progressBar.window!!.setGravity(Gravity.CENTER)
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	fun requestLocationPermissions() {
		startLocationPermissionRequest()
	}

	private fun startLocationPermissionRequest() {
		// Because the request goes through the activity, the result arrives in the activity's
		// onRequestPermissionsResult under BaseActivity's location code.
		ActivityCompat.requestPermissions(
			requireActivity(),
			arrayOf(
				Manifest.permission.ACCESS_FINE_LOCATION),
			BaseActivity.LOCATION_PERMISSION_REQUEST_CODE
		)
	}

	/**
	 * Returns false at the first of the three permissions not granted, and also when activity is
	 * null, since a null result never equals PERMISSION_GRANTED; below API 23 it returns true.
	 */
	fun checkPermissionForReadExternalStorage() : Boolean {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (element in arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			)) {
				val result = activity?.checkSelfPermission(element)
				if (result == PackageManager.PERMISSION_GRANTED) {

				} else {
					return false
				}
			}

		}

		return true
	}

	private fun adjustFontScale(configuration: Configuration) {
		// Setting scaledDensity to density makes sp equal dp: with density 2.0, scaledDensity
		// becomes 2.0 whatever the user's text-size setting.
		configuration.fontScale = 1.0f
		val metrics: DisplayMetrics = resources.displayMetrics
		val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
		wm.defaultDisplay.getMetrics(metrics)
		metrics.scaledDensity = configuration.fontScale * metrics.density
		resources.updateConfiguration(configuration, metrics)
	}


	/**
	 * Snaps densityDpi to a bucket: 485 and up becomes 500, 300 to 484 becomes 400, and 100 to 299
	 * becomes 200; values below 100 stay as they are. For example, 420 becomes 400, so with
	 * fontScale 1.0, scaledDensity is 1.0 × 400 / 160 = 2.5. A null config changes nothing.
	 */
	open fun adjustDisplayScale(config: Configuration?) {
		if (config != null) {
			if (config.densityDpi >= 485) {
				config.densityDpi = 500
			} else if (config.densityDpi >= 300) {
				config.densityDpi = 400
			} else if (config.densityDpi >= 100) {
				config.densityDpi = 200
			}

			val metrics: DisplayMetrics = resources.displayMetrics
			val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
			wm.defaultDisplay.getMetrics(metrics)
			metrics.scaledDensity = config.fontScale * config.densityDpi / DisplayMetrics.DENSITY_DEFAULT
			resources.updateConfiguration(config, metrics)
		}
	}

	@Throws(Exception::class)
	fun requestPermissionForReadExternalStorage() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				// This is a fragment-level request, so the result comes to this fragment's
				// onRequestPermissionsResult under BaseActivity's storage code; it also asks for
				// fine location, which checkPermissionForReadExternalStorage does not check.
				requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA,
					Manifest.permission.ACCESS_FINE_LOCATION
			), BaseActivity.READ_STORAGE_PERMISSION_REQUEST_CODE)

		} catch (e: Exception) {
			e.printStackTrace()
			// Rethrown after printing so callers still see the failure.
			throw e
		}

	}

	fun selectImage() {
		val options = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")
		val builder = AlertDialog.Builder(requireActivity())
		builder.setTitle("Add Photo!")
		// Branches match on the label text, so renaming an entry in options means changing its
		// branch too.
		builder.setItems(options) { dialog, item ->
			when {
				options[item] == "Take Photo" -> {
					val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					// Request codes 0 for the camera and 1 for the gallery tell the two sources
					// apart in this fragment's onActivityResult.
					startActivityForResult(
						takePicture,
						0
					)
				}
				options[item] == "Choose from Gallery" -> {
					val pickPhoto = Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					)

					startActivityForResult(pickPhoto, 1)
				}
				options[item] == "Cancel" -> {
					dialog.dismiss()
				}
			}
		}
		builder.show()
	}

	fun checkLocationPermissions(): Boolean {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (element in arrayOf(
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION)) {
				// Same rule as the storage check: the first permission not granted, or a null
				// activity, gives false.
				val result = activity?.checkSelfPermission(element)
				if (result == PackageManager.PERMISSION_GRANTED) {
				} else {
					return false
				}
			}

		}

		return true
	}
	fun checkIfGPSEnable(): Boolean {
		val lm = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
		var gps_enabled = false
		var network_enabled = false

		// A provider query that throws counts as disabled; the result is true if either GPS or
		// network location is on.
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
		} catch (ex: Exception) {
			//do nothing...
		}

		try {
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
		} catch (ex: Exception) {
			//do nothing...
		}
		return gps_enabled || network_enabled
	}
	fun showProgress() {
		try {
			println(" @@ showProgress " + progressBar.isShowing)
			// The isShowing guard makes repeated calls harmless; an unassigned progressBar throws,
			// and the catch turns that into a printed message.
			if (!progressBar.isShowing()) {
				println(" @@ showProgress SHOW")
				progressBar.show()


			}
		} catch (e: Exception) {
			e.printStackTrace()
			println(" @@ showProgress " + e.localizedMessage)
		}
	}


	fun hideProgress() {
		try {
			println(" @@ hideProgress " + progressBar.isShowing)
			// Dismisses only when the dialog is showing, so a hide without a matching show does
			// nothing.
			if (progressBar.isShowing()) {
				println(" @@  hideProgress HIDE")
				progressBar.dismiss()

			}
		} catch (e: Exception) {
			e.printStackTrace()
			println(" @@ hideProgress " + e.localizedMessage)
		}
	}
}
