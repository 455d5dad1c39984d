/*
 * Shows a list of MyGroupModel entries, one ViewMyGroupDevicesItemView per row, refreshed
 * wholesale through getMyGroupList. Each row's tap, edit and delete streams are relayed into the
 * adapter's own subjects, so a listener subscribes once to itemClick, itemClickEdit or
 * itemClickDelete instead of to every row.
 */
package com.velrilia.data.ui.settings.view.mygroups.adapter.mydevices

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.MyGroupModel
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList

class ViewMyGroupDevicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * hide() hands callers an Observable, so only this adapter can push row taps into the subject.
     */
    private val itemClickSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClick = itemClickSubject.hide()

    private val itemClickEditSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickEdit = itemClickEditSubject.hide()

    private val itemClickDeleteSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickDelete = itemClickDeleteSubject.hide()

    private var listOfMyGroups: List<MyGroupModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val context = parent.context

        // The forwarding subscriptions go into the item view's own compositeDisposable, so
        // disposing that one container also ends the relaying for that row.
        return ViewMyGroupDevicesItemView(context).apply {
            itemClick.subscribe { option ->
                itemClickSubject.onNext(option)
            }.autoDispose(compositeDisposable)

            itemClickEdit.subscribe { option ->
                itemClickEditSubject.onNext(option)
            }.autoDispose(compositeDisposable)

            itemClickDelete.subscribe { option ->
                itemClickDeleteSubject.onNext(option)
            }.autoDispose(compositeDisposable)
        }.run {
            ViewHolder(this)
        }
    }

    override fun getItemCount(): Int {
        return listOfMyGroups.size
    }

    /**
     * Every position is its own view type, so a holder made for position 3 is only recycled for
     * position 3, and each new position goes through onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getMyGroupList(listOfMyGroups: List<MyGroupModel>) {
        this.listOfMyGroups = listOfMyGroups
        // The whole list is redrawn because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ViewMyGroupDevicesItemView).bind(listOfMyGroups[position], position)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
