/*
 * Builds one editable floor-name row that inflates the floor edit box into itself. It writes
 * whatever the user types into the AddFloorModel it was last bound to, and emits that model when
 * the field is clicked. The text watcher writes into selectedFloorModel, which starts as a blank
 * model and is replaced by the adapter's item on each bind, so edits only reach the list after
 * bind has run.
 */
package com.velrilia.data.ui.settings.view.creategroups.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrilia.data.R
import com.velrilia.data.databinding.CustomEditboxFloorBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AddFloorItemView(context: Context) : ConstraintLayout(context) {
    /**
     * Holds the click subscription made in bind and the forwarding subscriptions the adapter adds
     * when it creates this view.
     */
    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject = PublishSubject.create<AddFloorModel>()
    var itemClick: Observable<AddFloorModel> = itemClickSubject.hide()

    private val itemClickPlusSubject = PublishSubject.create<AddFloorModel>()
    var itemClickPlus: Observable<AddFloorModel> = itemClickPlusSubject.hide()

    private val itemClickMinusSubject = PublishSubject.create<AddFloorModel>()
    var itemClickMinus: Observable<AddFloorModel> = itemClickMinusSubject.hide()

    /**
     * After bind this is the same object as the adapter's list entry, so name changes made here
     * show up in the adapter's list.
     */
    private var selectedFloorModel = AddFloorModel()
    private lateinit var customMenuItemsBinding: CustomEditboxFloorBinding

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        customMenuItemsBinding =
            CustomEditboxFloorBinding.bind(
                View.inflate(
                    context,
                    R.layout.custom_editbox_floor, this
                )
            )

        customMenuItemsBinding.editFloorName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Store the typed floor name on the currently bound model
                if (s.isNotEmpty() && !customMenuItemsBinding.editFloorName.text.isBlank()) {
                    Log.d("AddRoomsItemView", "====> ${s}")
                    if (s.isNotEmpty()) {
                        selectedFloorModel.floor_name = s.toString()
                    }
                } else if (s.isEmpty()) {
                    selectedFloorModel.floor_name = customMenuItemsBinding.editFloorName.hint.toString()
                }
            }
        })
    }

    fun bind(menuItem: AddFloorModel,position: Int, isEnable: Boolean) {
        selectedFloorModel = menuItem
        Timber.e("Log Position "+position)
        // The current name is shown as a hint, not as text, which is why an emptied field falls
        // back to the hint.
        customMenuItemsBinding.editFloorName.hint = menuItem.floor_name
        customMenuItemsBinding.editFloorName.isEnabled =  !isEnable

        // Each click emits the model passed to this bind call through itemClick.
        customMenuItemsBinding.editFloorName
            .throttleClicks()
            ?.subscribe {
                itemClickSubject.onNext(menuItem)
            }
            ?.autoDispose(compositeDisposable)
    }
}
