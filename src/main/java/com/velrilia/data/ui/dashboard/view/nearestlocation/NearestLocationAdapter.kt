/*
 * Shows a list of location names in a RecyclerView and forwards a tap on any row as that row's
 * name through itemClick. Each row is subscribed once when it is created, and that subscription is
 * kept in the row's compositeDisposable. getListOfRealTimeData swaps in a new list and rebinds all
 * rows.
 */
package com.velrilia.data.ui.dashboard.view.nearestlocation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NearestLocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listOfLocations: List<String> = ArrayList()

    private val itemClickSubject = PublishSubject.create<String>()
    var itemClick: Observable<String> = itemClickSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {

        val view = NearestLocationItemView(parent.context)
        view.itemClick.subscribe {
            // The row stream is non-null, so names are passed through without filtering.
            itemClickSubject.onNext(it)
        }.autoDispose(view.compositeDisposable)
        return ViewHolder(view)

    }

    fun getListOfRealTimeData(listOfLocations: List<String>) {
        this.listOfLocations = listOfLocations
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = (holder.itemView as NearestLocationItemView)
        item.bind(listOfLocations[position], position)

    }

    override fun getItemCount(): Int {
        return listOfLocations.size
    }

    private class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
