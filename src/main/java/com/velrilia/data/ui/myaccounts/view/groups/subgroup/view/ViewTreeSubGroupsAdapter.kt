/*
 * Displays a list of AddFloorModel sub-groups in a RecyclerView, drawing each row with a
 * ViewTreeSubGroupsItemView and passing row clicks on through two adapter-level observables.
 * Callers set the list with getMyGroupList and a filter string with updateFilterType. Either call
 * rebinds every row, and each row receives the current filterType.
 */
package com.velrilia.data.ui.myaccounts.view.groups.subgroup.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewTreeSubGroupsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemClickSubject = PublishSubject.create<AddFloorModel>()
    /**
     * hide() lets subscribers see the clicks but not push events into the subject.
     */
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickSelectedDeviceSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice: Observable<AddDevicesModel> = itemClickSelectedDeviceSubject.hide()


    private var listOfSubGroups: List<AddFloorModel> = ArrayList()
    var filterType: String? = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each new row view gets its own forwarding subscriptions, added to that view's
        // compositeDisposable.
        val view = ViewTreeSubGroupsItemView(parent.context)
        view.itemClick
            .subscribe {
                itemClickSubject.onNext(it)
            }
            .autoDispose(view.compositeDisposable)
        view.itemClickSelectedDevice
            .subscribe {
                itemClickSelectedDeviceSubject.onNext(it)
            }
            .autoDispose(view.compositeDisposable)
        return ViewHolder(view)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = listOfSubGroups.size
    /**
     * Using the position as the view type makes every row a separate type, so a holder is only
     * ever reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    fun getMyGroupList(listOfMySubGroups: List<AddFloorModel>) {
        this.listOfSubGroups = listOfMySubGroups
        notifyDataSetChanged()
    }

    fun updateFilterType(filterType: String?) {
        this.filterType = filterType
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates ViewTreeSubGroupsItemView rows.
        val item = holder.itemView as ViewTreeSubGroupsItemView
        item.bind(listOfSubGroups[position], position, filterType)
    }
}
