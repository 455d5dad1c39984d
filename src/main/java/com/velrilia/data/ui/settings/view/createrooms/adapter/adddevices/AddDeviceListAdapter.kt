package com.velrilia.data.ui.settings.view.createrooms.adapter.adddevices

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Adapter class for the devices list to be displayed on create rooms screen
 * This class contains creation logic for dynamic view containing ui related to devices list and return it to its parent
 * This class also exposes click listeners for all its sub views to be observed through RxJava observables
 */
class AddDeviceListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemClickSubject = PublishSubject.create<AddDevicesModel>()
    var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

    private val itemClickAddSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickAdd: Observable<AddDevicesModel> = itemClickAddSubject.hide()

    private val itemClickRemoveSubject = PublishSubject.create<AddDevicesModel>()
    var itemClickRemove: Observable<AddDevicesModel> = itemClickRemoveSubject.hide()

    private var listOfDevices: List<AddDevicesModel> = ArrayList()
    private var assignRoomSelection = false
    private var selectFloor = 1
    private var selectRoomNumber = 1
    private var isEnable = false

    /**
     * Creates the item view and forwards its click events to this adapter's observables
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val addDevicesListItemView = AddDevicesListItemView(parent.context)
        addDevicesListItemView.itemClick
            .subscribe { itemClickSubject.onNext(it) }
            .autoDispose(addDevicesListItemView.compositeDisposable)
        addDevicesListItemView.itemClickAdd
            .subscribe { itemClickAddSubject.onNext(it) }
            .autoDispose(addDevicesListItemView.compositeDisposable)
        addDevicesListItemView.itemClickRemove
            .subscribe { itemClickRemoveSubject.onNext(it) }
            .autoDispose(addDevicesListItemView.compositeDisposable)

        return ViewHolder(addDevicesListItemView)
    }

    override fun getItemCount(): Int = listOfDevices.size

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Uses the position as the view type, so every item gets its own view
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Method to replace the displayed items with a filtered list
     */
    fun filterList(filterlist: List<AddDevicesModel>) {

        // On below line we are passing filtered
        // array list in our Array List.
        listOfDevices = filterlist


        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    /**
     * Method to set whether the walkthrough is showing: the items' plus and minus are disabled while it is
     */
    fun isEnable(isEnable: Boolean) {

        this.isEnable = isEnable


        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    /**
     * Method to set the data required to be displayed in this list
     */
    fun getDevicesList(listOfDevices: List<AddDevicesModel>, selectFloor: Int, selectRoomNumber: Int) {
        this.listOfDevices = listOfDevices
        this.selectFloor = selectFloor
        this.selectRoomNumber = selectRoomNumber

        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as AddDevicesListItemView).bind(listOfDevices[position], position, selectFloor, selectRoomNumber, isEnable)
    }
}
