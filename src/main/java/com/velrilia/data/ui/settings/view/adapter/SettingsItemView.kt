/*
 * A single settings row that inflates its layout into itself and shows one label. bind sets the
 * label and subscribes to throttled clicks on it. Each click emits the bound MenuItemOption
 * through itemClick, and the adapter forwards it into its own stream.
 */
package com.velrilia.data.ui.settings.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomSettingsItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.MenuItemOption
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SettingsItemView constructor(context: Context) : ConstraintLayout(context) {

    val compositeDisposable = CompositeDisposable()

    private lateinit var customMenuItemsBinding: CustomSettingsItemBinding

    private val itemClickSubject = PublishSubject.create<MenuItemOption>()
    var itemClick: Observable<MenuItemOption> = itemClickSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {

        // The row takes full width and wraps its content in height, and this is set before the
        // child layout is inflated.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Passing this as the root attaches the inflated layout to this view, and the binding is
        // made from that result.
        customMenuItemsBinding = CustomSettingsItemBinding.bind(
                inflate(context, R.layout.custom_settings_item, this)
        )
    }

    fun bind(menuItem: MenuItemOption, position: Int) {
        Timber.e("Log Position $position")
        customMenuItemsBinding.tvMenuName.text = menuItem.optionName
        // The subscription captures this call's menuItem and is kept in compositeDisposable.
        throttleClicks(customMenuItemsBinding.tvMenuName)
            .subscribe {
                itemClickSubject.onNext(menuItem)
            }.autoDispose(compositeDisposable)
    }

}
