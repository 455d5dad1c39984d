/*
 * Shows rooms in a RecyclerView, one AddRoomsItemView per row, and passes the selected floor to
 * every row when it binds. Each row's rename and position events are re-emitted through the
 * adapter's own subjects, so a screen subscribes once to the adapter instead of to each row. The
 * room list is kept by reference, so names typed into rows change the AddRoomModel objects that
 * getRoomListReturn returns.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.addrooms

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AddRoomsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The subjects stay private and only their hide() views are exposed, so subscribers can listen
     * but cannot emit.
     */
    private val itemClickSubject = PublishSubject.create<AddRoomModel>()
    var itemClick: Observable<AddRoomModel> = itemClickSubject.hide()

    private val itemClickPlusSubject = PublishSubject.create<AddRoomModel>()
    var itemClickPlus: Observable<AddRoomModel> = itemClickPlusSubject.hide()

    private val itemClickMinusSubject = PublishSubject.create<AddRoomModel>()
    var itemClickMinus: Observable<AddRoomModel> = itemClickMinusSubject.hide()

    private val itemClickSelectedPositionSubject = PublishSubject.create<Int>()
    var itemClickSelectedPosition: Observable<Int> = itemClickSelectedPositionSubject.hide()

    private val itemClickSelectedTextSubject = PublishSubject.create<AddRoomModel>()
    var itemClickSelectedText: Observable<AddRoomModel> = itemClickSelectedTextSubject.hide()

    /**
     * Starts at floor 1 until setSelectedFloor is called, and is passed to each row on bind.
     */
    private var selectFloor = 1
    private var listOfRooms: MutableList<AddRoomModel> = mutableListOf()
    fun getRoomListReturn(): MutableList<AddRoomModel> {
        return listOfRooms
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = AddRoomsItemView(context).apply {
            // Each forwarding subscription is registered with the row's compositeDisposable
            // through autoDispose.
            itemClick.subscribe { itemClickSubject.onNext(it) }.autoDispose(compositeDisposable)
            itemClickPlus.subscribe { itemClickPlusSubject.onNext(it) }.autoDispose(compositeDisposable)
            itemClickSelectedPosition.subscribe { itemClickSelectedPositionSubject.onNext(it) }.autoDispose(compositeDisposable)
            itemClickSelectedText.subscribe { itemClickSelectedTextSubject.onNext(it) }.autoDispose(compositeDisposable)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfRooms.size
    }

    /**
     * Returning the position gives every row its own view type, so a holder made for one position
     * is only recycled for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Stores the caller's list instance rather than a copy, then redraws all rows.
     */
    fun getRoomList(listOfRooms: MutableList<AddRoomModel>) {
        this.listOfRooms = listOfRooms
        notifyDataSetChanged()
    }

    /**
     * Rebinds all rows so each one checks its room against the new floor.
     */
    fun setSelectedFloor(floor: Int) {
        selectFloor = floor
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as AddRoomsItemView).bind(listOfRooms[position],position,selectFloor)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
