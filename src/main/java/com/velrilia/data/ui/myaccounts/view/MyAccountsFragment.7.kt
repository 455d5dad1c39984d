/*
 * Shows a user's devices as a tree of groups, floors and rooms, with pickers for the sensor
 * component and the history time range. The search filter walks the full group tree, builds
 * trimmed copies that hold only matching devices, and hands them to the tree adapter. The two
 * popup methods inflate a layout and anchor it under an arrow label. The time picker stores the
 * chosen range in shared fields and then calls callHistoryAPI with the current serialNo and
 * sensorId.
 */
package com.velrilia.data.ui.myaccounts.view

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.R
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.CustomMyDevicesBinding
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.myaccounts.view.groups.view.ViewTreeGroupsAdapter
import java.util.Locale

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * View binding for the fragment's own layout, which holds the arrow labels used as popup
     * anchors and the groupDates views.
     */
    private lateinit var binding: FragmentMyAccountsBinding
    /**
     * Separate binding that owns rvMyDevices, the list that filter shows or hides.
     */
    private lateinit var bindingMyDevices : CustomMyDevicesBinding
    private lateinit var componentsAdapter: ComponentsAdapter
    /**
     * Declared lateinit, so any time option tapped before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serialNo: String
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    /**
     * Scratch output of filter; it is cleared at the start of every call.
     */
    private val filteredGroupList = arrayListOf<MyGroupModel>()
    /**
     * Tree currently given to viewTreeGroupsAdapter; a filter that finds matches replaces its
     * contents with the filtered copies.
     */
    private var arrayGroupList: MutableList<MyGroupModel> = ArrayList()

    private  var sensorId : String = "1"
    /**
     * Its starting value "24Hrs" differs from historyType's "24HOUR"; both fields get the same
     * value once any time option is picked, except for week and month, which use separate
     * constants.
     */
    private var mDoRequestForTimeHistory : String = "24Hrs"
    /**
     * Entries handed to ComponentsAdapter each time the component popup opens.
     */
    private val listOfComponents = arrayListOf<String>()

    private var historyType : String = "24HOUR"


    // Rebuilds the group tree keeping only devices whose name contains the text
    private fun filter(text: String) {
        // These temp lists are reused across iterations and cleared per level, which works because
        // addAll copies their elements into each new model before the next clear.
        val tempFloorlist = arrayListOf<AddFloorModel>()
        val tempRoomlist = arrayListOf<AddRoomModel>()
        val tempDevicelist = arrayListOf<AddDevicesModel>()
        val tempDeviceFloorlist = arrayListOf<AddDevicesModel>()

        filteredGroupList.clear()
        for(item in arrayGroupList){
            tempFloorlist.clear()
            for(floor in item.floorlist){

                tempRoomlist.clear()
                for(room in floor.listOfRoom){
                    tempDevicelist.clear()

                    if(room.listOfDevices.isNotEmpty())
                        for(device in room.listOfDevices){

                            // Matching is a case-insensitive substring test using the default
                            // locale; an empty text matches every name, so every group that has
                            // devices survives.
                            if( device.deviceName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))){

                                tempDevicelist.add(device)
                            }
                        }

                    if(tempDevicelist.isNotEmpty()){

                        // New model objects are built so the source tree keeps all its devices;
                        // only matching devices are attached, and isExpanded is forced true so the
                        // matches are visible.
                        val filteredRooms =  AddRoomModel()
                        filteredRooms.room_no = room.room_no
                        filteredRooms.room_name = room.room_name
                        filteredRooms.floor_no = room.floor_no
                        filteredRooms.isExpanded = true
                        filteredRooms.listOfDevices.addAll(tempDevicelist)
                        tempRoomlist.add(filteredRooms)

                    }

                }

                if(tempRoomlist.isNotEmpty()){

                    val filteredFloors =  AddFloorModel()
                    filteredFloors.floor_no = floor.floor_no
                    filteredFloors.floor_name = floor.floor_name
                    filteredFloors.group_id = floor.group_id
                    filteredFloors.isExpanded = true
                    filteredFloors.listOfRoom.addAll(tempRoomlist)
                    tempFloorlist.add(filteredFloors)

                }

            }
            if(tempFloorlist.isNotEmpty()){

                val filteredGroups =   MyGroupModel()
                filteredGroups.group_name = item.group_name
                filteredGroups.group_id = item.group_id
                filteredGroups.isExpanded = true
                filteredGroups.floorlist.addAll(tempFloorlist)
                filteredGroupList.add(filteredGroups)

            }

            // Devices attached straight to a group are matched separately. If a group has matches
            // both in floors and directly, it yields two entries with the same group_id, the
            // second with an empty floorlist.
            if(item.listOfDevices.isNotEmpty()){

                tempDeviceFloorlist.clear()

                for(device in item.listOfDevices){

                    if( device.deviceName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())))
                        tempDeviceFloorlist.add(device)

                }


                if(tempDeviceFloorlist.isNotEmpty()){
                    val filteredGroups = MyGroupModel()
                    filteredGroups.group_name = item.group_name
                    filteredGroups.group_id = item.group_id
                    filteredGroups.isExpanded=true
                    filteredGroups.floorlist.clear()
                    filteredGroups.listOfDevices.addAll(tempDeviceFloorlist)
                    filteredGroupList.add(filteredGroups)

                }


            }
        }




        // With no match, the list is hidden and arrayGroupList is left untouched, so the previous
        // tree remains for the next search.
        if (filteredGroupList.isEmpty()) {
            Toast.makeText(requireActivity(), "No Device Found..", Toast.LENGTH_SHORT)
                .show()

            bindingMyDevices.rvMyDevices.visibility = View.GONE

        }else{
            bindingMyDevices.rvMyDevices.visibility = View.VISIBLE
            // The full tree is overwritten with the filtered one. A later call therefore searches
            // only what this call kept. For example, after searching "lab", a search for "kitchen"
            // finds nothing unless a device name contains both.
            arrayGroupList.clear()
            arrayGroupList.addAll(filteredGroupList)


            viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)
        }



    }


    private fun showComponentPopup(){

        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.dialog_components, null)

        val focusable = true // lets taps outside the popup also dismiss it
        val mPopupWindow = PopupWindow(mView, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, focusable)

        mPopupWindow.contentView = mView


        // Alpha 250 out of 255 makes this white almost opaque; it is applied to the activity
        // window, not to the popup.
        val d: Drawable = ColorDrawable(Color.WHITE)
        d.alpha = 250

        // The popup itself gets an empty BitmapDrawable as its background.
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())

        // The popup is shown only at API 19 and above, where the showAsDropDown overload that
        // takes a gravity argument exists; on older devices nothing appears, but the adapter is
        // still set up.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(binding.tvAqiDownArrow, -30, 10, 5)
        }


        requireActivity().window.setBackgroundDrawable(d)


        val rvComponent = mView.findViewById<View>(R.id.rv_component) as RecyclerView
        rvComponent.layoutManager = LinearLayoutManager(context)
        // The adapter gets this fragment as its SelectedComponents callback and the popup window
        // itself, along with the shared listOfComponents.
        componentsAdapter = ComponentsAdapter(requireActivity(),listOfComponents,this,mPopupWindow)
        rvComponent.adapter = componentsAdapter


    }


    /**
     * Opens the time-range picker. Every option follows the same order: update the label, set both
     * history fields, call callHistoryAPI, adjust groupDates and dismiss. The fields must be set
     * before the call because it runs right away with the new values.
     */
    private fun showTimePopup(){

        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.dialog_times, null)

        val focusable = true // lets taps outside the popup also dismiss it
        val mPopupWindow = PopupWindow(mView, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, focusable)


        mPopupWindow.contentView = mView


        val d: Drawable = ColorDrawable(Color.WHITE)
        d.alpha = 250

        mPopupWindow.setBackgroundDrawable(BitmapDrawable())

        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(binding.tvWorkDownArrow, 10, 10, 5)
        }


        requireActivity().window.setBackgroundDrawable(d)


        val tvToday = mView.findViewById<View>(R.id.tvToday) as TextView
        val tv24Hrs = mView.findViewById<View>(R.id.tv24Hrs) as TextView
        val tvWeek = mView.findViewById<View>(R.id.tvWeek) as TextView
        val tvMonth = mView.findViewById<View>(R.id.tv_month) as TextView

        tvToday.setOnClickListener {
            // Drops leading and trailing characters at or below a space, which is the same
            // trimming that trim() does on the other options.
            binding.tvWorkDownArrow.text = tvToday.text.toString().trim { it <= ' ' }
            // "Today" maps to "LAST_HOUR". It is the only option that hides groupDates, using
            // INVISIBLE so the layout keeps its space.
            historyType = "LAST_HOUR"
            mDoRequestForTimeHistory = "LAST_HOUR"
            callHistoryAPI(serialNo,sensorId)
            binding.groupDates.visibility = View.INVISIBLE
            mPopupWindow.dismiss()
        }

        tv24Hrs.setOnClickListener {
            binding.tvWorkDownArrow.text = tv24Hrs.text.toString().trim { it <= ' ' }
            historyType = "24HOUR"
            mDoRequestForTimeHistory = "24HOUR"
            callHistoryAPI(serialNo,sensorId)
            binding.groupDates.visibility = View.VISIBLE
            mPopupWindow.dismiss()
        }

        tvWeek.setOnClickListener {
            binding.tvWorkDownArrow.text = tvWeek.text.toString().trim()
            historyType = Constant.WEEK
            // Week and month take their values from Constant, using different constants for the
            // two history fields.
            mDoRequestForTimeHistory = Constant.HISTORY_TYPE_WEEKLY
            callHistoryAPI(serialNo,sensorId)
            binding.groupDates.visibility = View.VISIBLE
            mPopupWindow.dismiss()
        }

        tvMonth.setOnClickListener {
            binding.tvWorkDownArrow.text = tvMonth.text.toString().trim()
            historyType = Constant.MONTH
            mDoRequestForTimeHistory = Constant.HISTORY_TYPE_MONTHLY
            callHistoryAPI(serialNo,sensorId)
            binding.groupDates.visibility = View.VISIBLE
            mPopupWindow.dismiss()
        }
    }


}
