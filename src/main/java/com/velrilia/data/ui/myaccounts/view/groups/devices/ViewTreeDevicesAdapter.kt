/*
 * Shows a flat list of devices and binds each one to a ViewTreeDevicesItemView with its position
 * and the current filter type. Click events from the item views are forwarded into two subjects,
 * which callers observe through itemClick and itemClickSelectedDevice.
 */
package com.velrilia.data.ui.myaccounts.view.groups.devices

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

 class ViewTreeDevicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemClickSubject = PublishSubject.create<AddDevicesModel>()
    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot push values into it.
     */
    var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

    private val itemClickSelectedDeviceSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickSelectedDevice: Observable<AddDevicesModel> = itemClickSelectedDeviceSubject.hide()


    private var filterType: String? = "AQI-IN"
    private var listOfDevices: List<AddDevicesModel> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each value from the itemClick and itemClickSelectedDevice streams resolved inside this
        // apply block is forwarded into the adapter's matching subject.
        val view = ViewTreeDevicesItemView(parent.context).apply {
            autoDispose(itemClick.subscribe {
                itemClickSubject.onNext(it)
            }, compositeDisposable)


            autoDispose(itemClickSelectedDevice.subscribe {
                itemClickSelectedDeviceSubject.onNext(it)
            }, compositeDisposable)

        }


        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type. onCreateViewHolder therefore
        // runs once per position, and holders are not reused across positions.
        return position
    }


    fun getMyGroupList(listOfDevices: List<AddDevicesModel>) {
        this.listOfDevices = listOfDevices
        notifyDataSetChanged()
    }

    fun updateFilterType(filterType: String?) {
        this.filterType = filterType
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder.itemView as ViewTreeDevicesItemView).bind(listOfDevices[position], position, filterType)

    }


    override fun getItemCount(): Int {
        return listOfDevices.size
    }
    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
