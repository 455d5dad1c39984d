/*
 * One row of the group list, which inflates its layout into itself and fills it from one
 * MyGroupModel on each bind. Throttled taps on the row, its edit area and its delete area each
 * emit that model on one of three subjects, exposed read-only as itemClick, itemClickEdit and
 * itemClickDelete. compositeDisposable holds these subscriptions and also the ones the adapter
 * attaches.
 */
package com.velrilia.data.ui.settings.view.mygroups.adapter.mydevices

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomMyGroupItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ViewMyGroupDevicesItemView(
    context: Context
) : LinearLayoutCompat(context) {

    private lateinit var customMenuItemsBinding: CustomMyGroupItemBinding
    /**
     * Public so the owning adapter can add its forwarding subscriptions here.
     */
    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClick = itemClickSubject.hide()

    private val itemClickEditSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickEdit = itemClickEditSubject.hide()

    private val itemClickDeleteSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickDelete = itemClickDeleteSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // With this view as root, the layout is attached to it and the root is returned, which the
        // binding is then built from.
        customMenuItemsBinding = CustomMyGroupItemBinding.bind(
            View.inflate(context, R.layout.custom_my_group_item, this)
        )
    }


    @SuppressLint("SetTextI18n")
    fun bind(menuItem: MyGroupModel, position: Int) {
        Timber.e("Log Position $position")
        // Edit, delete and the next arrow are hidden on every bind, so the row shows only the name
        // and the selection state.
        customMenuItemsBinding.rlDelete.visibility = View.GONE
        customMenuItemsBinding.rlEdit.visibility = View.GONE
        customMenuItemsBinding.ivNext.visibility = View.GONE
        // Both branches set a background, so a reused view does not keep the previous state.
        if(menuItem.groupSelected) {
            customMenuItemsBinding.clView.background = ContextCompat.getDrawable(context ,R.drawable.bg_floor_selected)
        } else {
            customMenuItemsBinding.clView.background = ContextCompat.getDrawable(context ,R.drawable.bg_devices_border)
        }

        // An empty group_name falls back to group_id, e.g. an empty name with group_id 7 shows
        // "7".
        if (menuItem.group_name.isNotEmpty()) {
            customMenuItemsBinding.tvGroupName.text = menuItem.group_name
        } else {
            customMenuItemsBinding.tvGroupName.text = menuItem.group_id.toString()
        }
        // If throttleClicks returns null, the ?. chain skips subscribing and a tap on this area
        // sends nothing.
        customMenuItemsBinding.clView.throttleClicks()?.subscribe {
            itemClickSubject.onNext(menuItem)
        }?.autoDispose(compositeDisposable)

        customMenuItemsBinding.rlEdit.throttleClicks()?.subscribe {
            itemClickEditSubject.onNext(menuItem)
        }?.autoDispose(compositeDisposable)

        customMenuItemsBinding.rlDelete.throttleClicks()?.subscribe {
            itemClickDeleteSubject.onNext(menuItem)
        }?.autoDispose(compositeDisposable)
    }
}
