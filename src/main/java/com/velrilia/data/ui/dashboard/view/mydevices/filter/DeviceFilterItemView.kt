/*
 * Shows one sensor filter as a name and icon and emits its FilterDataModel when the name is
 * tapped. The layout is inflated once at construction, bind fills in the data, and the adapter
 * listens to itemClick for the selected filter.
 */
package com.velrilia.data.ui.dashboard.view.mydevices.filter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.ItemDeviceFilterBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class DeviceFilterItemView(context: Context, private val activity: Activity) :
    ConstraintLayout(context) {

    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject = PublishSubject.create<FilterDataModel>()
    var itemClick: Observable<FilterDataModel> = itemClickSubject.hide()

    private lateinit var menuViewBinding: ItemDeviceFilterBinding

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val view = View.inflate(context, R.layout.item_device_filter, this)
        menuViewBinding = ItemDeviceFilterBinding.bind(view)
    }

    fun bind(filterModel: FilterDataModel) {

        menuViewBinding.tvParamName.text = filterModel.sensorName
        // sensorName must be non-null here, since the icon lookup receives it with !!.
        menuViewBinding.ivParam.setImageDrawable(AppConstants.getParamIcon(activity, filterModel.sensorName!!))

        // Only the name text is clickable; the subscription is added to compositeDisposable, which
        // bind never clears.
        menuViewBinding.tvParamName.throttleClicks().subscribe { itemClickSubject.onNext(filterModel) }.autoDispose(compositeDisposable)
    }
}
