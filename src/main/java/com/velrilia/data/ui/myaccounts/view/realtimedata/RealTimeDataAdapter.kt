/*
 * Shows a list of RealTimeDataModel readings in a RecyclerView, with one RealTimeDataItemView per
 * row. Each row's clicks are forwarded into one adapter-level stream, itemClick, so callers
 * subscribe once instead of per row. The whole list is replaced at once and then redrawn.
 */
package com.velrilia.data.ui.myaccounts.view.realtimedata

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.rxjava.autoDispose

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RealTimeDataAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listOfRealTimeData = listOf<RealTimeDataModel>()

    private val itemClickSubject: PublishSubject<RealTimeDataModel> = PublishSubject.create()
    var itemClick: Observable<RealTimeDataModel> = itemClickSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RealTimeDataItemView(parent.context, activity)
        // Each new row's click stream is relayed into the adapter subject, and the subscription is
        // held in the row view's own disposable container.
        view.itemClick.subscribe { option ->
            itemClickSubject.onNext(option)
        }.autoDispose(view.compositeDisposable)

        return ViewHolder(view)
    }

    fun getListOfRealTimeData(listOfRealTimeData: List<RealTimeDataModel>) {
        this.listOfRealTimeData = listOfRealTimeData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfRealTimeData.size
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses one
     * position's holder for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as RealTimeDataItemView
        view.bind(listOfRealTimeData[position], position)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
