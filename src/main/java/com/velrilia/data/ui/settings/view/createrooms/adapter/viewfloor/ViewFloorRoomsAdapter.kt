/*
 * A RecyclerView adapter that shows a list of floor models, one ViewFloorRoomsItemView per row.
 * Each row view's click and selection streams are forwarded into adapter-level PublishSubjects,
 * which are exposed as hidden Observables so callers can subscribe but cannot emit. Callers push
 * data and the room-selection flag through getFloorRoomList, which replaces the list and redraws
 * every row.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.viewfloor

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewFloorRoomsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed unchanged to every row at bind time; stays false until getFloorRoomList sets it.
     */
    private var roomSelection = false
    private val itemClickSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    /**
     * hide() wraps the subject so subscribers cannot cast it back and push events into it.
     */
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickSelectSubject = PublishSubject.create<AddFloorModel>()
    var itemClickSelect: Observable<AddFloorModel> = itemClickSelectSubject.hide()

    private val itemClickUpDownSubject = PublishSubject.create<AddFloorModel>()
    var itemClickUpDown: Observable<AddFloorModel> = itemClickUpDownSubject.hide()

    private val itemClickRoomSelectSubject = PublishSubject.create<Boolean>()
    var itemClickSelectRoom: Observable<Boolean> = itemClickRoomSelectSubject.hide()

    private val itemClickRoomResponseSubject = PublishSubject.create<AddRoomModel>()
    var itemClickSelectRoomResponse: Observable<AddRoomModel> = itemClickRoomResponseSubject.hide()

    /**
     * Starts empty, so getItemCount returns 0 until getFloorRoomList is called.
     */
    private var listOfFloorRooms: List<AddFloorModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewFloorRoomsItemView(parent.context)

        // Subscriptions are added to the row view's own compositeDisposable, so their lifetime
        // follows that view rather than the adapter.
        view.itemClick
            .subscribe { itemClickSubject.onNext(it) }
            .autoDispose(view.compositeDisposable)

        view.itemClickSelect
            .subscribe { itemClickSelectSubject.onNext(it) }
            .autoDispose(view.compositeDisposable)

        view.itemClickUpDown
            .subscribe { itemClickUpDownSubject.onNext(it) }
            .autoDispose(view.compositeDisposable)

        view.itemClickSelectRoom
            .subscribe { itemClickRoomSelectSubject.onNext(it) }
            .autoDispose(view.compositeDisposable)

        view.itemClickSelectRoomResponse
            .subscribe { itemClickRoomResponseSubject.onNext(it) }
            .autoDispose(view.compositeDisposable)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listOfFloorRooms.size

    // Every position gets its own view type, so item views are not shared between rows.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getFloorRoomList(listOfFloorRooms: List<AddFloorModel>, roomSelection: Boolean) {
        this.listOfFloorRooms = listOfFloorRooms
        this.roomSelection = roomSelection
        // A full refresh is needed because a roomSelection change affects every row, not only rows
        // whose data changed.
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ViewFloorRoomsItemView rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ViewFloorRoomsItemView).bind(listOfFloorRooms[position], position, roomSelection)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
