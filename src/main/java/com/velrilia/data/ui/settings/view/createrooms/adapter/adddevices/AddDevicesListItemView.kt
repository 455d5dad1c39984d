/*
 * Shows one device row in a list for assigning devices to a floor and room, and turns taps on its
 * plus and minus cards into add and remove events. The layout is inflated once, at construction.
 * Each call to bind then sets the name, whether the cards are enabled, the card colors and an
 * overlay drawable, by comparing the device's floor and room with the selected ones. Click
 * handlers are rebuilt on every bind and kept in bindDisposable, which the next bind clears before
 * it attaches new ones. Callers subscribe to itemClickAdd and itemClickRemove to receive the bound
 * model.
 */
package com.velrilia.data.ui.settings.view.createrooms.adapter.adddevices

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velrilia.data.R
import com.velrilia.data.databinding.CustomDeviceListItemBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class AddDevicesListItemView : ConstraintLayout {
  /**
   * Assigned in inflateUi, which the only constructor runs, so it is always set before bind reads
   * it.
   */
  private lateinit var customMenuItemsBinding: CustomDeviceListItemBinding

  /**
   * There is no constructor that takes an AttributeSet, so this view can only be created from code
   * and not inflated from XML.
   */
  constructor(context: Context) : super(context) {
    inflateUi()
  }

  private fun inflateUi() {
                   // Makes the row as wide as its parent and as tall as its content.
                   layoutParams = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )

      // Inflating with this as the root attaches the layout's views to this view, so the binding
      // finds its children here.
      val view: View = inflate(context, R.layout.custom_device_list_item, this)
      customMenuItemsBinding = CustomDeviceListItemBinding.bind(view)

  }

  val compositeDisposable = CompositeDisposable()
  /**
   * Holds only the click subscriptions of the current bind.
   */
  private val bindDisposable = CompositeDisposable()

  /**
   * The subject stays private and hide() exposes it as a plain Observable, so subscribers cannot
   * push events into it.
   */
  private val itemClickSubject: PublishSubject<AddDevicesModel> = PublishSubject.create()
  var itemClick: Observable<AddDevicesModel> = itemClickSubject.hide()

  private val itemClickAddSubject: PublishSubject<AddDevicesModel> = PublishSubject.create()
  var itemClickAdd: Observable<AddDevicesModel> = itemClickAddSubject.hide()
  private val itemClickRemoveSubject: PublishSubject<AddDevicesModel> = PublishSubject.create()
  var itemClickRemove: Observable<AddDevicesModel> = itemClickRemoveSubject.hide()

  fun bind(
    menuItem: AddDevicesModel,
    position: Int,
    selectFloor: Int,
    selectRoomNumber: Int,
      isEnable: Boolean
  ) {
    // drop the subscriptions from the previous bind
    bindDisposable.clear()
    // Logs the bound position at error level on every bind.
    Timber.e("Log Position $position")

    // Sets the plain name first as the default. Some branches below replace it with a suffixed
    // name, and setting it here keeps a reused row from showing the previous item's text.
    customMenuItemsBinding.tvDeviceName.text = menuItem.deviceName

    // The flag works inverted: isEnable true disables both cards and false enables them.
    if (!isEnable){
      customMenuItemsBinding.cardPlus.isEnabled = true
      customMenuItemsBinding.cardMinus.isEnabled = true
    } else{
      customMenuItemsBinding.cardPlus.isEnabled = false
      customMenuItemsBinding.cardMinus.isEnabled = false
    }

    // The nested checks lead to three looks. An assigned device on the selected floor and room
    // gets the transparent overlay, with minus in color_plus_minus and plus in bg_my_account. An
    // assigned device elsewhere gets the same card colors, the disable overlay and a suffixed
    // name. Any unassigned device gets the transparent overlay with the colors swapped.
    if (selectFloor == menuItem.floorNumber) {
      // The room is compared only after the floor matches. With floor 1 and room 2 selected, a
      // device on floor 2 in room 2 goes to the outer else branch.
      if (selectRoomNumber == menuItem.roomNumber){
          if (menuItem.deviceAssign) {
            // View.setForeground exists only from API 23, so older devices show no overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              customMenuItemsBinding.clDevice.foreground =  ContextCompat.getDrawable(
                context,
                R.drawable.bg_devices_transparant
              )
            }

            customMenuItemsBinding.cardMinus.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                   R.color.color_plus_minus
                )
            )

            customMenuItemsBinding.cardPlus.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.bg_my_account
                )
            )


          } else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              customMenuItemsBinding.clDevice.foreground =  ContextCompat.getDrawable(
                context,
                R.drawable.bg_devices_transparant
              )
            }
            customMenuItemsBinding.cardMinus.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.bg_my_account
                )
            )

            customMenuItemsBinding.cardPlus.setCardBackgroundColor(
              ContextCompat.getColor(
                context,
                R.color.color_plus_minus
              ))

          }
      }else{
        if (menuItem.deviceAssign){
          if (menuItem.assignFloorOrRoom != ""){
            // When assignFloorOrRoom is non-empty, deviceName "Lamp" with "Kitchen" shows as
            // "Lamp(Kitchen)".
            customMenuItemsBinding.tvDeviceName.text = "${menuItem.deviceName}(${menuItem.assignFloorOrRoom})"
          } else{
            customMenuItemsBinding.tvDeviceName.text = menuItem.deviceName
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            customMenuItemsBinding.clDevice.foreground =  ContextCompat.getDrawable(
              context,
              R.drawable.bg_devices_disable
            )
          }

          customMenuItemsBinding.cardMinus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.color_plus_minus
            )
          )

          customMenuItemsBinding.cardPlus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.bg_my_account
            )
          )

        } else{
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            customMenuItemsBinding.clDevice.foreground =  ContextCompat.getDrawable(
              context,
              R.drawable.bg_devices_transparant
            )
          }

          customMenuItemsBinding.cardMinus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.bg_my_account
            )
          )

          customMenuItemsBinding.cardPlus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.color_plus_minus
            ))
        }

      }

    }
    else{
      if (menuItem.deviceAssign){
        if (menuItem.assignFloorOrRoom != ""){
          customMenuItemsBinding.tvDeviceName.text = "${menuItem.deviceName}(${menuItem.assignFloorOrRoom})"
        } else{
          customMenuItemsBinding.tvDeviceName.text = menuItem.deviceName
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          customMenuItemsBinding.clDevice.foreground =  ContextCompat.getDrawable(
            context,
            R.drawable.bg_devices_disable
          )
        }
        if (menuItem.deviceAssign){
          customMenuItemsBinding.cardMinus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.color_plus_minus
            )
          )

          customMenuItemsBinding.cardPlus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.bg_my_account
            )
          )
        }else{
          customMenuItemsBinding.cardMinus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.bg_my_account
            )
          )

          customMenuItemsBinding.cardPlus.setCardBackgroundColor(
            ContextCompat.getColor(
              context,
              R.color.color_plus_minus
            ))
        }

      }
      else{
        customMenuItemsBinding.cardMinus.setCardBackgroundColor(
          ContextCompat.getColor(
            context,
            R.color.bg_my_account
          )
        )

        customMenuItemsBinding.cardPlus.setCardBackgroundColor(
          ContextCompat.getColor(
            context,
            R.color.color_plus_minus
          ))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          customMenuItemsBinding.clDevice.foreground =  ContextCompat.getDrawable(
            context,
            R.drawable.bg_devices_transparant
          )
        }
      }

    }




    // The handler captures this bind's menuItem and position, which is why the earlier clear is
    // needed before a reused row binds again.
    customMenuItemsBinding.cardPlus.throttleClicks()
      .subscribe {
        // The position is recorded before the assignment check, so a rejected tap still updates
        // selectedPosition.
        menuItem.selectedPosition = position
        if (menuItem.deviceAssign){
          // An already assigned device cannot be added again; the user sees a toast and no add
          // event is sent.
          Toast.makeText(context, "This device already assigned",Toast.LENGTH_LONG).show()
        }else{
          itemClickAddSubject.onNext(menuItem)
        }
      }
      ?.autoDispose(bindDisposable)

    customMenuItemsBinding.cardMinus
      .throttleClicks()
      .subscribe {
        // A remove event is sent whether or not the device is assigned.
        itemClickRemoveSubject.onNext(menuItem)
      }
      ?.autoDispose(bindDisposable)
  }

}
