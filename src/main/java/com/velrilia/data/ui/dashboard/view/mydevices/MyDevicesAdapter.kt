/*
 * Shows a replaceable list of device models in a RecyclerView, one MyDevicesNewItemView per row,
 * and relays every row's click into a single itemClick stream. The list starts empty and is
 * swapped wholesale by getListOfRealTimeData or filterList. The current filterType is passed to
 * each row on bind, and every update redraws all rows through notifyDataSetChanged.
 */
package com.velrilia.data.ui.dashboard.view.mydevices

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import io.reactivex.subjects.PublishSubject

class MyDevicesAdapter(private val activity: Activity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemClickSubject: PublishSubject<AddDevicesModel> = PublishSubject.create()
    var itemClick = itemClickSubject.hide()
    private var listOfDevices: List<AddDevicesModel> = mutableListOf()
    /**
     * Defaults to "AQI-IN" and may be set to null; it is forwarded unchanged to every bind.
     */
    private var filterType: String? = "AQI-IN"

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // View creation (inflation)
        val itemView = MyDevicesNewItemView(parent.context, activity!!).apply {
            itemClick.subscribe { itemClickSubject.onNext(it) }.autoDispose(compositeDisposable)
        }
        return ViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getListOfRealTimeData(listOfDevices: List<AddDevicesModel>) {
        // The caller's list is kept by reference, not copied, so later edits to it appear only
        // after another notify.
        this.listOfDevices = listOfDevices
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFilterType(filterType: String?) {
        this.filterType = filterType
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterList(filterlist: ArrayList<AddDevicesModel>) {
        // below line replaces the current list
        // with the filtered list.
        this.listOfDevices = filterlist
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    /**
     * With position as view type, a row view is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = listOfDevices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Pass the item to the view
        (holder.itemView as MyDevicesNewItemView).bind(
            listOfDevices[position],
            position,
            filterType
        )
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
