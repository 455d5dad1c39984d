/*
 * Shows AddDevicesModel entries in a RecyclerView, one DevicesListItemView per row, and exposes
 * row taps (click, select, up/down, plus, minus) as observables for the owner. filterList,
 * getDevicesList and isEnable each replace adapter state and force a full rebind. onBindViewHolder
 * then passes the entry, its position, selectFloor and isEnable to the row.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.adapter.devicelist

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel

import io.reactivex.subjects.PublishSubject

class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Subjects stay private and only hidden observables are public, so callers can subscribe but
     * cannot emit.
     */
    private val itemClickSubject = PublishSubject.create<AddDevicesModel?>()
    var itemClick = itemClickSubject.hide()
    private val itemClickSelectSubject = PublishSubject.create<AddDevicesModel?>()
    var itemClickSelect = itemClickSelectSubject.hide()
    private val itemClickUpDownSubject = PublishSubject.create<AddDevicesModel?>()
    var itemClickUpDown = itemClickUpDownSubject.hide()
    private val itemClickPlusSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickPlus = itemClickPlusSubject.hide()
    private val itemClickMinusSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickMinus = itemClickMinusSubject.hide()
    /**
     * Floor number given to every row on bind; it stays 1 until getDevicesList sets it.
     */
    private var selectFloor = 1


    private var listOfDevices: List<AddDevicesModel> = ArrayList()
    private var isEnable: Boolean = false

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        /**
         * Relay subscriptions are made once per created view and tied to compositeDisposable.
         */
        val view = DevicesListItemView(parent.context)
            .apply {
                itemClick.subscribe { itemClickSubject.onNext(it) }.autoDispose(compositeDisposable)
                itemClickSelect.subscribe { itemClickSelectSubject.onNext(it) }
                    .autoDispose(compositeDisposable)

                this@DeviceListAdapter.itemClickUpDown.subscribe {
                    itemClickUpDownSubject.onNext(it)
                }.autoDispose(compositeDisposable)

                itemClickPlus.subscribe {
                    itemClickPlusSubject.onNext(it)
                }.autoDispose(compositeDisposable)
                itemClickMinus.subscribe {
                    itemClickMinusSubject.onNext(it)
                }.autoDispose(compositeDisposable)

            }

        return ViewHolder(view)
    }


    override fun getItemCount(): Int = listOfDevices.size
    /**
     * Each position becomes its own view type, so a holder is never reused for another position
     * and onCreateViewHolder runs for every new position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Replaces only the list; selectFloor keeps its last value.
     */
    fun filterList(filterlist: List<AddDevicesModel>) {
        listOfDevices = filterlist
        notifyDataSetChanged()
    }

    fun getDevicesList(listOfDevices: List<AddDevicesModel>, selectFloor: Int) {
        this.listOfDevices = listOfDevices
        this.selectFloor = selectFloor
        notifyDataSetChanged()
    }


    fun isEnable(isEnable: Boolean) {
        this.isEnable = isEnable
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only creates DevicesListItemView rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as DevicesListItemView).bind(listOfDevices[position],position,selectFloor,isEnable)
    }
}
