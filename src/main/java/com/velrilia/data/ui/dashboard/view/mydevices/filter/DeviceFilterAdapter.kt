/*
 * Supplies the filter list to a RecyclerView, creating one DeviceFilterItemView per holder and
 * funnelling every item's clicks into a single itemClick stream. The list is replaced wholesale
 * through getListOfRealTimeData, which redraws all rows.
 */
package com.velrilia.data.ui.dashboard.view.mydevices.filter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.rxjava.autoDispose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DeviceFilterAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listOfFilters: MutableList<FilterDataModel> = arrayListOf()

    private val itemClickSubject = PublishSubject.create<FilterDataModel>()
    var itemClick: Observable<FilterDataModel> = itemClickSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val filterItemView = DeviceFilterItemView(parent.context, activity)
        filterItemView.itemClick.subscribe {
            // Null items are skipped rather than forwarded; the forwarding subscription is stored
            // on the item view itself.
            itemClickSubject.onNext(it ?: return@subscribe)
        }.autoDispose(filterItemView.compositeDisposable)

        return ViewHolder(filterItemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getListOfRealTimeData(listOfFilters: MutableList<FilterDataModel>) {
        // Keeps the caller's list reference, so later changes to that list show up only after
        // another notify.
        this.listOfFilters = listOfFilters
        notifyDataSetChanged()
    }

    /**
     * Using the position as view type gives each row its own type, so holders are never reused
     * across positions.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as DeviceFilterItemView).bind(listOfFilters[position])
    }

    override fun getItemCount() = listOfFilters.size

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
