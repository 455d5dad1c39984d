/*
 * A single group row that shows a MyGroupModel and turns taps on the row, its edit area and its
 * delete area into three observables of that model. The constructor inflates and binds the layout
 * before any other use. Each bind then styles the row by its selected flag, sets the group name
 * and subscribes the three click sources, and each source pushes the bound model into its own
 * subject. All these subscriptions, and the forwarding ones the adapter adds, are held in the
 * public compositeDisposable.
 */
package com.velrilia.data.ui.settings.view.mygroups.adapter.mygroups

import android.content.Context
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomMyGroupItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ViewMyGroupsItemView(context: Context) : LinearLayoutCompat(context) {

    private val itemClickSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClick: Observable<MyGroupModel> = itemClickSubject.hide()

    private val itemClickEditSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickEdit: Observable<MyGroupModel> = itemClickEditSubject.hide()

    private val itemClickDeleteSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickDelete: Observable<MyGroupModel> = itemClickDeleteSubject.hide()

    /**
     * Public so that the owning adapter can register its forwarding subscriptions in the same
     * container.
     */
    val compositeDisposable = CompositeDisposable()
    private lateinit var customMenuItemsBinding: CustomMyGroupItemBinding

    init {
        inflateUi()
    }

    private fun inflateUi() {
        // The row fills the parent's width and wraps its height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Adds the layout's children to this view, and the binding comes only afterwards because
        // bind(this) looks those children up.
        inflate(context, R.layout.custom_my_group_item, this)
        customMenuItemsBinding = CustomMyGroupItemBinding.bind(this)
    }

    fun bind(menuItem: MyGroupModel, position: Int) {
        // Position is used only in this log line.
        Timber.e("Log Position $position")
        // Selected rows get the highlight background and show the edit and delete controls.
        // Unselected rows use INVISIBLE rather than GONE, so the hidden controls still take their
        // space in the layout.
        if (menuItem.groupSelected) {
            customMenuItemsBinding.clView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_floor_selected)
            customMenuItemsBinding.rlEdit.visibility = VISIBLE
            customMenuItemsBinding.rlDelete.visibility = VISIBLE
        } else {
            customMenuItemsBinding.rlEdit.visibility = INVISIBLE
            customMenuItemsBinding.rlDelete.visibility = INVISIBLE
            customMenuItemsBinding.clView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_devices_border)
        }
        customMenuItemsBinding.tvGroupName.text = menuItem.group_name

        // Each listener captures the menuItem of this call, so a tap emits the model passed here.
        customMenuItemsBinding.clView.throttleClicks().subscribe { itemClickSubject.onNext(menuItem) }
            ?.autoDispose(compositeDisposable)
        customMenuItemsBinding.rlEdit.throttleClicks().subscribe { itemClickEditSubject.onNext(menuItem) }
            ?.autoDispose(compositeDisposable)
        customMenuItemsBinding.rlDelete.throttleClicks().subscribe { itemClickDeleteSubject.onNext(menuItem) }
            ?.autoDispose(compositeDisposable)
    }
}
