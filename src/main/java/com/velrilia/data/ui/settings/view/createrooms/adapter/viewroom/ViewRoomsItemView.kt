/*
 * Draws one room row, with a nested list of that room's devices, and emits the room's AddRoomModel
 * when the row is clicked. The layout and the devices adapter are set up once in init, and bind
 * then applies a model's name, selection and expansion state. Each bind replaces the previous
 * click subscription, so a reused row only emits its current model. The adapter also registers its
 * forwarding subscription in compositeDisposable.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.viewroom

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomViewRoomItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewdevices.ViewDevicesAdapter
import com.velrilia.data.utils.Common
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

@SuppressLint("InflateParams", "ViewConstructor")
class ViewRoomsItemView(context: Context) : ConstraintLayout(context) {

    /**
     * Holds this row's click subscription and the adapter's forwarding subscription.
     */
    val compositeDisposable = CompositeDisposable()
    private val itemClickSubject = PublishSubject.create<AddRoomModel>()
    var itemClick: Observable<AddRoomModel> = itemClickSubject.hide()

    private lateinit var customMenuItemsBinding: CustomViewRoomItemBinding
    private lateinit var viewDevicesAdapter: ViewDevicesAdapter
    /**
     * The click subscription from the latest bind, kept so the next bind can remove it.
     */
    private var clickDisposable: Disposable? = null

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.custom_view_room_item, this)
        // The layout was inflated into this view, so the binding is made from this view rather
        // than from a separate root.
        customMenuItemsBinding = CustomViewRoomItemBinding.bind(this)

        //rv devices list
        customMenuItemsBinding.rvViewDevices.layoutManager = LinearLayoutManager(context)
        viewDevicesAdapter =
            ViewDevicesAdapter()
        customMenuItemsBinding.rvViewDevices.adapter = viewDevicesAdapter
    }

    fun bind(menuItem: AddRoomModel, position: Int) {
        Timber.e("Log Position " + position)
        //nameToShow
        if (menuItem.room_name.isNotEmpty()
        ) {
            customMenuItemsBinding.tvRoom.text = menuItem.room_name
        } else {
            customMenuItemsBinding.tvRoom.text = menuItem.room_name
        }

        // The arrow is shown only when the room has devices to expand.
        if (menuItem.listOfDevices.isNotEmpty()) {
            customMenuItemsBinding.ivUpDownArrow.visibility = View.VISIBLE
        } else {
            customMenuItemsBinding.ivUpDownArrow.visibility = View.GONE
        }

        // A selected room gets the highlighted background. If it has devices, toggleLayout is
        // called with false when isExpanded is true and with true otherwise. An unselected room
        // skips toggleLayout, so nothing here changes its arrow or device list.
        if (menuItem.roomSelected) {
            customMenuItemsBinding.clRoom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_floor_selected)
            //expand and collapse here
            if (menuItem.listOfDevices.isNotEmpty()) {
                if (menuItem.isExpanded)
                    Common.toggleLayout(
                        false,
                        customMenuItemsBinding.ivUpDownArrow,
                        customMenuItemsBinding.rvViewDevices
                    )
                else
                    Common.toggleLayout(
                        true,
                        customMenuItemsBinding.ivUpDownArrow,
                        customMenuItemsBinding.rvViewDevices
                    )
            }
        } else {
            customMenuItemsBinding.clRoom.background =
                ContextCompat.getDrawable(context, R.drawable.bg_round_room_white)

        }

        // The nested adapter is given this room's devices on every bind, even when the list is
        // empty.
        viewDevicesAdapter.getDevicesList(menuItem.listOfDevices)

        // drop the click subscription from the previous bind
        clickDisposable?.let { compositeDisposable.remove(it) }
        // The handler captures this bind's menuItem. For a room with devices it flips isExpanded
        // before emitting the same object, so the listener sees the new value. For example, a room
        // with two devices and isExpanded false is emitted with isExpanded true. A room with no
        // devices is emitted unchanged.
        val disposable = customMenuItemsBinding.clRoom.throttleClicks().subscribe {
            if (menuItem.listOfDevices.isNotEmpty()) {
                //for expanding the view
                menuItem.isExpanded = !menuItem.isExpanded
            }
            itemClickSubject.onNext(menuItem)
        }
        if (disposable != null) {
            autoDispose(disposable, compositeDisposable)
        }
        // Kept so the next bind can remove this subscription before adding its own.
        clickDisposable = disposable

    }
}
