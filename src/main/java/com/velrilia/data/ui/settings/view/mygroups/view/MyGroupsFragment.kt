/*
 * Shows the user's groups as a four-level drill-down of groups, floors, rooms and devices, each
 * level in its own RecyclerView panel, and lets the user delete or edit entries. initView asks
 * GroupViewModel for the group list. The list observer picks the first group, and groupSelection
 * turns its floors into rows, selecting the first floor and, through it, the first room and its
 * devices. Each adapter's click handler repeats that cascade from the clicked level down. A delete
 * click stores its target in deleteType, deletedID and deletedName before the confirm dialog
 * opens, and the deleteStatus observer later reads them to prune the local lists and redraw
 * without reloading.
 */
package com.velrilia.data.ui.settings.view.mygroups.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.ApiConstants.DeletedType
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.FragmentMyGroupsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.settings.view.creategroups.viewmodel.GroupViewModel
import com.velrilia.data.ui.settings.view.mygroups.adapter.mydevices.ViewMyGroupDevicesAdapter
import com.velrilia.data.ui.settings.view.mygroups.adapter.mygroups.ViewMyGroupsAdapter
import com.velrilia.data.ui.settings.viewmodel.SettingViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyGroupsFragment : BaseFragment() {

    private lateinit var binding: FragmentMyGroupsBinding
    private lateinit var viewModel: GroupViewModel
    private lateinit var viewModelSetting: SettingViewModel
    private lateinit var viewMyGroupsAdapter: ViewMyGroupsAdapter
    private lateinit var viewMySubGroupsAdapter: ViewMyGroupsAdapter
    private lateinit var viewGroupRoomsAdapter: ViewMyGroupsAdapter
    private lateinit var viewGroupDevicesAdapter: ViewMyGroupDevicesAdapter
    /**
     * Last full group-list response; in this file it is only assigned, never read.
     */
    private var dataModelResponse = DataModel()
    /**
     * Top-level groups behind rvMyGroup. Items are changed in place (groupSelected, type), so the
     * adapter and the shared SettingViewModel see the same objects.
     */
    private val arrayGroupList: MutableList<MyGroupModel> = ArrayList()
    /**
     * Floors of the selected group, each with group_id rewritten to that group's id; handlers find
     * entries here by floor_no.
     */
    private val arrayFloorList: MutableList<AddFloorModel> = ArrayList()
    /**
     * Rooms of the selected floor, searched by room_no when building device lists and when
     * resolving a room delete.
     */
    private val arrayRoomList: MutableList<AddRoomModel> = ArrayList()
    private var selectedMyGroup = MyGroupModel()
    /**
     * Floor rows in the adapter's MyGroupModel shape: group_id holds floor_no as a string,
     * group_name the floor name, selectedID the parent group id. For example, floor 3 of group
     * "12" becomes group_id "3", selectedID "12".
     */
    private val arraySubGroupList: MutableList<MyGroupModel> = ArrayList()
    /**
     * Room rows in the same shape: group_id is room_no as a string and selectedID is the room's
     * group_id.
     */
    private val arrayRoomsGroupList: MutableList<MyGroupModel> = ArrayList()
    /**
     * Pending-delete state, written by the delete click handlers before the dialog is shown and
     * read by the deleteStatus observer. If two deletes overlap, the observer sees only the values
     * from the last click.
     */
    private var deleteType = DeletedType.FLOOR.TYPE
    private var deletedID: Int = DeletedType.FLOOR.TYPE
    private var deletedName = ""
    /**
     * floor_no of the selected floor. It is sent as the floor id for room deletes and used to find
     * the floor whose room list is pruned.
     */
    private var selectedFloor = 1;
    /**
     * Coroutine that closes the success dialog; each delete replaces it with a new one on the
     * main-thread scope below.
     */
    var job: Job? = null
    val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentMyGroupsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // An empty listener still makes the root clickable, so taps are consumed here rather than
        // reaching views stacked beneath this fragment.
        view.setOnClickListener {

        }

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Scoped to the activity, so the edit handlers below hand their models to whatever else in
        // that activity uses the same SettingViewModel.
        viewModelSetting = ViewModelProviders.of(requireActivity()).get(SettingViewModel::class.java)
            ?: throw Exception("Invalid Activity")
    }

    private fun initView() {
        // Order matters: the request starts before the observers are registered, and those
        // observers use adapters that only setupMyGroupData creates. The code therefore relies on
        // results being delivered after initView returns.
        viewModel = GroupViewModel(appService)
        onClickListener()
        getMyGroupList()
        apiResponse()
        setupMyGroupData()
    }

    private fun showSuccessDeletePopup() {
        // After the first 2 s wait, the loop dismisses the dialog and cancels its own job. The
        // next delay then throws CancellationException, so the loop body runs only once.
        job = scope.launch {
            // Dismiss the success dialog after 2 seconds
            delay(2000L)
            while (true) {
                Common.dismissSuccessDialog()
                job?.cancel()
                delay(2000L)

            }

        }
    }


    private fun getMyGroupList() {
        if (NetworkProvider.isConnected(requireActivity())) {
            //Show Dialog
            Common.showLoadingDialog(requireActivity())
            // Uses the stored user id and login token. The reply arrives through resMyGroupList,
            // or through the status, session, error or message observers.
            viewModel.callGetUserAllGroup(preference.getUserID().toString(), preference.getLoginToken())
        } else {
            Toast.makeText(requireActivity(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Every observer is tied to the activity's lifecycle rather than the fragment view's, and each
     * one first closes the loading dialog that the request opened.
     */
    private fun apiResponse() {

        //Status
        viewModel.status.observe(requireActivity()) { it ->
            Common.dismissLoadingDialog()
        }

        //Session Status
        viewModel.session_status.observe(requireActivity()) { it ->
            Common.dismissLoadingDialog()
            // An expired session goes to the shared token handler instead of showing an error.
            AppConstants.invalidTokenWOS(requireActivity())
        }

        //Failed request
        viewModel.isError().observe(requireActivity()) {
            Common.dismissLoadingDialog()
            Common.showToast(requireContext(), getString(R.string.failure_message))
        }

        //Delete Status
        viewModel.deleteStatus.observe(requireActivity()) {
            Common.dismissLoadingDialog()
            // deletedName comes from the click that opened the dialog, not from the server reply.
            Common.showSuccessDialog(requireActivity(), "${deletedName} deleted")

            showSuccessDeletePopup()

            // Only the local copy is pruned according to what was deleted; the list is not fetched
            // again.
            if (deleteType == DeletedType.GROUP.TYPE) {

                // Removes only the first match. The break also keeps the loop from indexing past
                // the list's new end after the removal.
                for (i in arrayGroupList.indices) {
                    if (arrayGroupList[i].group_id.toInt() == deletedID) {
                        arrayGroupList.removeAt(i)
                        break
                    }
                }

                Common.printlog("deleteStatus", "arrayGroupList===>${arrayGroupList.size}")

                // Selects the first remaining group, and groupSelection rebuilds every lower level
                // from it.
                if(arrayGroupList.isNotEmpty()) {

                    selectedMyGroup = arrayGroupList[0]

                    groupSelection()

                }else {

                    // No groups remain, so all four panels are hidden; INVISIBLE keeps their
                    // layout space.
                    binding.llGroup.visibility = View.INVISIBLE
                    binding.llSubGroup.visibility = View.INVISIBLE
                    binding.llRoomGroup.visibility = View.INVISIBLE
                    binding.llDeviceGroup.visibility = View.INVISIBLE

                }

            } else  if(deleteType == DeletedType.FLOOR.TYPE) {

                // Floor rows keep floor_no in group_id, so they are matched against the numeric
                // deletedID this way.
                for (i in arraySubGroupList.indices) {
                    if (arraySubGroupList[i].group_id.toInt() == deletedID) {
                        arraySubGroupList.removeAt(i)
                        break
                    }
                }
                // The floor is also removed from the group model itself, so a later groupSelection
                // on this group will not bring it back.
                selectedMyGroup.floorlist.removeAll { it.floor_no == deletedID }
                arrayFloorList.removeAll { it.floor_no == deletedID }
                // With no floors left, groupSelection hides the floor panel; return@observe exits
                // only this observer lambda.
                if (arraySubGroupList.isEmpty()) { groupSelection(); return@observe }

                // The first remaining floor becomes the selection, and the loop below marks only
                // that row as selected.
                arraySubGroupList[0].groupSelected = true
                viewMySubGroupsAdapter.getMyGroupList(arraySubGroupList)

                val tempRoomList : ArrayList<MyGroupModel> = arrayListOf()
                val tempDeviceList : ArrayList<MyGroupModel> = arrayListOf()

                arraySubGroupList.forEach {
                    it.groupSelected = (it.group_id == arraySubGroupList[0].group_id)
                }

                selectedFloor = arraySubGroupList[0].group_id.toInt()

                viewMySubGroupsAdapter.getMyGroupList(arraySubGroupList)

                arrayFloorList.forEach {
                    if(it.floor_no == arraySubGroupList[0].group_id.toInt()) {

                        if (it.listOfRoom.isNotEmpty()) {

                            // Rooms first take the floor's group_id, and the loop at the next step
                            // overwrites it with the first floor row's selectedID. When the rows
                            // came from groupSelection, both values are the parent group id.
                            it.listOfRoom.forEach { myfloor ->

                                myfloor.group_id = it.group_id

                            }

                            arrayRoomList.clear()
                            arrayRoomList.addAll(it.listOfRoom)

                            if (it.listOfRoom.isNotEmpty()) {

                                it.listOfRoom.forEach { myroom ->
                                    myroom.group_id = arraySubGroupList[0].selectedID
                                }
                                it.listOfRoom.forEach {room ->
                                    val myRoomModel = MyGroupModel()
                                    myRoomModel.group_id = room.room_no.toString()
                                    myRoomModel.group_name = room.room_name
                                    myRoomModel.selectedID = room.group_id
                                    tempRoomList.add(myRoomModel)

                                }
                            }

                        }

                        if(it.floor_no == arraySubGroupList[0].group_id.toInt() ) {

                            // When the floor has its own devices, the device panel is shown and
                            // the room RecyclerView (not its panel) is hidden.
                            if (it.listOfDevices.isNotEmpty()) {

                                tempDeviceList.clear()
                                it.listOfDevices.forEach {device ->
                                    val myDevice = MyGroupModel()
                                    myDevice.group_id = device.deviceID
                                    myDevice.group_name = device.deviceName

                                    tempDeviceList.add(myDevice)

                                }

                                if (tempDeviceList.isNotEmpty()) {
                                    binding.llDeviceGroup.visibility = View.VISIBLE
                                    binding.rvRoomGroup.visibility = View.GONE
                                    viewGroupDevicesAdapter.getMyGroupList(tempDeviceList)
                                } else {
                                    binding.llDeviceGroup.visibility = View.INVISIBLE
                                }

                            } else if (it.listOfRoom.isNotEmpty()) {
                                binding.rvRoomGroup.visibility = View.VISIBLE
                            } else if (it.listOfDevices.isEmpty()) {
                                binding.llDeviceGroup.visibility = View.INVISIBLE

                            }
                        }

                    }

                }

                // This block runs after the loop, so when a floor has both rooms and devices, the
                // INVISIBLE set here on the device panel overrides the VISIBLE set above.
                if(tempRoomList.isNotEmpty()) {

                    arrayRoomsGroupList.clear()
                    arrayRoomsGroupList.addAll(tempRoomList)

                    binding.llRoomGroup.visibility = View.VISIBLE
                    binding.llDeviceGroup.visibility = View.INVISIBLE

                    viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)

                }else {
                    binding.llRoomGroup.visibility = View.GONE
                }



            } else if(deleteType == DeletedType.ROOM.TYPE) {

                // Room rows keep room_no in group_id. The room is removed from the rows, from
                // arrayRoomList and from the selected floor's listOfRoom, so reselecting the floor
                // will not show it.
                for (i in arrayRoomsGroupList.indices) {
                    if (arrayRoomsGroupList[i].group_id.toInt() == deletedID) {
                        arrayRoomsGroupList.removeAt(i)
                        break
                    }
                }
                arrayRoomList.removeAll { it.room_no == deletedID }
                arrayFloorList.forEach { if (it.floor_no == selectedFloor) it.listOfRoom.removeAll { room -> room.room_no == deletedID } }

                // The first remaining room becomes the selection. If no room rows are left, the
                // room and device panels are hidden.
                if (arrayRoomsGroupList.isNotEmpty()) {
                     arrayRoomsGroupList[0].groupSelected = true
                     viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)
                } else {
                    binding.llDeviceGroup.visibility = View.GONE
                    binding.llRoomGroup.visibility = View.INVISIBLE
                }

                val tempDeviceList : ArrayList<MyGroupModel> = arrayListOf()
                //Adding selected value
                arrayRoomsGroupList.forEach {
                    it.groupSelected = (it.group_id == arrayRoomsGroupList[0].group_id)
                }

                viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)

                // Builds the device list for the first remaining room. arrayRoomList and the room
                // rows are pruned by the same room_no, so the first row is read here only when
                // rooms remain.
                arrayRoomList.forEach { room ->
                    if (room.room_no == arrayRoomsGroupList[0].group_id.toInt()) {
                        room.listOfDevices.forEach { device ->

                            val myDevice = MyGroupModel()
                            myDevice.group_id = device.deviceID
                            myDevice.group_name = device.deviceName
                            tempDeviceList.add(myDevice)
                        }
                    }
                }

                if(tempDeviceList.isNotEmpty()) {
                    binding.llDeviceGroup.visibility = View.VISIBLE
                    viewGroupDevicesAdapter.getMyGroupList(tempDeviceList)
                }else {

                    binding.llDeviceGroup.visibility = View.GONE
                }

            }


        }
        //My Group List
        viewModel.resMyGroupList.observe(requireActivity()) { it ->
            Common.dismissLoadingDialog()
            // Replaces the group list wholesale with the server's grouplist.
            Common.printlog("resMyGroupList", "Size==>${it.grouplist.size}")
            dataModelResponse = it
            arrayGroupList.clear()
            arrayGroupList.addAll(it.grouplist)
            viewMyGroupsAdapter.getMyGroupList(arrayGroupList)

            // Lower panels start hidden, and groupSelection decides which ones to show again.
            if (arrayGroupList.isNotEmpty()) {
                binding.llSubGroup.visibility = View.INVISIBLE
                binding.llRoomGroup.visibility = View.INVISIBLE
                binding.llDeviceGroup.visibility = View.INVISIBLE
            }

            // Requires grouplist to have at least one entry, because the first group is read
            // without a check.
            arrayGroupList[0].floorlist.forEach {
                it.group_id = arrayGroupList[0].group_id
            }

            arrayFloorList.addAll(arrayGroupList[0].floorlist)

            selectedMyGroup = arrayGroupList[0]

            groupSelection()
        }

        viewModel.responseMessage.observe(requireActivity()) { it ->
            Common.dismissLoadingDialog()
            // Server messages are matched as exact strings; any other message only closes the
            // loading dialog.
            if (it == "Invalid Token") {
                AppConstants.invalidTokenWOS(requireActivity())
            } else if(it == "User does not have any groups.") {

                Common.showToast(requireContext(),it)

            }

        }
    }

    private fun setupMyGroupData() {

      binding.rvMyGroup.layoutManager = LinearLayoutManager(requireContext())
      viewMyGroupsAdapter = ViewMyGroupsAdapter()
      binding.rvMyGroup.adapter = viewMyGroupsAdapter

      // A tap on a group makes it current and redraws floors, rooms and devices from it.
      viewMyGroupsAdapter.itemClick.subscribe {

          selectedMyGroup = it

          groupSelection()

      }.autoDispose(compositeDisposable)


      // The group id is recorded for the observer. Floor and room ids are sent as empty strings
      // because a whole group is being deleted.
      viewMyGroupsAdapter.itemClickDelete.subscribe {

           deletedName = it.group_name
           deleteType = DeletedType.GROUP.TYPE
           deletedID = it.group_id.toInt()
           showDeleteDialog(deletedID,DeletedType.GROUP.TYPE.toString(),"","",it.group_name)

          }.autoDispose(compositeDisposable)

     viewMyGroupsAdapter.itemClickEdit.subscribe {


         // Sets type 1 on the clicked group before posting it to the shared data; room edits
         // further down post type 2.
         it.type = 1
         viewModelSetting.data.value = it

          }.autoDispose(compositeDisposable)

     binding.rvSubGroup.layoutManager = LinearLayoutManager(requireContext())
     viewMySubGroupsAdapter = ViewMyGroupsAdapter()
     binding.rvSubGroup.adapter = viewMySubGroupsAdapter

     viewMySubGroupsAdapter.itemClickDelete.subscribe {

          // Resolves the tapped floor row back to its floor by floor_no. Deletion is requested
          // under the selected group's id together with that floor_no.
          arrayFloorList.forEach { selectedGroup ->
              if(selectedGroup.floor_no == it.group_id.toInt()) {
                  deleteType = DeletedType.FLOOR.TYPE
                  deletedName = selectedGroup.floor_name
                  deletedID = selectedGroup.floor_no
                  showDeleteDialog(selectedMyGroup.group_id.toInt(),DeletedType.FLOOR.TYPE.toString(),selectedGroup.floor_no.toString(),"",it.group_name)
              }
          }


         }.autoDispose(compositeDisposable)

     // A floor row's selectedID is its parent group id, so the parent group is the model that gets
     // posted for editing.
     viewMySubGroupsAdapter.itemClickEdit.subscribe {

            arrayGroupList.forEach {group ->
                if(group.group_id == it.selectedID) {
                    group.type = 1
                    viewModelSetting.data.value = group
                }
            }
         }.autoDispose(compositeDisposable)

      // A tap on a floor marks it as selected and rebuilds the room and device panels for it,
      // using the same steps as groupSelection.
      viewMySubGroupsAdapter.itemClick.subscribe { selectedFloorList ->

          val tempRoomList : ArrayList<MyGroupModel> = arrayListOf()
          val tempDeviceList : ArrayList<MyGroupModel> = arrayListOf()

          arraySubGroupList.forEach {
              it.groupSelected = (it.group_id == selectedFloorList.group_id)
          }

          // Every floor row takes the tapped row's selectedID, so all rows point at the same
          // parent group.
          arraySubGroupList.forEach {
              it.selectedID = selectedFloorList.selectedID
          }

          selectedFloor = selectedFloorList.group_id.toInt()

          viewMySubGroupsAdapter.getMyGroupList(arraySubGroupList)

          arrayFloorList.forEach {
              if(it.floor_no == selectedFloorList.group_id.toInt()) {

                  if (it.listOfRoom.isNotEmpty()) {

                      it.listOfRoom.forEach { myfloor ->

                          myfloor.group_id = selectedFloorList.selectedID

                      }

                      arrayRoomList.clear()
                      arrayRoomList.addAll(it.listOfRoom)

                      if (it.listOfRoom.isNotEmpty()) {
                          it.listOfRoom.forEach {room ->
                              val myRoomModel = MyGroupModel()
                              myRoomModel.group_id = room.room_no.toString()
                              myRoomModel.group_name = room.room_name
                              myRoomModel.selectedID = room.group_id
                              tempRoomList.add(myRoomModel)

                          }
                      }

                  }

                  if(it.floor_no == selectedFloorList.group_id.toInt()) {

                      if (it.listOfDevices.isNotEmpty()) {

                          tempDeviceList.clear()
                          it.listOfDevices.forEach {device ->
                              val myDevice = MyGroupModel()
                              myDevice.group_id = device.deviceID
                              myDevice.group_name = device.deviceName
                              tempDeviceList.add(myDevice)

                          }
                          if (tempDeviceList.isNotEmpty()) {
                              binding.llDeviceGroup.visibility = View.VISIBLE
                              binding.rvRoomGroup.visibility = View.GONE
                              viewGroupDevicesAdapter.getMyGroupList(tempDeviceList)
                          } else {
                              binding.llDeviceGroup.visibility = View.INVISIBLE
                          }

                      } else if (it.listOfRoom.isNotEmpty()) {
                          binding.rvRoomGroup.visibility = View.VISIBLE
                      } else if (it.listOfDevices.isEmpty()) {
                          binding.llDeviceGroup.visibility = View.INVISIBLE

                      }
                  }

              }

          }

          // Runs after the floor loop, so its visibility settings win over those set inside it.
          if(tempRoomList.isNotEmpty()) {

              arrayRoomsGroupList.clear()
              arrayRoomsGroupList.addAll(tempRoomList)

              binding.llRoomGroup.visibility = View.VISIBLE
              binding.llDeviceGroup.visibility = View.INVISIBLE

              viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)

          }else {

              binding.llRoomGroup.visibility = View.GONE
          }

      }.autoDispose(compositeDisposable)

      binding.rvRoomGroup.layoutManager = LinearLayoutManager(requireContext())
      viewGroupRoomsAdapter = ViewMyGroupsAdapter()
      binding.rvRoomGroup.adapter = viewGroupRoomsAdapter

      // Room edits post the parent group, found through the room row's selectedID, with type 2.
      viewGroupRoomsAdapter.itemClickEdit.subscribe {

          arrayGroupList.forEach { group ->
              if(group.group_id == it.selectedID) {
                  group.type = 2
                  viewModelSetting.data.value = group
              }
          }


      }.autoDispose(compositeDisposable)

      // Resolves the tapped room by room_no and sends the selected group, selectedFloor and that
      // room_no to the delete dialog.
      viewGroupRoomsAdapter.itemClickDelete.subscribe {



          arrayRoomList.forEach { selectedRoom ->
              if(selectedRoom.room_no == it.group_id.toInt()) {
                  deletedName = selectedRoom.room_name
                  deleteType = DeletedType.ROOM.TYPE
                  deletedID = selectedRoom.room_no
                  showDeleteDialog(selectedMyGroup.group_id.toInt(),DeletedType.ROOM.TYPE.toString(),selectedFloor.toString(),selectedRoom.room_no.toString(),selectedRoom.room_name)
              }
          }

      }.autoDispose(compositeDisposable)

      // A tap on a room marks it as selected and lists its devices. If it has none, the device
      // panel is GONE.
      viewGroupRoomsAdapter.itemClick.subscribe { selectedRoomList ->

          val tempDeviceList : ArrayList<MyGroupModel> = arrayListOf()

          arrayRoomsGroupList.forEach {
              it.groupSelected = (it.group_id == selectedRoomList.group_id)
          }

          viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)

          arrayRoomList.forEach { room ->
              if (room.room_no == selectedRoomList.group_id.toInt()) {
                  room.listOfDevices.forEach { device ->

                      val myDevice = MyGroupModel()
                      myDevice.group_id = device.deviceID
                      myDevice.group_name = device.deviceName
                      tempDeviceList.add(myDevice)
                  }
              }
          }

          if(tempDeviceList.isNotEmpty()) {
                      binding.llDeviceGroup.visibility = View.VISIBLE
                      viewGroupDevicesAdapter.getMyGroupList(tempDeviceList)
          }else {

              binding.llDeviceGroup.visibility = View.GONE
          }

      }.autoDispose(compositeDisposable)


      binding.rvDeviceGroup.layoutManager = LinearLayoutManager(requireContext())
      viewGroupDevicesAdapter = ViewMyGroupDevicesAdapter()
      binding.rvDeviceGroup.adapter = viewGroupDevicesAdapter


      // At this point the list is usually still empty; rows arrive through the resMyGroupList
      // observer.
      viewMyGroupsAdapter.getMyGroupList(arrayGroupList)
  }

    private fun onClickListener() {

        // throttleClicks filters rapid repeat taps. The back stack popped belongs to the parent
        // fragment's child manager, so the call does nothing when there is no parent.
        binding.ivBack.throttleClicks().subscribe {
            parentFragment?.childFragmentManager?.popBackStack()
        }.autoDispose(compositeDisposable)

    }

    /**
     * Rebuilds the floor, room and device panels from selectedMyGroup and selects the first floor
     * and the first room along the way.
     */
    private fun groupSelection() {

                     arrayFloorList.clear()

                     selectedMyGroup.floorlist.forEach {
                         it.group_id = selectedMyGroup.group_id
                     }

                     arrayFloorList.addAll(selectedMyGroup.floorlist)

                    //Adding selected value
                     arrayGroupList.forEach {
                        it.groupSelected = (it.group_id == selectedMyGroup.group_id)
                     }

                    viewMyGroupsAdapter.getMyGroupList(arrayGroupList)

                     // Turns each floor into a row. For example, floor_no 2 named "Ground" in
                     // group "7" becomes group_id "2", group_name "Ground", selectedID "7".
                     var tempFloorList : ArrayList<MyGroupModel> = arrayListOf()

                    selectedMyGroup.floorlist.forEach {

                        val myGroupModel = MyGroupModel()
                        myGroupModel.group_id = it.floor_no.toString()
                        myGroupModel.group_name = it.floor_name
                        myGroupModel.selectedID = it.group_id
                        tempFloorList.add(myGroupModel)

                    }

            if(tempFloorList.isNotEmpty()) {

                arraySubGroupList.clear()
                arraySubGroupList.addAll(tempFloorList)

                binding.llSubGroup.visibility = View.VISIBLE
                binding.llRoomGroup.visibility = View.INVISIBLE
                binding.llDeviceGroup.visibility = View.INVISIBLE

                viewMySubGroupsAdapter.getMyGroupList(tempFloorList)

            }else {
                // A group without floors hides the floor panel and empties the rows, so the
                // selection loops below do nothing.
                binding.llSubGroup.visibility = View.GONE
                arraySubGroupList.clear()
            }

                val tempRoomList : ArrayList<MyGroupModel> = arrayListOf()
                val tempDeviceList : ArrayList<MyGroupModel> = arrayListOf()

                // The first floor row becomes the selection. On an empty list these loops do
                // nothing, so index 0 is not read.
                arraySubGroupList.forEach {
                    it.groupSelected = (it.group_id == arraySubGroupList[0].group_id)
                }

                arraySubGroupList.forEach {
                    it.selectedID = arraySubGroupList[0].selectedID
                }

                // Guarded because the floor list may be empty here.
                if (arraySubGroupList.isNotEmpty()) selectedFloor = arraySubGroupList[0].group_id.toInt()

                viewMySubGroupsAdapter.getMyGroupList(arraySubGroupList)

                // Both room lists are cleared so that rooms from the previously selected group do
                // not remain when the new first floor has none.
                arrayRoomList.clear()
                arrayRoomsGroupList.clear()

           // arrayFloorList and arraySubGroupList come from the same floorlist, so index 0 is read
           // here only when at least one floor exists.
           arrayFloorList.forEach {
                if(it.floor_no == arraySubGroupList[0].group_id.toInt()) {

                    if (it.listOfRoom.isNotEmpty()) {

                        it.listOfRoom.forEach { myfloor ->

                            myfloor.group_id = it.group_id

                        }

                        arrayRoomList.clear()
                        arrayRoomList.addAll(it.listOfRoom)

                        if (it.listOfRoom.isNotEmpty()) {
                            it.listOfRoom.forEach {room ->
                                val myRoomModel = MyGroupModel()
                                myRoomModel.group_id = room.room_no.toString()
                                myRoomModel.group_name = room.room_name
                                myRoomModel.selectedID = room.group_id
                                tempRoomList.add(myRoomModel)

                            }
                        }

                    }

                    if(it.floor_no == arraySubGroupList[0].group_id.toInt()) {

                        if (it.listOfDevices.isNotEmpty()) {

                            tempDeviceList.clear()
                            it.listOfDevices.forEach {device ->
                                val myDevice = MyGroupModel()
                                myDevice.group_id = device.deviceID
                                myDevice.group_name = device.deviceName
                                tempDeviceList.add(myDevice)

                            }
                            if (tempDeviceList.isNotEmpty()) {
                                binding.llDeviceGroup.visibility = View.VISIBLE
                                binding.rvRoomGroup.visibility = View.GONE
                                viewGroupDevicesAdapter.getMyGroupList(tempDeviceList)
                            } else {
                                binding.llDeviceGroup.visibility = View.INVISIBLE
                            }

                        } else if (it.listOfRoom.isNotEmpty()) {
                            binding.rvRoomGroup.visibility = View.VISIBLE
                        } else if (it.listOfDevices.isEmpty()) {
                            binding.llDeviceGroup.visibility = View.INVISIBLE

                        }
                    }

                }

            }

        // When the first floor has rooms, the room panel is shown and the device panel is reset to
        // INVISIBLE before the first room's devices are checked.
        if(tempRoomList.isNotEmpty()) {

            arrayRoomsGroupList.clear()
            arrayRoomsGroupList.addAll(tempRoomList)

            binding.llRoomGroup.visibility = View.VISIBLE
            binding.llDeviceGroup.visibility = View.INVISIBLE

            viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)

        }else {
            binding.llRoomGroup.visibility = View.GONE
        }

            //Adding selected value
            val firstRoomDeviceList : ArrayList<MyGroupModel> = arrayListOf()

            // The first room in arrayRoomList is marked as selected. The comparison is evaluated
            // only when room rows exist, and those rows come from the same listOfRoom.
            arrayRoomsGroupList.forEach {
                it.groupSelected = (it.group_id == arrayRoomList[0].room_no.toString())
            }

            viewGroupRoomsAdapter.getMyGroupList(arrayRoomsGroupList)

            arrayRoomList.forEach { room ->
                if (room.room_no == arrayRoomList[0].room_no ){
                    room.listOfDevices.forEach { device ->

                        val myDevice = MyGroupModel()
                        myDevice.group_id = device.deviceID
                        myDevice.group_name = device.deviceName
                        firstRoomDeviceList.add(myDevice)
                    }
                }
            }

        // Devices of the first room take precedence. When that room has none and the floor had
        // none, the device panel stays hidden.
        if(firstRoomDeviceList.isNotEmpty()) {
                    binding.llDeviceGroup.visibility = View.VISIBLE
                        viewGroupDevicesAdapter.getMyGroupList(firstRoomDeviceList)
        }else if (tempDeviceList.isEmpty()) {

            binding.llDeviceGroup.visibility = View.INVISIBLE
        }

    }

    /**
     * Builds and shows the delete confirmation dialog. The ids are passed on unchanged to the
     * delete button's listener, and the displayed name only forms the message.
     */
    private fun showDeleteDialog(group_id : Int,type : String,floor_id : String,room_id : String,name : String) {

        try {

            val dialog = Dialog(requireContext(), R.style.AppThemeWhite)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#75000000")))
            // Not cancelable, so the dialog closes only through cancel, close or delete.
            dialog.setCancelable(false)
            val mInflater = LayoutInflater.from(context)
            val mView: View = mInflater.inflate(R.layout.custom_layout_delete, null)
            dialog.setContentView(mView)
            //Close Button
            val iv_close = mView.findViewById<ImageView>(R.id.iv_close)
            val btn_cancel = mView.findViewById<Button>(R.id.btn_cancel)
            val btn_delete = mView.findViewById<Button>(R.id.btn_delete)
            var tv_delete_message_long = mView.findViewById<TextView>(R.id.tv_delete_message_long)

            tv_delete_message_long.text = getString(R.string.delete_message) + " " + name + " ?"


            // Delete passes this fragment, the ids, the type and the dialog to the listener, which
            // therefore acts on this fragment's viewModel.
            btn_delete.setOnClickListener(DeleteDialogClickListener(this, group_id, type, floor_id, room_id, dialog))

            btn_cancel.setOnClickListener {

                dialog.dismiss()

            }

            iv_close.setOnClickListener {

                dialog.dismiss()

            }

            dialog.show()

        } catch (e: Exception) {
            // Any failure while building the dialog is only printed, so the screen stays open
            // without a dialog.
            e.printStackTrace()
        }

    }

    companion object {
        // The delete button's click listener (DeleteDialogClickListener) calls this
        @JvmStatic
        fun onDeleteClicked(fragment: MyGroupsFragment, group_id: Int, type: String, floor_id: String, room_id: String, dialog: Dialog, view: View) = with(fragment) {

                // with(fragment) gives this static function access to the fragment's private
                // viewModel and its preference.
                if (NetworkProvider.isConnected(requireActivity())) {

                    //Show Dialog
                    Common.showLoadingDialog(requireActivity())

                   // Sends the user id, the target ids, the delete type and the token, plus two
                   // content-type strings. The result comes back through the deleteStatus
                   // observer, which relies on the delete state saved at click time.
                   viewModel.callDeleteGroupById(preference.getUserID().toString(),group_id.toString(),type,floor_id, room_id,preference.getLoginToken(), "application/x-www-form-urlencoded", "application/json")

                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.NO_INTERNET_CONNECTION),
                        Toast.LENGTH_LONG
                    ).show()
                }

                // The dialog closes whether or not a request was sent.
                dialog.dismiss()

        }
    }

}
