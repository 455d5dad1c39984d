/*
 * Lists device sort options in a RecyclerView and merges taps on any row into one stream. When a
 * row is created, the adapter subscribes to that row's clicks and forwards them into its own
 * subject, which callers read through itemClick. getListOfRealTimeData replaces the whole list and
 * rebinds every row.
 */
package com.velrilia.data.ui.dashboard.view.mydevices.sorting

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.api.auth.models.DeviceSortModel
import com.velrilia.data.rxjava.autoDispose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DeviceSortingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listOfSortTypes: List<DeviceSortModel> = ArrayList()

    private val itemClickSubject = PublishSubject.create<DeviceSortModel?>()
    var itemClick: Observable<DeviceSortModel?> = itemClickSubject.hide()


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = DeviceSortingItemView(parent.context)
        // Null models are dropped here, so itemClick only ever emits non-null values even though
        // its type allows null.
        view.itemClick.subscribe {
            if (it != null) {
                itemClickSubject.onNext(it)
            }
        }.autoDispose(view.compositeDisposable)
        return ViewHolder(view)
    }

    fun getListOfRealTimeData(listOfSortTypes: List<DeviceSortModel>) {
        this.listOfSortTypes = listOfSortTypes
        notifyDataSetChanged()
    }

    /**
     * Returning the position makes each position its own view type, so a holder is reused only for
     * that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (holder.itemView as DeviceSortingItemView)
        item.bind(listOfSortTypes[position], position)
    }

    override fun getItemCount(): Int {
        return listOfSortTypes.size
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
