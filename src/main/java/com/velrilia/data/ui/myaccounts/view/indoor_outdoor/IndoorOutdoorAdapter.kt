/*
 * Lists RealTimeDataModel entries, one IndoorOutdoorItemView per row, and re-emits every row's
 * click through a single adapter observable. The Activity passed at construction is handed to each
 * row view. getListOfIndoorOutdoorData replaces the whole list and redraws all rows.
 */
package com.velrilia.data.ui.myaccounts.view.indoor_outdoor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.rxjava.autoDispose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class IndoorOutdoorAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listOfRealTimedata: List<RealTimeDataModel> = ArrayList()

    private val itemClickSubject: PublishSubject<RealTimeDataModel> = PublishSubject.create()
    var itemClick: Observable<RealTimeDataModel> = itemClickSubject.hide()


    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = IndoorOutdoorItemView(parent.context, activity)
        // The forwarding subscription ends when the row view's compositeDisposable is disposed.
        view.itemClick.subscribe { item -> itemClickSubject.onNext(item) }.autoDispose(view.compositeDisposable)
        return ViewHolder(view)
    }

    /**
     * Each position is its own view type, so a row view is only ever bound to data for its own
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getListOfIndoorOutdoorData(listOfRealTimedata: List<RealTimeDataModel>) {
        this.listOfRealTimedata = listOfRealTimedata
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return listOfRealTimedata.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return (holder.itemView as IndoorOutdoorItemView).bind(listOfRealTimedata[position], position)
    }

}
