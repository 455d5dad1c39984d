/*
 * Shows a list of floor models in a RecyclerView, one AddFloorItemView per row, and re-exposes
 * each row's click, plus and minus streams as adapter streams. The caller passes the list in
 * through getFloorList and reads that same list back through getFloorListReturn, so name edits
 * made in the rows show up there.
 */
package com.velrilia.data.ui.settings.view.creategroups.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AddFloorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows push events into these subjects, and callers only get the hidden Observable, so they
     * cannot emit into it.
     */
    private val itemClickSubject = PublishSubject.create<AddFloorModel>()
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickPlusSubject = PublishSubject.create<AddFloorModel>()
    var itemClickPlus: Observable<AddFloorModel> = itemClickPlusSubject.hide()

    private val itemClickMinusSubject = PublishSubject.create<AddFloorModel>()
    var itemClickMinus: Observable<AddFloorModel> = itemClickMinusSubject.hide()

    private var listOfFloor: MutableList<AddFloorModel> = mutableListOf()
    private var isEnable = false

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // Forward the item view's click events to the adapter's own streams
        val view = AddFloorItemView(parent.context).apply {
            itemClick.subscribe(itemClickSubject::onNext).autoDispose(compositeDisposable)
            itemClickPlus.subscribe(itemClickPlusSubject::onNext).autoDispose(compositeDisposable)
            itemClickMinus.subscribe(itemClickMinusSubject::onNext).autoDispose(compositeDisposable)
        }
        return ViewHolder(view)
    }
    fun getFloorListReturn(): MutableList<AddFloorModel> {
        return listOfFloor
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as AddFloorItemView).bind(listOfFloor[position],position,isEnable)
    }

    override fun getItemCount(): Int {
        return listOfFloor.size
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever reused at
     * its own position, and onCreateViewHolder runs for each new position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getFloorList(listOfFloor: MutableList<AddFloorModel>) {
        // Keeps the caller's list object itself rather than a copy, then redraws every row.
        this.listOfFloor = listOfFloor
        notifyDataSetChanged()
    }

    fun isEnable(status :Boolean) {
        // The flag goes to each row's bind, where true disables the floor name field.
        this.isEnable = status
        notifyDataSetChanged()
    }
    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
