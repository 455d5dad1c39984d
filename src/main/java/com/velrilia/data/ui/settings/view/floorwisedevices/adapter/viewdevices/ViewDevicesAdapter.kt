/*
 * Shows a list of AddDevicesModel rows as ViewDevicesItemView views and turns a tap on any row
 * into one adapter-level itemClick stream. Each view is made in onCreateViewHolder, where the
 * adapter subscribes to the view's itemClick stream and forwards its values into its own subject.
 * That subscription is held in the view's compositeDisposable. getDevicesList swaps in a new list
 * and redraws every row.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewdevices

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewDevicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemClickSubject: PublishSubject<AddDevicesModel> = PublishSubject.create()
    /**
     * Callers see only the hidden Observable, so they can subscribe but cannot push values into
     * the subject.
     */
    var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

    private var listOfDevices: MutableList<AddDevicesModel> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val view = ViewDevicesItemView(context).apply {
            itemClick.subscribe { option ->
                itemClickSubject.onNext(option)
            }.autoDispose(compositeDisposable)
        }

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listOfDevices.size

    /**
     * Each position gets its own view type, so RecyclerView reuses a view only for the same
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int = position

    fun getDevicesList(listOfDevices: MutableList<AddDevicesModel>) {
        // Stores the caller's list reference, not a copy.
        this.listOfDevices = listOfDevices
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ViewDevicesItemView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder.itemView as ViewDevicesItemView).bind(listOfDevices[position], position)

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
