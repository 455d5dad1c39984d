/*
 * Renders one device sort option as an icon and a label, and reports a tap on the label as the
 * bound model. The layout is inflated into this view once, at construction. bind then fills it in
 * and subscribes to throttled label clicks. Each subscription goes into compositeDisposable, which
 * the adapter also uses for its subscription to this row.
 */
package com.velrilia.data.ui.dashboard.view.mydevices.sorting

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceSortModel
import com.velrilia.data.databinding.ItemDeviceSortingBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class DeviceSortingItemView(context: Context) : ConstraintLayout(context) {
    /**
     * Set by inflateUi during init, so it is ready before the adapter can call bind.
     */
    private lateinit var menuViewBinding: ItemDeviceSortingBinding
    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject = PublishSubject.create<DeviceSortModel?>()
    /**
     * hide() lets outside code observe clicks without being able to push values into the subject.
     */
    var itemClick: Observable<DeviceSortModel?> = itemClickSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val rootView = View.inflate(context, R.layout.item_device_sorting, this)
        menuViewBinding = ItemDeviceSortingBinding.bind(rootView)

    }

    fun bind(sortDevice: DeviceSortModel, position: Int) {
        menuViewBinding.apply {
            tvSortType.text = sortDevice.sortName
            // The selected option is drawn in black and every other option in light brown. Both
            // branches set a colour, so rebinding after the selection changes always updates it.
            if (sortDevice.optionSelected) {
                tvSortType.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else {
                tvSortType.setTextColor(ContextCompat.getColor(context, R.color.light_brown))
            }
            // Glide shows ic_add_user while sortIcon is loading.
            Glide.with(context).load(sortDevice.sortIcon).placeholder(R.drawable.ic_add_user)
                .into(ivSort)


            tvSortType.throttleClicks()
                .subscribe {
                    // The model emitted is the one captured when this bind call ran.
                    itemClickSubject.onNext(sortDevice)
                }
                ?.autoDispose(compositeDisposable)

        }
    }

}
