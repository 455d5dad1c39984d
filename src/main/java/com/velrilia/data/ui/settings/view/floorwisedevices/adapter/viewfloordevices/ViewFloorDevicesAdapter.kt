/*
 * Shows a list of AddFloorModel rows as ViewFloorDevicesItemView views and forwards five event
 * streams from every row to adapter-level observables. Three of the streams carry the floor model,
 * one carries an AddRoomModel and one carries a Boolean. All five forwarding subscriptions are
 * made when a view is created and are held in that view's compositeDisposable. The current list
 * can be replaced with getFloorDeviceList and read back with getFloorListReturn.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewfloordevices

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ViewFloorDevicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each private subject is exposed only through its hidden Observable below it, so outside code
     * can listen to it but cannot emit into it.
     */
    private val itemClickSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickSelectSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    var itemClickSelect: Observable<AddFloorModel> = itemClickSelectSubject.hide()

    private val itemClickUpDownSubject: PublishSubject<AddFloorModel> = PublishSubject.create()
    var itemClickUpDown: Observable<AddFloorModel> = itemClickUpDownSubject.hide()

    private val itemClickRoomResponseSubject: PublishSubject<AddRoomModel> = PublishSubject.create()
    var itemClickSelectRoomResponse: Observable<AddRoomModel> = itemClickRoomResponseSubject.hide()

    /**
     * Carries a Boolean from the row instead of a model.
     */
    private val itemClickRoomSelectSubject: PublishSubject<Boolean> = PublishSubject.create()
    var itemClickSelectRoom: Observable<Boolean> = itemClickRoomSelectSubject.hide()

    /**
     * Starts empty, so getItemCount is 0 until getFloorDeviceList is called.
     */
    private var listOfFloor: MutableList<AddFloorModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val context = parent.context

        // The five subscriptions each pair a row stream with the subject of the same event type,
        // and they are tied to this view's disposable rather than the adapter's.
        val view = ViewFloorDevicesItemView(context).apply {
            itemClick.subscribe { option ->
                itemClickSubject.onNext(option)
            }.autoDispose(compositeDisposable)

            itemClickSelect.subscribe { option ->
                itemClickSelectSubject.onNext(option)
            }.autoDispose(compositeDisposable)

            itemClickUpDown.subscribe { option ->
                itemClickUpDownSubject.onNext(option)
            }.autoDispose(compositeDisposable)

            itemClickSelectRoom.subscribe { option ->
                itemClickRoomSelectSubject.onNext(option)
            }.autoDispose(compositeDisposable)

            itemClickSelectRoomResponse.subscribe { option ->
                itemClickRoomResponseSubject.onNext(option)
            }.autoDispose(compositeDisposable)
        }

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listOfFloor.size

    /**
     * Using the position as the view type means a view is only reused for its own position, so
     * each view keeps its subscriptions and the model it was bound with.
     */
    override fun getItemViewType(position: Int): Int = position

    fun getFloorDeviceList(listOfFloor: MutableList<AddFloorModel>) {
        // Keeps the caller's list reference, so changes the caller makes to it appear after the
        // next notify.
        this.listOfFloor = listOfFloor
        notifyDataSetChanged()
    }

    /**
     * Returns the same list instance the adapter renders, not a copy.
     */
    fun getFloorListReturn() : MutableList<AddFloorModel> {
      return  listOfFloor
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ViewFloorDevicesItemView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder.itemView as ViewFloorDevicesItemView).bind(listOfFloor[position], position)

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
