/*
 * Displays one location name as a row and emits that name when the label is tapped. The layout is
 * inflated into this view at construction. bind sets the text and subscribes to throttled clicks
 * on the label, keeping the subscription in compositeDisposable alongside the adapter's own
 * subscription.
 */
package com.velrilia.data.ui.dashboard.view.nearestlocation

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.databinding.ItemNearestLocationViewBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class NearestLocationItemView(context: Context) : ConstraintLayout(context) {

    /**
     * Assigned in inflateUi during init, before any bind call.
     */
    private lateinit var menuViewBinding: ItemNearestLocationViewBinding
    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject = PublishSubject.create<String>()
    /**
     * hide() lets the adapter observe clicks without being able to emit into the subject.
     */
    var itemClick: Observable<String> = itemClickSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val rootView =
            View.inflate(context, R.layout.item_nearest_location_view, this)
        menuViewBinding = ItemNearestLocationViewBinding.bind(rootView)

    }

    fun bind(locationName: String, position: Int) {
        menuViewBinding.apply {
            tvLocationName.text =locationName
            tvLocationName?.throttleClicks()
                ?.subscribe {
                    // The name emitted is the one captured when this bind call ran.
                    itemClickSubject.onNext(locationName)
                }?.autoDispose(compositeDisposable)
        }
    }

}
