/*
 * A single editable row for one room. When the user types a non-blank name, the row writes that
 * name into the bound AddRoomModel and emits it on itemClickSelectedText. Edits are applied only
 * while the room's floor_no matches the floor given to the last bind call, because the watcher
 * acts on the model and floor that bind stored.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.addrooms

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomEditboxRoomBinding
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AddRoomsItemView(context: Context) : ConstraintLayout(context) {
    private lateinit var customMenuItemsBinding: CustomEditboxRoomBinding
    /**
     * The floor selected in the adapter, copied here in bind.
     */
    private var selectedFloorRoom=0
    /**
     * Holds the adapter's forwarding subscriptions for this row.
     */
    val compositeDisposable = CompositeDisposable()
    private val itemClickSubject = PublishSubject.create<AddRoomModel>()
    var itemClick: Observable<AddRoomModel> = itemClickSubject.hide()

    private val itemClickSelectedPositionSubject = PublishSubject.create<Int>()
    var itemClickSelectedPosition: Observable<Int> = itemClickSelectedPositionSubject.hide()

    private val itemClickSelectedTextSubject = PublishSubject.create<AddRoomModel>()
    var itemClickSelectedText: Observable<AddRoomModel> = itemClickSelectedTextSubject.hide()

    private var selectedRoomData: AddRoomModel = AddRoomModel()
    /**
     * Inflating during construction means the binding exists before the adapter's first bind call.
     */
    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        customMenuItemsBinding = inflateBinding()
        customMenuItemsBinding.editRoomName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {

                // Empty or whitespace-only text is ignored, so clearing the field never overwrites
                // the stored name.
                if (s.isNotEmpty()) {
                    val roomName= customMenuItemsBinding.editRoomName.text
                    if (!roomName.isBlank() && s.isNotEmpty()) {
                        // Example: with floor 2 selected, typing in a row whose room has floor_no
                        // 1 changes nothing and emits nothing.
                        if (selectedRoomData.floor_no==selectedFloorRoom) {
                            // This assigns into the same object the adapter's list holds, so the
                            // list itself carries the new name.
                            selectedRoomData.room_name = s.toString()
                            itemClickSelectedTextSubject.onNext(selectedRoomData) // Emit the renamed room
                        }
                    }
                }
            }

        })
    }

    private fun inflateBinding(): CustomEditboxRoomBinding {
        return CustomEditboxRoomBinding.bind(
            inflate(
                context,
                R.layout.custom_editbox_room,
                this
            )
        )
    }

fun bind(
    menuItem: AddRoomModel,
    position: Int,
    selectedFloor: Int
) {
    // Floor and model are stored before the text is set, because setText fires the watcher, and it
    // must see this row's new room rather than the previous one.
    selectedFloorRoom=selectedFloor
    selectedRoomData=menuItem
    if (menuItem.room_name.isNotEmpty()) {
            customMenuItemsBinding.editRoomName.setText(menuItem.room_name)
        } else {
            // clear() removes text left over from the previous room shown in this view, and the
            // watcher ignores the empty text that results.
            customMenuItemsBinding.editRoomName.text.clear()
            customMenuItemsBinding.editRoomName.setHint(menuItem.room_name)
        }
}

}
