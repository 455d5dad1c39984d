/*
 * Draws one menu row: Glide loads an icon chosen from the option's name and selected state, and a
 * click stream emits the bound option. The layout is inflated once at construction. bind may run
 * many times as the row is reused, and each run replaces the previous click subscription, so a tap
 * always reports the option now shown.
 */
package com.velrilia.data.ui.dashboard.view.menu

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomMenuItemsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.MenuItemOption
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class MenuItemView(context: Context) : ConstraintLayout(context) {

    private val itemClickSubject: PublishSubject<MenuItemOption> = PublishSubject.create()
    var itemClick = itemClickSubject.hide()

    /**
     * Public so the adapter can keep its relay subscription here; bind never clears it.
     */
    val compositeDisposable = CompositeDisposable()
    private val bindDisposable = CompositeDisposable()
    private var menuViewBinding: CustomMenuItemsBinding? = null

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        menuViewBinding =
            CustomMenuItemsBinding.bind(
                View.inflate(
                    context,
                    R.layout.custom_menu_items,
                    this
                )
            )
    }

    fun bind(menuItemOption: MenuItemOption, position: Int) {
        // Drops the click subscription from the previous bind, so one tap emits only the option
        // now bound and not every option this view has shown.
        bindDisposable.clear()
        val ivMenuIcon: Int
        // Example: a selected option whose name equals the settings string gets
        // ic_settings_selected, and the unselected one gets ic_setting_un_selected. A name
        // matching neither string gets ic_home_selected in both states.
        if (menuItemOption.optionSelected) {
            if (menuItemOption.optionName == context.getString(R.string.my_account)) {
                ivMenuIcon = R.drawable.ic_home_selected
            } else if (menuItemOption.optionName == context.getString(R.string.settings)) {
                ivMenuIcon = R.drawable.ic_settings_selected
            } else {
                ivMenuIcon = R.drawable.ic_home_selected
            }

        } else {
            if (menuItemOption.optionName == context.getString(R.string.my_account)) {
                ivMenuIcon = R.drawable.ic_home_un_selected
            } else if (menuItemOption.optionName == context.getString(R.string.settings)) {
                ivMenuIcon = R.drawable.ic_setting_un_selected
            } else {
                ivMenuIcon = R.drawable.ic_home_selected
            }
        }
        Glide.with(context).load(ivMenuIcon)
            .apply(RequestOptions.centerCropTransform().dontAnimate())
            .into(menuViewBinding?.ivMenu!!)
        menuViewBinding?.ivMenu?.throttleClicks()
            ?.subscribe { itemClickSubject.onNext(menuItemOption) }
            ?.autoDispose(bindDisposable)
    }
}
