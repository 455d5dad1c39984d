/*
 * Builds one row of real-time sensor data and fills it from a RealTimeDataModel. bind writes the
 * value, name, unit and icon, sizes and tints a progress bar through AppConstants helpers, and
 * picks a background drawable from the range the value falls in. Tapping the row emits the bound
 * model on itemClick, which the adapter relays.
 */
package com.velrilia.data.ui.myaccounts.view.realtimedata

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.ItemRealTimeDataBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RealTimeDataItemView(context: Context, private val activity: Activity) : RelativeLayout(context) {

    private lateinit var menuViewBinding: ItemRealTimeDataBinding
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val itemClickSubject: PublishSubject<RealTimeDataModel> = PublishSubject.create()
    var itemClick: Observable<RealTimeDataModel> = itemClickSubject.hide()

    init {
        inflateUi()
    }

    /**
     * Inflates item_real_time_data into this layout, so the binding is ready before bind is first
     * called.
     */
    private fun inflateUi() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val view: View = inflate(context, R.layout.item_real_time_data, this)
        menuViewBinding = ItemRealTimeDataBinding.bind(view)
    }

    /**
     * sensorname and sensorvalue must be non-null, because the !! checks below throw otherwise.
     */
    fun bind(realTimeData: RealTimeDataModel, position: Int) {
        if (realTimeData.sensorname.equals("AQI-IN", ignoreCase = false)) {
            // Both branches show the value with its decimal part cut off, so 75.6 becomes "75".
            menuViewBinding.tvTypeValue.text = realTimeData.sensorvalue.toString().substringBefore(".")
        } else {
            menuViewBinding.tvTypeValue.text = realTimeData.sensorvalue.toString().substringBefore(".")
        }
        // Text is set to black only for positive values, and zero or a negative value leaves the
        // current colour unchanged.
        if (realTimeData.sensorvalue!! > 0.0) {
            menuViewBinding.tvTypeValue.setTextColor(Color.parseColor("#000000"))
        }

        menuViewBinding.tvTypeName.text = realTimeData.sensorname?.replace("(ppm)", "")
        val mColorProgress = AppConstants.findRangeColorMyDevices(
            realTimeData.sensorname!!,
            realTimeData.sensorvalue!!.toString(),
            true
        )
        menuViewBinding.pbTimeRemaining.progressTintList = ColorStateList.valueOf(Color.parseColor(mColorProgress))
        menuViewBinding.pbTimeRemaining.max =
            AppConstants.getParamMax(activity, realTimeData.sensorname)
        // toInt truncates toward zero, so 75.6 gives progress 75 against the max from getParamMax.
        menuViewBinding.pbTimeRemaining.progress = realTimeData.sensorvalue!!.toInt()
        // The ranges are half-open: 0 to under 51 is green, 51 to under 101 yellow, under 151
        // orange, under 201 pink_dark, under 301 pink, and 301 or more red, so 75.6 lands in
        // yellow. A negative value matches no branch and leaves the background as it was.
        if (realTimeData.sensorvalue!! >= 0.0 && realTimeData.sensorvalue!! < 51) {
            menuViewBinding.rlRealTime.background =
                ContextCompat.getDrawable(context, R.drawable.bg_real_time_green)
        } else if (realTimeData.sensorvalue!! >= 51.0 && realTimeData.sensorvalue!! < 101) {
            menuViewBinding.rlRealTime.background =
                ContextCompat.getDrawable(context, R.drawable.bg_real_time_yellow)
        } else if (realTimeData.sensorvalue!! >= 101.0 && realTimeData.sensorvalue!! < 151) {
            menuViewBinding.rlRealTime.background =
                ContextCompat.getDrawable(context, R.drawable.bg_real_time_orange)
        } else if (realTimeData.sensorvalue!! >= 151.0 && realTimeData.sensorvalue!! < 201) {
            menuViewBinding.rlRealTime.background =
                ContextCompat.getDrawable(context, R.drawable.bg_real_time_pink_dark)
        } else if (realTimeData.sensorvalue!! >= 201.0 && realTimeData.sensorvalue!! < 301) {
            menuViewBinding.rlRealTime.background =
                ContextCompat.getDrawable(context, R.drawable.bg_real_time_pink)
        } else if (realTimeData.sensorvalue!! >= 301.0) {
            menuViewBinding.rlRealTime.background =
                ContextCompat.getDrawable(context, R.drawable.bg_real_time_red)
        }

        if (realTimeData.unit != null) {
            menuViewBinding.tvTypeUnit.text = realTimeData.unit.toString()
        } else {
            // Fallback label used when the model carries no unit.
            menuViewBinding.tvTypeUnit.text = "unit"
        }
        menuViewBinding.ivRealTime.setImageDrawable(AppConstants.getParamIcon(activity, realTimeData.sensorname!!))

        // Clicks are throttled before the bound model is emitted, and the subscription is held in
        // compositeDisposable.
        menuViewBinding.rlRealTime.throttleClicks()
            .subscribe({
                itemClickSubject.onNext(realTimeData)
            })?.autoDispose(compositeDisposable)
    }

}
