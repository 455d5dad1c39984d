/*
 * A single device row that inflates custom_view_devices into itself and shows a device name. A
 * throttled tap on the name emits that row's AddDevicesModel on itemClick. The adapter subscribes
 * to itemClick once, when the view is created, and then calls bind with the model for the view's
 * position.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewdevices

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomViewDevicesBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ViewDevicesItemView(context: Context) : ConstraintLayout(context) {

    /**
     * Assigned in inflateUi, which init runs, so it is set before bind can be called.
     */
    private lateinit var customMenuItemsBinding: CustomViewDevicesBinding

    private val itemClickSubject: PublishSubject<AddDevicesModel> = PublishSubject.create()
    var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

    /**
     * Public so the owning adapter can attach its forwarding subscription here as well.
     */
    val compositeDisposable = CompositeDisposable()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // With this as root, the layout is attached to this ConstraintLayout and the returned root
        // is what the binding is built from.
        val view = View.inflate(context, R.layout.custom_view_devices, this)
        customMenuItemsBinding = CustomViewDevicesBinding.bind(view)
    }

    fun bind(menuItem: AddDevicesModel, position: Int) {
        customMenuItemsBinding.tvDevices.text = menuItem.deviceName
        // Each bind call adds one more click subscription to compositeDisposable, and each one
        // captures the menuItem passed to that call.
        customMenuItemsBinding.tvDevices.throttleClicks().subscribe {
            itemClickSubject.onNext(menuItem)
        }?.autoDispose(compositeDisposable)
    }
}
