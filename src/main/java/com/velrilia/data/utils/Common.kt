/*
 * Gathers Android UI and data helpers, almost all of them in the companion object of Common so
 * they can be called without an instance: toasts, keyboard control, modal dialogs, AQI label,
 * colour and image lookups, sensor value formatting, location strings, date reformatting, a
 * network check and joining of JSON error arrays. Four dialog helpers keep their dialog in a
 * static field (pDialog, loadingDialog, successDialog, dialog), so each show call closes any
 * dialog still open in that field and the matching dismiss call can close it from any screen.
 * pDialog is shared by two show/dismiss pairs. The dialog helpers usually check
 * Activity.isFinishing before showing and catch exceptions by printing their stack traces. Two
 * private instance methods build a permission prompt that leads to the app's settings screen.
 */
package com.velrilia.data.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.ApplicationClass
import com.velrilia.data.R

import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException

class Common {

    companion object {

        var refresh_time = 10000

        /**
         * Holds the dialog that showDialog builds. Unlike the other dialog fields, dismissDialog
         * also resets it to null.
         */
        private var dialog: Dialog? = null
        /**
         * Holds the dialog that showLoadingDialog builds. dismissLoadingDialog closes it but keeps
         * the reference.
         */
        private var loadingDialog: Dialog? = null
        /**
         * Holds the dialog that showSuccessDialog builds. dismissSuccessDialog closes it.
         */
        private var successDialog: Dialog? = null
        /**
         * Shared by showProgressDialog and showPDialog. Either dismissLoaderDialog or
         * dismissPDialog closes whichever of the two was shown last, because both read this one
         * field.
         */
        private var pDialog: Dialog? = null

        /**
         * Callers assign this popup themselves. dismissPopupDialog closes it but leaves the
         * reference in place.
         */
        var popupWindow: PopupWindow? = null

        fun showToast(context: Context?, msg: String) {
            // A null context or an empty message shows nothing, so callers can pass values that
            // may be missing without checking them first.
            if (context == null || msg.isEmpty())
                return
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

        }

        /**
         * Multiplies by the screen density and truncates toward zero. For example, 10 dp at
         * density 2.75 gives 27.5, which becomes 27 px.
         */
        fun convertDpToPx(dp: Int, context: Context): Int {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            return (dp * scale).toInt()
        }


        /**
         * Passes the arrow view and the expanded state to Animations, then chooses expand or
         * collapse for the list. It returns the same flag it was given, so a caller can store the
         * state in one statement.
         */
        fun toggleLayout(
            isExpanded: Boolean,
            v: ImageView,
            layoutExpand: RecyclerView
        ): Boolean {
            Animations.toggleArrow(v, isExpanded)
            if (isExpanded) {
                Animations.expand(layoutExpand)
            } else {
                Animations.collapse(layoutExpand)
            }
            return isExpanded
        }


        /*
     * Hide Soft Keyboard.
     */
        fun View.hideKeyboard() {
            // Looks up the input method service from the view's own context. It hides the keyboard
            // for the window this view is attached to, identified by windowToken.
            val imm =
                ContextCompat.getSystemService(context, InputMethodManager::class.java) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        /*
           * show Keyboard.
           */
        @SuppressLint("WrongConstant")
        fun showKeyboard() {

            // Uses the application-wide context, so no view or activity is needed. The SHOW_FORCED
            // flag asks for the keyboard even when the user did not tap a text field.
            val imm =
                ApplicationClass.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        /**
         * Shows a dialog with no title that the user cannot cancel. Its single button leaves the
         * current activity for the app's system settings page.
         */
        fun settingsAlert(activity: Activity) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_permission_setting)
            // The layout must contain a TextView with this id; findViewById would return null
            // otherwise.
            val txt_btn_setting = dialog.findViewById<TextView>(R.id.txt_btn_setting)

            txt_btn_setting.setOnClickListener {
                // Opening the app details settings on button click
                val i = Intent()
                // Together with the "package:" data URI, this action opens the details page of
                // this app rather than the general settings list.
                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                i.addCategory(Intent.CATEGORY_DEFAULT)
                i.data = Uri.parse("package:" + activity.packageName)
                // NEW_TASK starts the settings screen in its own task. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep it out of the back stack and out of the recent apps
                // list.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                activity.startActivity(i)
                dialog.dismiss()
                // The activity is finished after settings open, so when the user comes back the
                // screen is created again and can check permissions anew.
                activity.finish()
            }
            dialog.show()
        }

        /**
         * Same guard as showToast, but the toast stays on screen for the long duration.
         */
        fun showLongToast(context: Context?, msg: String) {
            if (context == null || msg.isEmpty())
                return
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }

        /**
         * to show alert dialog
         *
         * @param context
         * @param message
         */
        fun showOkAlertWithMessage(context: Context, title: String?, message: String?) {
            try {
                // Builds a dialog from the alert_ok layout with a themed, dimmed background. It
                // cannot be cancelled by back or outside touch, so only the OK button closes it.
                val dialog = Dialog(context, R.style.AppThemeWhite)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#75000000")))
                dialog.setCancelable(false)
                val mInflater = LayoutInflater.from(context)
                val mView = mInflater.inflate(R.layout.alert_ok, null)
                val tvTitle = mView.findViewById<TextView>(R.id.tvTitle)
                val tvMessage = mView.findViewById<TextView>(R.id.tvMessage)

                val tvOk = mView.findViewById<TextView>(R.id.tvOk)
                tvTitle.text = title
                // A null message, or the literal text "null" in any letter case, is shown as an
                // empty line instead of being printed.
                tvMessage.text = if (message == null || message.equals("null", ignoreCase = true)) "" else message

                tvOk.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(mView)
                // The context is cast to Activity so isFinishing can be checked. If the cast
                // fails, the exception is caught below and no dialog appears.
                if (!(context as Activity).isFinishing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * to show alert dialog
         *
         * @param context
         * @param message
         */
        fun showOkAlertWithFinishMessage(context: Activity?, title: String?, message: String?) {
            try {
                // Uses the same alert_ok layout as showOkAlertWithMessage but with a transparent
                // window background. Pressing OK both closes the dialog and finishes the activity.
                val dialog = Dialog(context!!, R.style.AppCompatAlertDialogStyle)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(false)
                val mInflater = LayoutInflater.from(context)
                val mView = mInflater.inflate(R.layout.alert_ok, null)
                val tvTitle = mView.findViewById<TextView>(R.id.tvTitle)
                val tvMessage = mView.findViewById<TextView>(R.id.tvMessage)
                val tvOk = mView.findViewById<TextView>(R.id.tvOk)
                tvTitle.text = title
                tvMessage.text = if (message == null || message.equals("null", ignoreCase = true)) "" else message

                tvOk.setOnClickListener {
                    dialog.dismiss()
                    context.finish()
                }
                dialog.setContentView(mView)
                if (!context.isFinishing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * This method is used to set the progress dialog with no background.
         *
         */
        fun showProgressDialog(context: Activity) {
            // Does nothing when the activity is already finishing, because showing a dialog on a
            // finishing activity is not allowed.
            if (!context.isFinishing) {
                // Closes any progress dialog still open from an earlier call before pDialog is
                // replaced. Otherwise the old one would stay on screen with no reference left to
                // dismiss it.
                if (pDialog?.isShowing == true) {
                    pDialog!!.dismiss()
                }
                pDialog = Dialog(context)
                pDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                pDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The progress_cloud layout sits on a transparent window and cannot be cancelled.
                // It stays until dismissLoaderDialog or dismissPDialog is called.
                pDialog!!.setContentView(R.layout.progress_cloud)
                pDialog!!.setCancelable(false)
                if (!context.isFinishing) {
                    if (!pDialog!!.isShowing) {
                        pDialog!!.show()
                    }
                }
            }
        }

        /**
         * Only dismisses the dialog. pDialog keeps its reference, and the next show call replaces
         * it.
         */
        fun dismissLoaderDialog() {
            if (pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog!!.dismiss()
                }
            }
        }

        /**
         * Returns null when the platform has no geocoder, when the lookup fails with an
         * IOException, or when no address is found.
         */
        fun getAddressFromLocation(context: Context?, lat: Double, lng: Double): Address? {
            var address: Address? = null
            if (Geocoder.isPresent()) {
                // Asks for English results whatever the device locale is. Up to 5 matches are
                // requested, and only the first one is used.
                val coder = Geocoder(context, Locale.ENGLISH)
                var list: List<Address>? = null
                try {
                    list = coder.getFromLocation(lat, lng, 5)
                    if (list == null || list.isEmpty())
                        return null
                    address = list[0]
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return address
        }

        /**
         * Maps an AQI reading to a label by inclusive upper bounds. For example, 50 gives "Good",
         * 101 gives "Poor" and 401 gives "Hazardous". Negative values match no branch and keep the
         * default "Good".
         */
        fun getConditionCodeAQI(sensorData: Int): String {
            var conditionCodeAqi = "Good"

            if (sensorData >= 0 && sensorData <= 50) {
                conditionCodeAqi = "Good"

            } else if (sensorData > 50 && sensorData <= 100) {
                conditionCodeAqi = "Moderate"
            } else if (sensorData > 100 && sensorData <= 200) {
                conditionCodeAqi = "Poor"
            } else if (sensorData > 200 && sensorData <= 300) {
                conditionCodeAqi = "Unhealthy"
            } else if (sensorData > 300 && sensorData <= 400) {
                conditionCodeAqi = "Severe"
            } else if (sensorData > 400) {
                conditionCodeAqi = "Hazardous"
            }


            return conditionCodeAqi

        }


        /**
         * Chooses a colour resource by checking upper bounds in increasing order, so the first
         * limit the value fits under wins. For example, 120 fails the 50 and 100 checks and gets
         * the 101–150 colour. Negative values get the 0–50 colour.
         */
        fun getColorCodeFromAQI(activity: Context, aqiVal: Int): Int {
            val color: Int
            if (aqiVal <= 50) {
                color = ContextCompat.getColor(activity, R.color.LOGIN_AQI_0_50)
            } else if (aqiVal <= 100) {
                color = ContextCompat.getColor(activity, R.color.LOGIN_AQI_51_100)
            } else if (aqiVal <= 150) {
                color = ContextCompat.getColor(activity, R.color.LOGIN_AQI_101_150)
            } else if (aqiVal <= 200) {
                color = ContextCompat.getColor(activity, R.color.LOGIN_AQI_151_200)
            } else if (aqiVal <= 300) {
                color = ContextCompat.getColor(activity, R.color.LOGIN_AQI_201_300)
            } else {
                color = ContextCompat.getColor(activity, R.color.LOGIN_AQI_301_)
            }
            return color
        }

        /**
         * A non-empty device name is returned as it is. A null or empty name falls back to an
         * indoor or outdoor title string, and any deviceType other than "indoor" (in any letter
         * case) counts as outdoor.
         */
        fun getDeviceName(activity: Activity, devicename: String?, deviceType: String): String {
            val location_name: String
            if (devicename == null || devicename.isEmpty()) {
                if (deviceType.equals("indoor", ignoreCase = true)) {
                    location_name = activity.resources.getString(R.string.title_indoor_monitior)
                } else {
                    location_name = activity.resources.getString(R.string.title_outdoor_monitior)
                }
            } else
                location_name = devicename
            return location_name
        }

        /**
         * Replaces the running AQI value only when the sensor name is one of the AQI labels,
         * matched without regard to case. The reading is truncated toward zero, so 87.9 becomes
         * 87. Any other sensor leaves the given value unchanged, which lets callers feed every
         * sensor in a loop through this method.
         */
        fun getAqiVal(sensorName: String, sensorValue: Double, aqiVal: Int): Int {
            var aqiVal = aqiVal
            if (sensorName.equals("AQI-IN", ignoreCase = true) || sensorName.equals(
                    "AQI IN",
                    ignoreCase = true
                ) || sensorName.equals("AQI", ignoreCase = true)
            ) {
                aqiVal = sensorValue.toInt()
            }
            return aqiVal
        }

        /**
         * Works like getAqiVal, but for the temperature sensor names. Any other sensor name
         * returns tempVal unchanged.
         */
        fun getTempVal(
            sensorName: String,
            sensorValue: Double,
            tempVal: String,
            isCEL: Boolean
        ): String {
            var tempVal = tempVal
            if (sensorName.equals("Temp", ignoreCase = true) || sensorName.equals(
                    "Temp(Cel)",
                    ignoreCase = true
                )
            ) {
                // A reading of exactly 0.0 is taken as no reading and returned as "NO", not as a
                // temperature.
                if (sensorValue != 0.0) {
                    if (isCEL) {
                        tempVal = sensorValue.toString() + " " + "°C"
                    } else {
                        // Converts Celsius to Fahrenheit without rounding. For example, 25.0
                        // becomes 1.8 × 25 + 32 = 77.0, shown as "77.0 °F". In Celsius mode the
                        // same reading is shown as "25.0 °C".
                        var tempFer = 1.8 * sensorValue + 32
                        tempVal = "$tempFer" + " " + "°F"
                    }
                } else {
                    tempVal = "NO"
                }
            }
            return tempVal
        }

        fun getHumidityValue(sensorName: String, sensorValue: Double, humidityVal: String): String {
            var humidityVal = humidityVal
            // Only the "Hum" sensor name is handled. A reading of 45.5 becomes "45.5%", 0.0
            // becomes "NO", and other sensor names return humidityVal unchanged.
            if (sensorName.equals("Hum", ignoreCase = true)) {
                if (sensorValue != 0.0) {
                    humidityVal = sensorValue.toString() + "%"
                } else {
                    humidityVal = "NO"
                }
            }
            return humidityVal
        }

        /**
         * Joins the five parts in order, separated by ", ", skipping nulls. For example, ("Home",
         * null, "Pune", null, "India") gives "Home, Pune, India". If every part is null the result
         * is an empty string.
         */
        fun getLocationName(
            locationName: String?,
            name: String?,
            city: String?,
            state: String?,
            country: String?
        ): String {
            var location = ""

            location = concatStringLocation(location, locationName)
            location = concatStringLocation(location, name)
            location = concatStringLocation(location, city)
            location = concatStringLocation(location, state)
            location = concatStringLocation(location, country)


            return location
        }

        /**
         * Null parts are skipped. Empty strings are not, so an empty part after "Home" produces
         * "Home, ". The separator is added only after the first non-empty piece, which is why the
         * first part never starts with a comma.
         */
        fun concatStringLocation(location: String, locationName: String?): String {
            var location = location
            if (location.length > 0) {
                if (locationName != null) {
                    location = "$location, $locationName"
                }
            } else {
                if (locationName != null) {
                    location += locationName
                }
            }
            return location
        }

        @SuppressLint("SimpleDateFormat")
        fun changeDateFormat(time: String, inputPattern: String, outputPattern: String): String {

            // Both formats use the device's default locale. A time that cannot be parsed is
            // logged, and the method returns an empty string.
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)

            var str: String = ""


            try {
                val date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            return str
        }


        /**
         * This method is used to set the progress dialog with no background.
         */
        fun showPDialog(context: Activity) {
            // Does the same as showProgressDialog but with the custom_progress_dialog layout, and
            // wraps the steps in a try block. Because both store into pDialog, calling one closes
            // a dialog opened by the other.
            if (!context.isFinishing) {
                try {
                    if (pDialog?.isShowing == true) {
                        pDialog!!.dismiss()
                    }
                    pDialog = Dialog(context)
                    pDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    pDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    pDialog!!.setContentView(R.layout.custom_progress_dialog)
                    pDialog!!.setCancelable(false)
                    if (!pDialog!!.isShowing) {
                        pDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }

        /**
         * This method is used to dismiss the dialog.
         *
         */
        fun dismissPDialog() {
            // Does the same as dismissLoaderDialog. Both close whatever dialog is currently held
            // in pDialog.
            if (pDialog != null) {
                if (pDialog!!.isShowing) {
                    pDialog!!.dismiss()
                }
            }
        }

        /**
         * This method is used to show the loading dialog with no background.
         */
        fun showLoadingDialog(context: Activity) {
            // Closes any previous loading dialog before building a new one, so at most one tracked
            // loading dialog is shown at a time. It cannot be cancelled by the user.
            if (!context.isFinishing) {
                try {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog!!.dismiss()
                    }
                    loadingDialog = Dialog(context)
                    loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    loadingDialog!!.setContentView(R.layout.custom_layout_loading)
                    loadingDialog!!.setCancelable(false)
                    if (!loadingDialog!!.isShowing) {
                        loadingDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }

        /**
         * This method is used to dismiss the dialog.
         *
         */
        fun dismissLoadingDialog() {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        }

        /**
         * This method is used to show the success dialog with the given message and no background.
         */
        fun showSuccessDialog(context: Activity, message: String) {
            // Unlike the other tracked dialogs, this one can be cancelled, so back or an outside
            // touch also closes it. Its layout must contain tv_device_added, which receives the
            // message.
            if (!context.isFinishing) {
                try {
                    if (successDialog?.isShowing == true) {
                        successDialog!!.dismiss()
                    }
                    successDialog = Dialog(context)
                    successDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    successDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    successDialog!!.setContentView(R.layout.custom_layout_success)
                    successDialog!!.setCancelable(true)
                    val textMessage = successDialog!!.findViewById<TextView>(R.id.tv_device_added)
                    textMessage.text = message
                    if (!successDialog!!.isShowing) {
                        successDialog!!.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }

        /**
         * This method is used to dismiss the dialog.
         *
         */
        fun dismissSuccessDialog() {
            // Only closes the dialog. A dialog the user already cancelled is not showing, so this
            // call then does nothing.
            if (successDialog != null) {
                if (successDialog!!.isShowing) {
                    successDialog!!.dismiss()
                }
            }
        }


        /**
         * Closes and forgets any previous dialog, then builds one from the caller's layout that
         * fills the whole screen. It returns the dialog so the caller can find views and attach
         * listeners to it. If the constructor throws, the method returns null.
         */
        fun showDialog(activity: Activity, layout: Int): Dialog? {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = null
            }
            try {
                dialog = Dialog(activity, R.style.AppThemeWhite)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Uses the bg_dlg drawable as the window background, loaded through the
                // Resources.getDrawable call.
                dialog!!.window!!.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.bg_dlg))
                dialog!!.setCancelable(false)
                val mView =
                    LayoutInflater.from(activity).inflate(layout, null, false)
                dialog!!.setContentView(mView)

                // The size is set after setContentView so the dialog window takes the full width
                // and height instead of wrapping its content.
                dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                if (!activity.isFinishing) {
                    dialog!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return dialog

        }

        /**
         * Also resets dialog to null, so a later showDialog call starts with no old reference to
         * close.
         */
        fun dismissDialog() {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = null
            }
        }


        /**
         * Writes the message at error level between two divider lines tagged "-----", which makes
         * it easy to find in logcat. A space is appended to the message.
         */
        fun printlog(key: String?, message: String) {
            Log.e("-----", "----------------------------------------------------------------------------------")
            Log.e(key, message + " ")
            Log.e("-----", "----------------------------------------------------------------------------------")
        }


        fun isNetworkConnected(context: Context): Boolean {


            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo

            // Reports false when there is no active network, and otherwise asks that network
            // whether it is connected. This uses the NetworkInfo API of ConnectivityManager.
            return activeNetwork != null && activeNetwork.isConnected

        }


        /*
     *This Method is used to show the no internet connection dialog to the user
     */

        fun showNoConnectionDialog(context: Activity) {
            // The user can cancel this dialog with back or an outside touch, which closes it and
            // leaves the activity open. Pressing OK closes it and also finishes the activity.
            try {
                if (!context.isFinishing) {
                    val dialog = Dialog(context, R.style.AppThemeWhite)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(true)
                    dialog.setContentView(R.layout.custom_dialog_validate)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val mTextViewOk = dialog.findViewById<TextView>(R.id.tv_ok)
                    val mTextViewMsg = dialog.findViewById<TextView>(R.id.tv_msg)

                    mTextViewMsg.text =
                        context.getString(R.string.no_internet_connection_go_to_settings_and_connect_to_wifi)
                    mTextViewOk.setOnClickListener {
                        dialog.dismiss()
                        context.finish()
                    }
                    dialog.show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        /**
         * Uses the same custom_dialog_validate layout as showNoConnectionDialog, but it cannot be
         * cancelled, and OK only closes the dialog. A null msg leaves the text empty.
         */
        fun showErrorValidateDialog(context: Activity, msg: String?) {
            try {
                if (!context.isFinishing) {
                    val dialog = Dialog(context, R.style.AppThemeWhite)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.custom_dialog_validate)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val mTextViewOk = dialog.findViewById<TextView>(R.id.tv_ok)
                    val mTextViewMsg = dialog.findViewById<TextView>(R.id.tv_msg)

                    mTextViewMsg.text = msg
                    mTextViewOk.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Joins the array entries, one per line
        fun getError(jsonArray: JSONArray): String {
            // A newline is added after every entry except the last. Because i has already been
            // incremented when the condition runs, the check comes down to i < length. For
            // example, ["a","b","c"] gives "a\nb\nc", and a single entry gives no newline.
            val output = StringBuilder()

            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                try {
                    // The index is incremented inside the call, so if get throws a JSONException
                    // the loop still moves on to the next entry.
                    output.append(jsonArray.get(i++))
                    if (jsonArray.length() > 1 && jsonArray.length() - 1 > i - 1)
                        output.append("\n")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            return output.toString()
        }

        fun isValidEmailAddress(emailAddress: String?): Boolean {
            val pattern = Pattern.compile(
                "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}$"
            )

            val matcher = pattern.matcher(emailAddress)
            // The ^ and $ anchors make find() check the whole input, not just part of it.
            return matcher.find()
        }


        /**
         * Works like changeDateFormat, returning "" when the input cannot be parsed, but it also
         * checks the parsed Date for null before formatting it.
         */
        fun dateConvert(
                inputDate: String,
                dateInputFormat: String,
                dateOutputFormat: String
        ): String {
            var convertedDate = ""
            val inputFormat: DateFormat = SimpleDateFormat(dateInputFormat)
            val outputFormat: DateFormat = SimpleDateFormat(dateOutputFormat)
            try {
                val date: Date? = inputFormat.parse(inputDate)
                if (date != null)
                    convertedDate = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return convertedDate
        }

        /**
         * Unlike changeDateFormat and dateConvert, this returns null, not "", when the input
         * cannot be parsed. Callers must handle the null.
         */
        fun parseTime(time: String, timeInputFormat: String, timeOutputFormat: String): String? {
            val inputFormat = SimpleDateFormat(timeInputFormat)
            val outputFormat = SimpleDateFormat(timeOutputFormat)
            var str: String? = null
            try {
                val date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            return str
        }

        /**
         * Does nothing when no popup has been assigned or when it is already closed.
         */
        fun dismissPopupDialog() {
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        }


        /**
         * Uses the same thresholds as getConditionCodeAQI to choose a person illustration. For
         * example, 150 falls in the over 100 up to 200 range and gives ic_person_unheathy_grp.
         * Negative values keep the ic_person_good default.
         */
        fun getDrawableImageAQI(sensorData: Float): Int {
            var drawableImage = R.drawable.ic_person_good
            if (sensorData >= 0 && sensorData <= 50) {
                drawableImage = R.drawable.ic_person_good
            } else if (sensorData > 50 && sensorData <= 100) {
                drawableImage = R.drawable.ic_person_moderate
            } else if (sensorData > 100 && sensorData <= 200) {
                drawableImage = R.drawable.ic_person_unheathy_grp
            } else if (sensorData > 200 && sensorData <= 300) {
                drawableImage = R.drawable.ic_person_unhealthy
            } else if (sensorData > 300 && sensorData <= 400) {
                drawableImage = R.drawable.ic_person_very_unhlthy
            } else if (sensorData > 400) {
                drawableImage = R.drawable.ic_person_hazardous
            }
            return drawableImage
        }


        /**
         * Chooses the card image using bounds that start each range at a whole number (51, 101,
         * 201, 301 and 401). For example, 250 gives im_unhealthy and 401 gives im_hazardous.
         * Negative values keep the im_good default.
         */
        fun getCardDrawableImageAQI(sensorData: Float): Int {
            var drawableImage = R.drawable.im_good
            if (sensorData >= 0 && sensorData <= 50) {
                drawableImage = R.drawable.im_good
            } else if (sensorData >= 51 && sensorData <= 100) {
                drawableImage = R.drawable.im_moderate
            } else if (sensorData >= 101 && sensorData <= 200) {
                drawableImage = R.drawable.im_poor
            } else if (sensorData >= 201 && sensorData <= 300) {
                drawableImage = R.drawable.im_unhealthy
            } else if (sensorData >= 301 && sensorData <= 400) {
                drawableImage = R.drawable.im_severe
            } else if (sensorData >= 401) {
                drawableImage = R.drawable.im_hazardous
            }
            return drawableImage
        }


    }

    var TAG = "Common"

    /**
     * Builds a standard AlertDialog explaining the permission. Go to settings cancels the dialog
     * and opens the app details page, and Cancel finishes the activity.
     */
    private fun showSettingsDialog(activity: Activity?) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(activity.getString(R.string.dialog_permission_title))
        builder.setMessage(activity.getString(R.string.dialog_permission_message))
        builder.setPositiveButton(activity.getString(R.string.go_to_settings)) { dialog, which ->
            dialog.cancel()
            openSettings(activity)
        }
        builder.setNegativeButton(activity.getString(android.R.string.cancel)) { dialog, which -> activity?.finish() }

        val dialog = builder.create()

        dialog.show()

        val window = dialog.window!!
        // The width is changed after show() so the dialog window spans the full screen width while
        // its height still wraps the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    private fun openSettings(activity: Activity?) {
        // Opens this app's system details page using a "package" URI built with Uri.fromParts.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity!!.packageName, null)
        intent.data = uri
        // Started for a result with request code 101. The activity receives that same code in
        // onActivityResult when the user comes back from settings.
        activity.startActivityForResult(intent, 101)
    }

}
