/*
 * Draws one row showing a sensor's reading next to its nearest sensor's reading, each as
 * whole-number text and as a colored progress bar. The layout is inflated into the view once at
 * construction, and bind fills it from a RealTimeDataModel. Throttled clicks on the first value
 * are re-emitted as that model through itemClick.
 */
package com.velrilia.data.ui.myaccounts.view.indoor_outdoor

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.ItemIndoorOutdoorViewBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class IndoorOutdoorItemView(context: Context, private val activity: Activity) :
    ConstraintLayout(context) {
    private lateinit var viewBinding: ItemIndoorOutdoorViewBinding
    /**
     * Shared with the adapter, which adds its relay subscription here, so disposing it ends that
     * relay and this view's click subscriptions alike.
     */
    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject: PublishSubject<RealTimeDataModel> = PublishSubject.create()
    var itemClick: Observable<RealTimeDataModel> = itemClickSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewBinding =
            ItemIndoorOutdoorViewBinding.bind(inflate(context, R.layout.item_indoor_outdoor_view, this))

    }
    fun bind(realTimeData: RealTimeDataModel, position: Int) {
        // The text keeps only what comes before the first dot, so 42.7 shows as 42 and nothing is
        // rounded.
        viewBinding.tvIndoorValue.text = realTimeData.sensorvalue.toString().substringBefore(".")
        viewBinding.tvNearestValue.text = realTimeData.nearestSensorvalue.toString().substringBefore(".")
        viewBinding.tvAqiType.text = realTimeData.sensorname
        // The returned string must be a format Color.parseColor accepts, or the tint step below
        // throws IllegalArgumentException.
        val mColorProgress: String = AppConstants.findRangeColorMyDevices(
            realTimeData.sensorname!!,
            realTimeData.sensorvalue!!.toString(),
            true
        )

        viewBinding.pbIndoorOutdoor.progressTintList =  ColorStateList.valueOf(Color.parseColor(mColorProgress))
        viewBinding.pbIndoorOutdoor.max = AppConstants.getParamMax(activity, realTimeData.sensorname)
        // toInt() truncates toward zero, so 42.7 fills the bar to 42 out of the maximum
        // getParamMax gives for this sensor name.
        viewBinding.pbIndoorOutdoor.progress = realTimeData.sensorvalue!!.toInt()

        val mColor: String = AppConstants.findRangeColorMyDevices(
            realTimeData.sensorname!!,
            realTimeData.nearestSensorvalue.toString(),
            true
        )


        viewBinding.pbNearest.max = AppConstants.getParamMax(activity, realTimeData.sensorname)
        viewBinding.pbNearest.progress = realTimeData.nearestSensorvalue.toInt()

        viewBinding.pbNearest.progressTintList =  ColorStateList.valueOf(Color.parseColor(mColor))


        viewBinding.tvIndoorValue
            .throttleClicks()
            .subscribe { itemClickSubject.onNext(realTimeData) }
            ?.autoDispose(compositeDisposable)


    }




}
