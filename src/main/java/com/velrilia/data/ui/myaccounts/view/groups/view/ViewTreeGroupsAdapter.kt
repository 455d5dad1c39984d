/*
 * Shows a list of MyGroupModel rows, each drawn by a ViewTreeGroupsItemView, and funnels three
 * kinds of row clicks into adapter-level observables. onCreateViewHolder relays each row view's
 * click streams into private PublishSubjects, whose hidden forms are what callers subscribe to.
 * Each of the three list setters and updateFilterType redraws every row. onBindViewHolder reads
 * the current list and filterType together.
 */
package com.velrilia.data.ui.myaccounts.view.groups.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewTreeGroupsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemClickSubject: PublishSubject<MyGroupModel> = PublishSubject.create()
    /**
     * hide() keeps subscribers from pushing items into the subject, and as a PublishSubject it
     * delivers only clicks made after subscribing.
     */
    var itemClick: Observable<MyGroupModel> = itemClickSubject.hide()

    private val itemClickSelectedDeviceSubject: PublishSubject<AddDevicesModel> =
        PublishSubject.create()
    var itemClickSelectedDevice: Observable<AddDevicesModel> =
        itemClickSelectedDeviceSubject.hide()

    private val itemClickRoomSubject: PublishSubject<MyGroupModel> =
        PublishSubject.create()
    var itemClickRoom: Observable<MyGroupModel> =
        itemClickRoomSubject.hide()


    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewTreeGroupsItemView(parent.context)
        // Each relay is held by the row's own compositeDisposable, so disposing a row stops only
        // that row's forwarding.
        view.itemClick.subscribe { item -> itemClickSubject.onNext(item) }.autoDispose(view.compositeDisposable)
        view.itemClickSelectedDevice.subscribe { item -> itemClickSelectedDeviceSubject.onNext(item) }.autoDispose(view.compositeDisposable)
        view.itemClickRoom.subscribe { item -> itemClickRoomSubject.onNext(item) }.autoDispose(view.compositeDisposable)
        return ViewHolder(view)
    }

    private var listOfMyGroups: List<MyGroupModel> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so RecyclerView never rebinds
        // one row's view to another position.
        return position
    }

    fun getListOfRealTimeData(listOfGroups: List<MyGroupModel>) {
        this.listOfMyGroups = listOfGroups
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfMyGroups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return (holder.itemView as ViewTreeGroupsItemView).bind(
            listOfMyGroups[position],
            position,
            filterType
        )
    }

    fun getMyGroupList(listOfMyGroups: List<MyGroupModel>) {
        this.listOfMyGroups = listOfMyGroups
        notifyDataSetChanged()
    }

    fun filterList(filterlist: ArrayList<MyGroupModel>) {
        listOfMyGroups = filterlist
        notifyDataSetChanged()
    }

    private var filterType: String? = "AQI-IN"
    fun updateFilterType(type: String?) {
        this.filterType = type
        notifyDataSetChanged()
    }

}
