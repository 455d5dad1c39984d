/*
 * Shows a list of group models in a RecyclerView and republishes each row's click, edit and delete
 * taps through three adapter-level observables. onCreateViewHolder builds a ViewMyGroupsItemView
 * and forwards its three streams into the adapter's subjects, and onBindViewHolder hands that row
 * its model. The list starts empty, so nothing shows until getMyGroupList supplies data.
 */
package com.velrilia.data.ui.settings.view.mygroups.adapter.mygroups

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.MyGroupModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewMyGroupsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row views feed this subject, while callers only get the read-only stream that hide()
     * returns.
     */
    private val itemClickSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClick: Observable<MyGroupModel> = itemClickSubject.hide()

    private val itemClickEditSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickEdit: Observable<MyGroupModel> = itemClickEditSubject.hide()

    private val itemClickDeleteSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    var itemClickDelete: Observable<MyGroupModel> = itemClickDeleteSubject.hide()

    private var listOfMyGroups: List<MyGroupModel> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Forward the item view's click streams to the adapter's subjects
        val view = ViewMyGroupsItemView(context).apply {
            // These forwarding subscriptions go into the row view's own disposable container, not
            // into anything the adapter holds.
            itemClick.subscribe { option ->
                itemClickSubject.onNext(option)
            }.autoDispose(compositeDisposable)
            itemClickEdit.subscribe { option ->
                itemClickEditSubject.onNext(option)
            }.autoDispose(compositeDisposable)
            itemClickDelete.subscribe { option ->
                itemClickDeleteSubject.onNext(option)
            }.autoDispose(compositeDisposable)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfMyGroups.size
    }

    /**
     * Returning the position makes every row its own view type, so a view made for position 3 is
     * only reused for position 3.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    @SuppressLint("NotifyDataSetChanged")
    fun getMyGroupList(listOfMyGroups: List<MyGroupModel>) {
        // Keeps the caller's list itself rather than a copy.
        this.listOfMyGroups = listOfMyGroups
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ViewMyGroupsItemView).bind(listOfMyGroups[position], position)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
