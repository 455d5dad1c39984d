/*
 * Shows a list of rooms, with each row drawn by a ViewRoomsItemView. Clicks from every row go into
 * one subject that is exposed read-only as itemClick, so a listener subscribes once for all rows.
 * getRoomList swaps in a new list and redraws every row.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.viewroom

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewRoomsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemClickSubject = PublishSubject.create<AddRoomModel>()

    var itemClick: Observable<AddRoomModel> = itemClickSubject.hide()

    private var listOfRooms: MutableList<AddRoomModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = ViewRoomsItemView(parent.context)

        // Each new row's click stream is fed into the adapter's subject, and the subscription is
        // registered with that row's own compositeDisposable.
        autoDispose(view.itemClick.subscribe(itemClickSubject::onNext), view.compositeDisposable)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfRooms.size
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the same position.
     * The parameter named position in onCreateViewHolder actually receives this value.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getRoomList(listOfRooms: MutableList<AddRoomModel>) {
        // The caller's list object itself is kept, not copied, so later changes to it show on the
        // next bind.
        this.listOfRooms = listOfRooms
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ViewRoomsItemView).bind(listOfRooms[position], position)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
