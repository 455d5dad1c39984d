/*
 * Displays a list of AddRoomModel rooms, with one ViewTreeRoomItemView per row, and re-emits each
 * row's room taps and device selections through its own two observables. Callers supply data
 * through getMyGroupList and the sensor filter through updateFilterType. Either call rebinds every
 * row, and each row receives the current filterType.
 */
package com.velrilia.data.ui.myaccounts.view.groups.rooms

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewTreeRoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val itemClickSubject = PublishSubject.create<AddRoomModel>()
    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot push events into it.
     */
    var itemClick: Observable<AddRoomModel> = itemClickSubject.hide()

    private val itemClickSelectedDeviceSubject =
        PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice: Observable<AddDevicesModel> =
        itemClickSelectedDeviceSubject.hide()

    private var listOfMyRooms: List<AddRoomModel> = ArrayList()

    var filterType: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ViewTreeRoomItemView(parent.context).apply {
                // These forwarding subscriptions are made once per created row view and are held
                // in that view's compositeDisposable, so they end when it is cleared.
                itemClick.subscribe { option ->
                    itemClickSubject.onNext(option)
                }.autoDispose(compositeDisposable)
                itemClickSelectedDevice.subscribe { option ->
                    itemClickSelectedDeviceSubject.onNext(option)
                }.autoDispose(compositeDisposable)
            })
    }

    override fun getItemCount() = listOfMyRooms.size
    /**
     * Returning the position gives every row its own view type, and RecyclerView pools views by
     * type. A row view is therefore reused only for the same position.
     */
    override fun getItemViewType(position: Int) = position


    /**
     * Replaces the whole list reference and refreshes every row.
     */
    fun getMyGroupList(listOfMyRooms: List<AddRoomModel>) {
        this.listOfMyRooms = listOfMyRooms
        notifyDataSetChanged()
    }

    fun updateFilterType(filterType: String?) {
        this.filterType = filterType
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ViewTreeRoomItemView)
            .bind(listOfMyRooms[position], position, filterType)
    }

}
