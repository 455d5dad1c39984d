/*
 * Lets the user divide a group into floors and numbered rooms, then assign devices to a chosen
 * floor or room, and sends both layouts to the server through GroupViewModel. arrayFloorList is
 * the shared model. Rx click streams from the floor tree, room grid and device grid change its
 * selection flags and device lists, and then feed it back to the adapters. Server replies come
 * back through LiveData observers that refill the same lists. onViewCreated must build the view
 * model and its observers first. Those observers use adapters that are built later in
 * onViewCreated, so they depend on replies arriving after it returns. A first-run walkthrough
 * overlay, driven by a step counter and a stored preference, runs over the device pane.
 */
package com.velrilia.data.ui.settings.view.createrooms.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.FragmentCreateRoomsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import com.velrilia.data.ui.dashboard.viewmodel.RequestAssignDeviceModel
import com.velrilia.data.ui.settings.view.creategroups.view.CreateGroupsFragment
import com.velrilia.data.ui.settings.view.creategroups.viewmodel.GroupViewModel
import com.velrilia.data.ui.settings.view.createrooms.adapter.adddevices.AddDeviceListAdapter
import com.velrilia.data.ui.settings.view.createrooms.adapter.addrooms.AddRoomsAdapter
import com.velrilia.data.ui.settings.view.createrooms.adapter.viewfloor.ViewFloorRoomsAdapter
import com.velrilia.data.ui.settings.viewmodel.SettingViewModel
import com.velrilia.data.utils.Common.Companion.convertDpToPx
import com.velrilia.data.utils.Common.Companion.dismissLoadingDialog
import com.velrilia.data.utils.Common.Companion.dismissSuccessDialog
import com.velrilia.data.utils.Common.Companion.hideKeyboard
import com.velrilia.data.utils.Common.Companion.printlog
import com.velrilia.data.utils.Common.Companion.showKeyboard
import com.velrilia.data.utils.Common.Companion.showLoadingDialog
import com.velrilia.data.utils.Common.Companion.showOkAlertWithMessage
import com.velrilia.data.utils.Common.Companion.showSuccessDialog
import com.velrilia.data.utils.Common.Companion.showToast
import com.velrilia.data.utils.NetworkProvider
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screen has two panes: clRooms, where the rooms of one floor are edited, and clDevices, where
 * devices are assigned. btnRoomNext and ivBack switch between them.
 */
class CreateRoomsFragment : BaseFragment() {
    private lateinit var binding: FragmentCreateRoomsBinding
    /**
     * Set to true when the arguments carry a "group" MyGroupModel. In that mode the group id comes
     * from editMyGroup instead of groupDataModel, and floors are loaded only from the structure
     * reply.
     */
    private var isEdit = false
    /**
     * Built directly with getAppService() in initView rather than through a provider, so it
     * belongs to this fragment instance.
     */
    private lateinit var viewModel: GroupViewModel
    private lateinit var addRoomsAdapter: AddRoomsAdapter
    private lateinit var deviceListAdapter: AddDeviceListAdapter
    private lateinit var viewFloorRoomsAdapter: ViewFloorRoomsAdapter
    /**
     * Scoped to the activity, so the value written when leaving through ivBackMain reaches any
     * other fragment that shares that activity's SettingViewModel.
     */
    private lateinit var viewModelSetting: SettingViewModel

    /**
     * Rooms being edited for the selected floor. The plus, minus and rename controls change this
     * list, and btnRoomSave copies the grid's list into the floor.
     */
    private val arrayRoomList: MutableList<AddRoomModel> = mutableListOf()
    /**
     * Central model: each floor holds its own devices and its rooms, and each room holds its
     * devices. Selection and expansion flags are stored on these objects, and the adapters are
     * re-fed this list after each change.
     */
    private val arrayFloorList: MutableList<AddFloorModel> = mutableListOf()

    /**
     * floor_no of the selected floor and room_no of the selected room. Both start at 1 and are
     * passed to the device grid so it can show assignment against the current target.
     */
    private var selectFloor = 1
    private var selectRoomNumber = 1
    /**
     * Every device from the last device-list reply, each marked with deviceAssign, floorNumber,
     * roomNumber and a label. The device grid shows this list when no search is active.
     */
    private val arrayDevicesList: MutableList<AddDevicesModel> = mutableListOf()
    private val arrayAssignDevicesList: MutableList<AddDevicesModel> = mutableListOf()
    /**
     * Passed with every floor-tree refresh. It turns true when the device pane opens or an
     * edit-mode structure arrives, and is false before that.
     */
    private var roomSelection = false
    /**
     * In create mode this is the parent CreateGroupsFragment's group. It supplies the group id and
     * the name shown in tvGroupName.
     */
    private var groupDataModel = DataModel()
    private var editMyGroup = MyGroupModel()
    /**
     * Last group structure returned by the server. It is posted to SettingViewModel, with type set
     * to 1, when the user leaves through ivBackMain.
     */
    private var responseMyGroupModel = MyGroupModel()
    /**
     * Prefix for generated room names: room n is named prefix + n, for example "section3". Editing
     * tvRoomEdit replaces the prefix.
     */
    private var strSetRoomName = "section"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateRoomsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Host activity callback, set in onAttach(Context) and called once the device-saved popup
     * closes.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * AndroidX Fragment calls this overload from inside its onAttach(Context). So it runs during
     * the super call in the override below, before the listener check there.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        viewModelSetting = ViewModelProviders.of(requireActivity()).get(SettingViewModel::class.java)
                ?: throw Exception("Invalid Activity")
    }

    /**
     * Order matters here. initView creates the view model and observers. The default room must
     * exist before setupRoomData binds it. The adapters must exist before the two requests at the
     * end, whose replies update them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presence of a serialized "group" argument is the only thing that switches the screen
        // into edit mode.
        if (arguments?.getSerializable("group") != null) {
            editMyGroup = arguments?.getSerializable("group") as MyGroupModel
            isEdit = true
        }
        initView()
        onClickListener()
        // Create mode copies floors from the parent fragment right away. Edit mode waits for the
        // structure reply to fill arrayFloorList.
        if (!isEdit) getFloorList()
        addDefaultRooms()
        setupRoomData()
        setupFloorData()
        setupDeviceData()
        // Two requests go out here. Their replies can arrive in either order. In edit mode, the
        // device observer marks assignments only from floors already in arrayFloorList at that
        // moment.
        getDeviceList()
        callAPIGetRoomStructure()
    }


    /**
     * Sends the device-list request only when a connection is available; otherwise it only shows a
     * toast. The result arrives in the listOfDevices observer.
     */
    private fun getDeviceList() {
        if (NetworkProvider.isConnected(context)) {
            viewModel.callMyDevicesListRequest(getPreference().getLoginToken())
        } else {
            Toast.makeText(requireContext(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds the floor/room tree and subscribes to its three click streams: floor tap, expand
     * arrow and room tap. Each one changes flags in arrayFloorList and then refreshes the
     * adapters.
     */
    private fun setupFloorData() {
        binding.rvFloorRooms.layoutManager = LinearLayoutManager(requireContext())
        viewFloorRoomsAdapter = ViewFloorRoomsAdapter()
        binding.rvFloorRooms.adapter = viewFloorRoomsAdapter
        // In edit mode the list is still empty here, so the tree is first filled when the
        // structure reply arrives.
        if (!isEdit) viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
        // Floor tap. Marks only that floor selected, flips its expansion if it has rooms, and
        // clears every room selection on every floor. It then loads that floor's rooms into the
        // room grid, or resets the grid for an empty floor. Example: tapping floor 2, which has 3
        // rooms, deselects floor 1, shows 3 rooms and sets the counter to "3".
        viewFloorRoomsAdapter.itemClickSelect.subscribe {
            selectFloor = it.floor_no
            arrayFloorList.forEach { floor ->
                floor.floorSelected = floor.floor_no == it.floor_no
                if (floor.floor_no == it.floor_no) {
                    if (floor.listOfRoom.isNotEmpty()) floor.isExpanded = !floor.isExpanded
                }
                floor.listOfRoom.forEach { room ->
                    room.roomSelected = false
                }
            }
            viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
            arrayFloorList.forEach { floor ->
                if (floor.floor_no == selectFloor) {
                    if (floor.listOfRoom.isNotEmpty()) {
                        addRoomsAdapter.getRoomList(floor.listOfRoom)
                        binding.tvRoomCounter.text = floor.listOfRoom.size.toString()
                        // The room objects are shared with the floor rather than copied. Renaming
                        // through tvRoomEdit therefore also renames the floor's rooms.
                        arrayRoomList.clear()
                        arrayRoomList.addAll(floor.listOfRoom)
                    } else clearRooms()
                }
            }
            // The device grid is redrawn against the new floor with the previous selectRoomNumber.
            deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor, selectRoomNumber)
        }.autoDispose(compositeDisposable)

        // The expand arrow only flips isExpanded for the matching floor. Selection and the room
        // grid are left untouched.
        viewFloorRoomsAdapter.itemClickUpDown.subscribe {
            arrayFloorList.forEach { floor ->
                if (floor.floor_no == it.floor_no) {
                    floor.isExpanded = !floor.isExpanded
                }
            }
            viewFloorRoomsAdapter.notifyDataSetChanged()
        }.autoDispose(compositeDisposable)


        // Room tap. Selects that room and its floor, and clears selection on every other floor and
        // room. It then rebuilds device labels by scanning every room of every floor for each
        // device's ID.
        viewFloorRoomsAdapter.itemClickSelectRoomResponse.subscribe { room ->
            selectFloor = room.floor_no
            selectRoomNumber = room.room_no
            arrayFloorList.forEach { floor ->
                if (floor.floor_no == room.floor_no) {
                    floor.floorSelected = true
                    floor.listOfRoom.forEach { roomList ->
                        roomList.roomSelected = roomList.room_no == room.room_no
                    }
                } else {
                    floor.floorSelected = false
                    floor.listOfRoom.forEach { roomList ->
                        roomList.roomSelected = false
                    }
                }
            }
            // This pass only sets deviceAssign to true. A device found in no room keeps whatever
            // flag it already had.
            if (arrayFloorList.isNotEmpty()) {
                arrayDevicesList.forEach { devices ->
                    arrayFloorList.forEach { floorList ->
                        if (floorList.listOfRoom.isNotEmpty()) {
                            floorList.listOfRoom.forEach { roomList ->
                                if (roomList.listOfDevices.isNotEmpty()) {
                                    roomList.listOfDevices.forEach { roomDevice ->
                                        if (roomDevice.deviceID == devices.deviceID) {
                                            devices.deviceAssign = true
                                            devices.floorNumber = floorList.floor_no
                                            // Label example: floor "Floor1" and room "section2"
                                            // give "Floor1, section2".
                                            devices.assignFloorOrRoom = floorList.floor_name + ", " + roomList.room_name
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor, selectRoomNumber)
            viewFloorRoomsAdapter.notifyDataSetChanged()
        }.autoDispose(compositeDisposable)
    }

    /**
     * Two-column device grid. Its add and remove streams write assignments into arrayFloorList and
     * mirror them onto the matching entries in arrayDevicesList.
     */
    private fun setupDeviceData() {
        binding.rvDeviceList.layoutManager = GridLayoutManager(requireContext(), 2)
        deviceListAdapter = AddDeviceListAdapter()
        binding.rvDeviceList.adapter = deviceListAdapter
        deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor, selectRoomNumber)
        // Add. On the selected floor, the device goes into the selected room if the floor has
        // rooms, or onto the floor itself if it has none. Example: floor 2 has rooms section1 and
        // section2, and section2 is selected. The device gets roomNumber 2 and the label "Floor2,
        // section2", and joins that room's listOfDevices.
        deviceListAdapter.itemClickAdd.subscribe { devices ->
            var assign = false
            // Stays true when no floor is selected, or when the selected floor has rooms but none
            // is selected. In those cases nothing is assigned and the alert below is shown.
            var emptyRoom = true
            for (fl in arrayFloorList.indices) {
                if (arrayFloorList[fl].floorSelected) {
                    if (arrayFloorList[fl].listOfRoom.isNotEmpty()) {
                        for (r in arrayFloorList[fl].listOfRoom.indices) {
                            if (arrayFloorList[fl].listOfRoom[r].roomSelected) {
                                assign = true
                                emptyRoom = false
                                devices.deviceAssign = true
                                devices.roomNumber = arrayFloorList[fl].listOfRoom[r].room_no
                                devices.floorNumber = selectFloor
                                devices.assignFloorOrRoom = arrayFloorList[fl].floor_name + ", " +
                                        arrayFloorList[fl].listOfRoom[r].room_name
                                selectRoomNumber = arrayFloorList[fl].listOfRoom[r].room_no
                                arrayFloorList[fl].listOfRoom[r].listOfDevices.add(devices)
                            }
                        }
                    } else {
                        emptyRoom = false
                        devices.deviceAssign = true
                        devices.floorNumber = selectFloor
                        devices.assignFloorOrRoom = arrayFloorList[fl].floor_name
                        arrayFloorList[fl].listOfDevices.add(devices)
                    }
                }
            }
            viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
            // Without a search, the full list is updated by ID and re-fed, but only for a room
            // assignment. During a search the grid shows the filtered list, so only the tapped
            // item's selectedPosition is redrawn.
            if (!searching) {
                if (assign) {
                    arrayDevicesList.forEach { addDeviceFloorOrRoom ->
                        if (addDeviceFloorOrRoom.deviceID == devices.deviceID) {
                            addDeviceFloorOrRoom.deviceAssign = true
                            addDeviceFloorOrRoom.floorNumber = selectFloor
                            addDeviceFloorOrRoom.roomNumber = selectRoomNumber
                        }
                    }
                    deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor, selectRoomNumber)
                }
            } else {
                arrayDevicesList.forEach { addDeviceSearch ->
                    if (addDeviceSearch.deviceID == devices.deviceID) {
                        addDeviceSearch.deviceAssign = true
                        addDeviceSearch.floorNumber = selectFloor
                        addDeviceSearch.roomNumber = selectRoomNumber
                    }
                }
                deviceListAdapter.notifyItemChanged(devices.selectedPosition)
            }
            if (emptyRoom) {
                showOkAlertWithMessage(requireContext(), "Room Selection", "Please select room")
            }

        }.autoDispose(compositeDisposable)

        // Remove. Matches by deviceID on the selected floor only. It drops every copy from the
        // floor's own list and from each of its rooms, and clears deviceAssign if any was found.
        deviceListAdapter.itemClickRemove.subscribe { devices ->
            for (fl in arrayFloorList.indices) {
                if (arrayFloorList[fl].floorSelected) {
                    if (arrayFloorList[fl].listOfDevices.removeAll { it.deviceID == devices.deviceID }) devices.deviceAssign = false
                    for (r in arrayFloorList[fl].listOfRoom.indices) {
                        if (arrayFloorList[fl].listOfRoom[r].listOfDevices.any { it.deviceID == devices.deviceID }) {
                            devices.deviceAssign = false
                        }
                        // While scanning, selectRoomNumber follows the selected room so the grid
                        // refresh below targets it.
                        if (arrayFloorList[fl].listOfRoom[r].roomSelected) selectRoomNumber = arrayFloorList[fl].listOfRoom[r].room_no
                        arrayFloorList[fl].listOfRoom[r].listOfDevices.removeAll { it.deviceID == devices.deviceID }
                    }
                }
            }
            viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
            // Same split as in add: re-feed the full list when not searching, or redraw only the
            // tapped position in the filtered view.
            if (!searching) {
                arrayDevicesList.forEach { addDeviceFloorOrRoomRemove ->
                    if (addDeviceFloorOrRoomRemove.deviceID == devices.deviceID) {
                        addDeviceFloorOrRoomRemove.deviceAssign = false
                    }
                }
                deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor, selectRoomNumber)
            } else {
                arrayDevicesList.forEach { addDeviceSearchRemove ->
                    if (addDeviceSearchRemove.deviceID == devices.deviceID) {
                        addDeviceSearchRemove.deviceAssign = false
                    }
                }
                deviceListAdapter.notifyItemChanged(devices.selectedPosition)
            }
        }.autoDispose(compositeDisposable)
    }

    /**
     * Create-mode loader. It takes the parent CreateGroupsFragment's floors and selects the first
     * one. Under any other parent, arrayFloorList stays empty and only the group name is set.
     */
    fun getFloorList() {
        if (parentFragment is CreateGroupsFragment) {
            groupDataModel = (parentFragment as CreateGroupsFragment).getGroupResponse()
            if (groupDataModel.floorlist.isNotEmpty()) {
                // Sets the flag on the parent's floor object itself, because addAll shares
                // references rather than copying.
                groupDataModel.floorlist[0].floorSelected = true
                arrayFloorList.addAll(groupDataModel.floorlist)
                binding.tvAssignMessage.text = "Assign devices to the corresponding sub-group/ section from the list on the left-hand side."
            }
        }
        if (arrayFloorList.isNotEmpty()) printlog("MY_LOG", "Size => ${arrayFloorList.size}")
        setupData()
    }

    /**
     * The view model must exist before apiResponse attaches observers. Those use
     * viewLifecycleOwner, which is valid only from onViewCreated onward.
     */
    private fun initView() {
        viewModel = GroupViewModel(getAppService())
        apiResponse()
    }

    /**
     * True while the search box holds any text. It decides whether add and remove re-feed the full
     * device list or redraw one filtered item.
     */
    var searching = false
    /**
     * Name of the first listed device, shown on the walkthrough's sample device card. This default
     * is shown until the device list arrives.
     */
    private var deviceName = "Squair"
    var job: Job? = null
    /**
     * Waits 2 s, closes the success dialog, notifies the host, and then cancels its own job.
     * Cancellation takes effect at the next delay, so the loop body runs once. launch on MainScope
     * dispatches later, so job already refers to this coroutine when the body runs.
     */
    private fun showSuccessPopup() {
        job = scope.launch {
            while (true) {
                delay(2000)
                dismissSuccessDialog()
                listener?.onFragmentInteraction()
                job?.cancel()
            }
        }
    }

    /**
     * Same one-pass, 2-second auto-close as above, without notifying the host.
     */
    private fun showSuccessAssignRoomPopup() {
        job = scope.launch {
            while (true) {
                delay(2000)
                dismissSuccessDialog()
                job?.cancel()
            }
        }
    }

    /**
     * MainScope runs the popup timers on the main thread, where dialog and listener calls are
     * allowed.
     */
    val scope = MainScope()

    @SuppressLint("NotifyDataSetChanged")
    private fun apiResponse() {
        // Only SUCCESS closes the loading dialog here. Other statuses leave it to the error and
        // message observers.
        viewModel.status.observe(viewLifecycleOwner) {
            when (it) {
                ApiConstants.ResponseStatus.SUCCESS.status -> dismissLoadingDialog()
            }
        }

        // Closes the loading dialog for any status. Only success shows the "Room added" popup,
        // which closes itself after 2 seconds.
        viewModel.assign_room_status.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            if (it == ApiConstants.ResponseStatus.SUCCESS.status) {
                showSuccessDialog(requireActivity(), "Room added")
                showSuccessAssignRoomPopup()
            }
        }

        // Closes the loading dialog only on success. The popup that follows also informs the host
        // through the listener.
        viewModel.assign_device_status.observe(viewLifecycleOwner) {
            if (it == ApiConstants.ResponseStatus.SUCCESS.status) {
                dismissLoadingDialog()
                showSuccessDialog(requireActivity(), "Device added")
                showSuccessPopup()
            }
        }

        // Any emission is treated as an expired session and handed to invalidTokenWOS.
        viewModel.session_status.observe(viewLifecycleOwner) {
            it.let {
                dismissLoadingDialog()
                AppConstants.invalidTokenWOS(requireActivity())
            }
        }

        viewModel.isError().observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            showToast(requireContext(), getString(R.string.failure_message))
        }

        // An empty reply leaves the current list unchanged. Otherwise the list is rebuilt from
        // serialNo and devicename, and a null in either throws because of the non-null assertion.
        viewModel.listOfDevices.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                arrayDevicesList.clear()
                if (it.isNotEmpty()) deviceName = it[0].devicename.toString()
                it.forEach { deviceModel ->
                    val addDeviceModel = AddDevicesModel()
                    addDeviceModel.deviceID = deviceModel.serialNo!!
                    addDeviceModel.deviceName = deviceModel.devicename!!
                    arrayDevicesList.add(addDeviceModel)
                }
                // Edit mode marks devices that are already placed. Rooms are checked after the
                // floor's own list, so a room match overwrites the label: for example "Floor1"
                // becomes "Floor1, section2".
                if (isEdit) {
                    if (arrayFloorList.isNotEmpty()) {
                        arrayDevicesList.forEach { devices ->
                            arrayFloorList.forEach { floor ->
                                if (floor.listOfDevices.isNotEmpty()) {
                                    floor.listOfDevices.forEach { fDevices ->
                                        if (fDevices.deviceID == devices.deviceID) {
                                            devices.deviceAssign = true
                                            devices.floorNumber = floor.floor_no
                                            devices.assignFloorOrRoom = floor.floor_name
                                        }
                                    }
                                }
                                if (floor.listOfRoom.isNotEmpty()) {
                                    floor.listOfRoom.forEach { fRoom ->
                                        if (fRoom.listOfDevices.isNotEmpty()) {
                                            fRoom.listOfDevices.forEach { rDevices ->
                                                if (rDevices.deviceID == devices.deviceID) {
                                                    devices.deviceAssign = true
                                                    devices.floorNumber = floor.floor_no
                                                    devices.assignFloorOrRoom = floor.floor_name + ", " + fRoom.room_name
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor, selectRoomNumber)
            }
        }

        // Uses only the first entry of the reply. If it has floors, they replace arrayFloorList,
        // and the first floor and its first room become selected, with selectFloor set to that
        // floor's floor_no.
        viewModel.resGroupStructure.observe(viewLifecycleOwner) { myGroupResponse ->
            if (myGroupResponse.isNotEmpty()) {
                responseMyGroupModel = myGroupResponse[0].myGroupModel

                if (myGroupResponse[0].myGroupModel.floorlist.isNotEmpty()) {
                    arrayFloorList.clear()
                    arrayFloorList.addAll(myGroupResponse[0].myGroupModel.floorlist)
                    arrayFloorList[0].floorSelected = true
                    selectFloor = arrayFloorList[0].floor_no
                    if (arrayFloorList[0].listOfRoom.isNotEmpty()) arrayFloorList[0].listOfRoom[0].roomSelected = true
                    binding.tvAssignMessage.text = "Assign devices to the corresponding sub-group/ section from the list on the left-hand side."
                }
                // Edit mode turns on room selection and refreshes the tree. It then re-marks
                // selection so that only the floor numbered 1 is selected, with its first room;
                // rooms of other floors keep their flags.
                if (isEdit) {
                    roomSelection = true
                    viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
                    if (arrayFloorList.isNotEmpty()) {
                        arrayFloorList.forEach {
                            if (it.floor_no == 1){
                                it.floorSelected = true
                                if (it.listOfRoom.isNotEmpty()) it.listOfRoom[0].roomSelected = true
                            }else{
                                it.floorSelected = false
                            }

                        }
                    }
                    // Recreates the room grid adapter and binds it to the current arrayRoomList.
                    setupRoomData()
                }
            }
        }

        // The two success texts are silenced because the status observers already show success
        // popups. "Invalid Token" ends the session, and any other text is shown as a toast.
        viewModel.responseMessage.observe(viewLifecycleOwner) { message ->
            dismissLoadingDialog()
            when (message) {
                "Invalid Token" -> {
                    AppConstants.invalidTokenWOS(requireActivity())
                }
                "Devices added successfully to group" -> {
                }
                "Room added successfully" -> {
                }
                else -> {
                    showToast(requireContext(), message)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupData() {
        binding.tvGroupName.text = groupDataModel.groupName
    }

    @SuppressLint("SetTextI18n")
    private fun setupRoomData() {
        binding.rvAddRoom.layoutManager = GridLayoutManager(requireContext(), 2)
        addRoomsAdapter = AddRoomsAdapter()
        binding.rvAddRoom.adapter = addRoomsAdapter
        addRoomsAdapter.getRoomList(arrayRoomList)
        binding.cardPlus.throttleClicks().subscribe {
            val newRoom = AddRoomModel(arrayRoomList.size + 1, "$strSetRoomName${arrayRoomList.size + 1}", selectFloor) // room_no
            arrayRoomList.add(newRoom)
            addRoomsAdapter.getRoomList(this.arrayRoomList)
            binding.tvRoomCounter.text = arrayRoomList.size.toString()
        }.autoDispose(compositeDisposable)

        binding.cardMinus.throttleClicks().subscribe {
            if (arrayRoomList.size != 1) {
                arrayRoomList.removeAt(arrayRoomList.size - 1)
                binding.tvRoomCounter.text = arrayRoomList.size.toString()
            }
            addRoomsAdapter.getRoomList(this.arrayRoomList)
        }.autoDispose(compositeDisposable)
    }

    /**
     * Seeds the grid with room 1, named prefix + "1", on the current floor, and appends one
     * placeholder device entry.
     */
    private fun addDefaultRooms() {
        val defaultRoom = AddRoomModel(1, "$strSetRoomName" + "1", selectFloor, false) // room_no
        arrayRoomList.add(defaultRoom)
        val defaultDevice = AddDevicesModel("1", getString(R.string.devices) + "1")
        arrayAssignDevicesList.add(defaultDevice)
    }

    /**
     * Used when the selected floor has no rooms. It resets the grid to the single default room and
     * tells the adapter which floor it now belongs to.
     */
    private fun clearRooms() {
        arrayRoomList.clear()
        val defaultRoom = AddRoomModel(1, "$strSetRoomName" + "1", selectFloor, false) // room_no
        arrayRoomList.add(defaultRoom)
        val defaultDevice = AddDevicesModel("1", getString(R.string.devices) + "1")
        arrayAssignDevicesList.add(defaultDevice)
        addRoomsAdapter.getRoomList(arrayRoomList)
        addRoomsAdapter.setSelectedFloor(selectFloor)
        binding.tvRoomCounter.text = arrayRoomList.size.toString()
    }

    @SuppressLint("CheckResult")
    private fun onClickListener() {
        // Returns from the device pane to the room pane without saving anything.
        binding.ivBack.throttleClicks().subscribe {
            binding.clRooms.visibility = View.VISIBLE
            binding.clDevices.visibility = View.GONE

        }.autoDispose(compositeDisposable)

        // Leaves the screen. It pops the parent's child back stack and posts the last server
        // structure, with type set to 1, to the activity-shared SettingViewModel.
        binding.ivBackMain.throttleClicks().subscribe {
            parentFragment?.childFragmentManager?.popBackStack()
            responseMyGroupModel.type = 1
            viewModelSetting.data.value = responseMyGroupModel

        }.autoDispose(compositeDisposable)

        // Walkthrough plus card. It shows the same layout as the step-3 handler of tvNext and sets
        // step 4, so the next Next tap closes the walkthrough.
        binding.cardPlusW.throttleClicks().subscribe {
            binding.clFloorW.visibility = View.VISIBLE
            binding.gSelectFloor.visibility = View.INVISIBLE
            binding.clAddRemoveW.visibility = View.VISIBLE
            binding.gAddRemoveButton.visibility = View.GONE
            binding.clDeviceW.visibility = View.VISIBLE
            binding.gRemoveDeviceW.visibility = View.VISIBLE
            binding.iDevice.clDevice.visibility = View.VISIBLE
            binding.tvSkip.visibility = View.GONE
            binding.tvNext.text = getString(R.string.done)
            binding.ivExpand.visibility = View.VISIBLE
            binding.gDeviceW.visibility = View.VISIBLE
            binding.cardMinusW.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_plus_minus))
            binding.cardPlusW.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_my_account))
            binding.clRoom.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_floor_selected)
            binding.editSearchDevices.isEnabled = false
            binding.btnRoomSave.isEnabled = false
            deviceListAdapter.isEnable(true)
            step = 4
        }.autoDispose(compositeDisposable)
        // Walkthrough minus card. It brings back the add/remove-buttons view and sets step 3, so
        // the next Next tap shows the device view again.
        binding.cardMinusW.throttleClicks().subscribe {
            binding.clFloorW.visibility = View.VISIBLE
            binding.gSelectFloor.visibility = View.VISIBLE
            binding.clAddRemoveW.visibility = View.VISIBLE
            binding.gAddRemoveButton.visibility = View.VISIBLE

            binding.clDeviceW.visibility = View.VISIBLE
            binding.gRemoveDeviceW.visibility = View.GONE
            binding.iDevice.clDevice.visibility = View.GONE
            binding.ivExpand.visibility = View.GONE
            binding.gDeviceW.visibility = View.INVISIBLE
            binding.cardMinusW.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_my_account))
            binding.cardPlusW.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_plus_minus))
            binding.clRoom.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_floor_selected)
            binding.editSearchDevices.isEnabled = false
            binding.btnRoomSave.isEnabled = false
            deviceListAdapter.isEnable(true)
            binding.tvSkip.visibility = View.VISIBLE
            binding.tvNext.text = getString(R.string.next)
            binding.gRemoveDeviceW.visibility = View.GONE
            step = 3
        }.autoDispose(compositeDisposable)

        binding.editSearchDevices.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Filters on every change. searching is updated after the filter, so it reflects the
            // new text for the next add or remove.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filter(s.toString())
                searching = s.isNotEmpty()
            }
        })

        // Room names are edited in place: the field becomes editable, takes focus and opens the
        // keyboard.
        binding.ivEditRoomName.throttleClicks().subscribe {
            binding.tvRoomEdit.isEnabled = true
            binding.tvRoomEdit.requestFocus()
            showKeyboard()
        }.autoDispose(compositeDisposable)
        binding.tvRoomEdit.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                strSetRoomName = binding.tvRoomEdit.text.toString()
                binding.root.hideKeyboard()
                if (arrayRoomList.size == 1) {
                    arrayRoomList.clear()
                    addDefaultRooms()
                } else {
                    for (room in arrayRoomList.indices) {
                        arrayRoomList[room].room_name = "$strSetRoomName${room + 1}"
                    }
                }
                addRoomsAdapter.getRoomList(this.arrayRoomList)
                true
            } else {
                false
            }
        }
        binding.tvRoomEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                strSetRoomName = binding.tvRoomEdit.text.toString()
                binding.root.hideKeyboard()
                if (arrayRoomList.size == 1) {
                    arrayRoomList.clear()
                    addDefaultRooms()
                } else {
                    for (room in arrayRoomList.indices) {
                        arrayRoomList[room].room_name = "$strSetRoomName${room + 1}"
                    }
                }
                addRoomsAdapter.getRoomList(this.arrayRoomList)
            }
        }

        // Saving rooms for the selected floor. A floor that already has devices placed directly on
        // it is refused, because a floor holds either its own devices or rooms. Otherwise the
        // floor's rooms are replaced by the grid's list before the request is sent.
        binding.btnRoomSave.throttleClicks().subscribe {
            var floorName = "floor"
            var sendError = false
            for (fl in arrayFloorList.indices) {
                if (arrayFloorList[fl].floor_no == selectFloor) {
                    floorName = arrayFloorList[fl].floor_name
                    if (arrayFloorList[fl].listOfDevices.isNotEmpty()) {
                        sendError = true
                    } else {
                        arrayFloorList[fl].listOfRoom.clear()
                        arrayFloorList[fl].listOfRoom.addAll(addRoomsAdapter.getRoomListReturn())
                    }
                }
            }

            if (sendError) {
                showOkAlertWithMessage(requireContext(), "Device Warning", "You can't add $strSetRoomName if you already added devices in $floorName ")
            } else {
                // Each element is Gson JSON for a fresh AddRoomModel that has only the number and
                // name copied in. ArrayList.toString then wraps them as "[a, b]", which forms a
                // JSON array text.
                val reqAddRoomList = ArrayList<String>()
                addRoomsAdapter.getRoomListReturn().forEach {
                    val reqAddRoom = AddRoomModel()
                    reqAddRoom.room_no = it.room_no
                    reqAddRoom.room_name = it.room_name
                    val gson = Gson()
                    try {
                        val json = gson.toJson(reqAddRoom)
                        reqAddRoomList.add(json)
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }
                callAssignRoomToFloor(reqAddRoomList)
                viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
            }
        }.autoDispose(compositeDisposable)

        // Sends the whole layout of every floor. A floor with its own devices gives one entry per
        // device with is_sub 0 and floor_id, and its rooms are skipped. Otherwise each room device
        // gives an entry with is_sub 1, floor_id and room_id.
        binding.btnDeviceSave.throttleClicks().subscribe {
            val reqDeviceList = ArrayList<String>()
            arrayFloorList.forEach { floor ->
                if (floor.listOfDevices.isNotEmpty()) {
                    floor.listOfDevices.forEach { devices ->
                        val reqAddFloor = RequestAssignDeviceModel()
                        reqAddFloor.floor_id = floor.floor_no
                        reqAddFloor.serialno = devices.deviceID
                        reqAddFloor.is_sub = 0
                        val gson = Gson()
                        try {
                            val json = gson.toJson(reqAddFloor)
                            reqDeviceList.add(json)
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                    }
                } else {
                    floor.listOfRoom.forEach { room ->
                        if (room.listOfDevices.isNotEmpty()) {
                            room.listOfDevices.forEach { devices ->
                                val reqAddRoom = RequestAssignDeviceModel()
                                reqAddRoom.floor_id = floor.floor_no
                                reqAddRoom.serialno = devices.deviceID
                                reqAddRoom.is_sub = 1
                                reqAddRoom.room_id = room.room_no
                                val gson = Gson()
                                try {
                                    val json = gson.toJson(reqAddRoom)
                                    reqDeviceList.add(json)
                                } catch (e: Exception) {
                                    e.stackTrace
                                }
                            }
                        }
                    }
                }
            }
            reqDeviceList.forEach { strDeviceArray ->
                printlog("strDeviceArray", "Device===>$strDeviceArray")
            }
            callAssignDeviceFloorOrRoom(reqDeviceList)
        }.autoDispose(compositeDisposable)
        // The first time, unless the intro preference is set, this opens the walkthrough. The
        // sample floor names come from the first floor's name minus its last character: "Floor1"
        // gives "Floor2", "Floor3" and "Floor4".
        binding.btnRoomNext.throttleClicks().subscribe {
            if (!getPreference().getThirdScreenIntro()) {
                binding.clWalk.visibility = View.VISIBLE
                if (arrayFloorList.isNotEmpty()) {
                    binding.tvMessageFloorW.text = "Select a particular ${arrayFloorList[0].floor_name.dropLast(1)} to\nadd devices in it"
                    binding.tvFloorName.text = arrayFloorList[0].floor_name
                    binding.tvFloorNameSecond.text = "${arrayFloorList[0].floor_name.dropLast(1)}2"
                    binding.tvFloorNameThird.text = "${arrayFloorList[0].floor_name.dropLast(1)}3"
                    binding.tvFloorNameForth.text = "${arrayFloorList[0].floor_name.dropLast(1)}4"
                }
                stepWalkThrough()
            }

            // Re-fetches the structure so the device pane shows the saved rooms, then opens that
            // pane with room selection on. It marks the floor numbered 1, and its first room, as
            // selected.
            callAPIGetRoomStructure()
            binding.clRooms.visibility = View.GONE
            binding.clDevices.visibility = View.VISIBLE
            roomSelection = true
            viewFloorRoomsAdapter.getFloorRoomList(arrayFloorList, roomSelection)
            if (arrayFloorList.isNotEmpty()) {
                arrayFloorList.forEach {
                    if (it.floor_no == 1){
                        it.floorSelected = true
                        if (it.listOfRoom.isNotEmpty()) it.listOfRoom[0].roomSelected = true
                    }else{
                        it.floorSelected = false
                    }
                }
            }

        }.autoDispose(compositeDisposable)
    }

    /**
     * Case-insensitive substring match using the default locale, so an empty query matches every
     * device. When nothing matches, only a toast is shown and the grid keeps what it showed
     * before.
     */
    private fun filter(text: String) {
        val filteredlist: MutableList<AddDevicesModel> = ArrayList()
        // running a for loop to compare elements.
        arrayDevicesList.forEach { device ->
            if (device.deviceName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                filteredlist.add(device)
            }
        }
        if (filteredlist.isEmpty()) {
            Toast.makeText(requireActivity(), "No Device Found..", Toast.LENGTH_SHORT).show()
        } else {
            deviceListAdapter.filterList(filteredlist)
        }
    }

    /**
     * Current walkthrough stage. It starts at 2, and tvNext, cardPlusW and cardMinusW move it
     * between 2, 3 and 4.
     */
    private var step = 2

    /**
     * First walkthrough stage: the floor list is highlighted while search and room saving are
     * disabled. The sample card's width is half the room grid's current width minus 26 dp, so the
     * grid must already be laid out.
     */
    private fun stepWalkThrough() {
        binding.clAddRemoveW.visibility = View.GONE
        binding.clFloorW.visibility = View.VISIBLE
        binding.gSelectFloor.visibility = View.VISIBLE
        binding.editSearchDevices.isEnabled = false
        binding.btnRoomSave.isEnabled = false
        deviceListAdapter.isEnable(true)
        binding.tvDeviceName.text = deviceName
        binding.iDevice.tvDevices.text = deviceName
        val rvRoomWidth = (binding.rvAddRoom.width / 2) - convertDpToPx(26, requireContext())
        binding.cardDeviceW.layoutParams.width = rvRoomWidth
        // Skip ends the walkthrough at any stage, re-enables the controls and stores the
        // preference, so the walkthrough never opens again.
        binding.tvSkip.throttleClicks().subscribe {
            binding.clWalk.visibility = View.GONE
            binding.editSearchDevices.isEnabled = true
            binding.btnDeviceSave.isEnabled = true
            binding.btnRoomSave.isEnabled = true
            deviceListAdapter.isEnable(false)
            getPreference().setThirdScreenIntro(true)
        }.autoDispose(compositeDisposable)
        binding.tvNext.throttleClicks().subscribe {
            // Stage 2 shows the add/remove buttons, stage 3 shows the device card and turns Next
            // into Done, and stage 4 closes the walkthrough and stores the preference. Stage 4
            // leaves step unchanged.
            when (step) {
                2 -> {
                    binding.clRoom.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_floor_selected)
                    binding.clFloorW.visibility = View.VISIBLE
                    binding.gSelectFloor.visibility = View.INVISIBLE
                    binding.clAddRemoveW.visibility = View.VISIBLE
                    binding.gAddRemoveButton.visibility = View.VISIBLE
                    binding.clDeviceW.visibility = View.VISIBLE
                    binding.gDeviceW.visibility = View.GONE
                    binding.editSearchDevices.isEnabled = false
                    binding.btnRoomSave.isEnabled = false
                    deviceListAdapter.isEnable(true)
                    step = 3
                }
                3 -> {
                    binding.clFloorW.visibility = View.VISIBLE
                    binding.gSelectFloor.visibility = View.INVISIBLE
                    binding.clAddRemoveW.visibility = View.VISIBLE
                    binding.gAddRemoveButton.visibility = View.GONE

                    binding.clDeviceW.visibility = View.VISIBLE
                    binding.gRemoveDeviceW.visibility = View.VISIBLE
                    binding.iDevice.clDevice.visibility = View.VISIBLE
                    binding.tvSkip.visibility = View.GONE
                    binding.tvNext.text = getString(R.string.done)
                    binding.ivExpand.visibility = View.VISIBLE
                    binding.gDeviceW.visibility = View.VISIBLE
                    binding.cardMinusW.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_plus_minus))
                    binding.cardPlusW.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_my_account))
                    binding.clRoom.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_floor_selected)
                    binding.editSearchDevices.isEnabled = false
                    binding.btnRoomSave.isEnabled = false
                    deviceListAdapter.isEnable(true)
                    step = 4
                }
                4 -> {
                    binding.clWalk.visibility = View.GONE
                    binding.gDeviceW.visibility = View.GONE
                    binding.clAddRemoveW.visibility = View.GONE
                    binding.gRemoveDeviceW.visibility = View.GONE
                    binding.gRemoveDeviceW.visibility = View.GONE
                    binding.editSearchDevices.isEnabled = true
                    binding.btnRoomSave.isEnabled = true
                    deviceListAdapter.isEnable(false)
                    getPreference().setThirdScreenIntro(true)
                }
            }
        }.autoDispose(compositeDisposable)
    }

    /**
     * Gets the structure of the group being built or edited. The id comes from editMyGroup in edit
     * mode and from groupDataModel otherwise. The loading dialog shown here is closed by the
     * status observers.
     */
    private fun callAPIGetRoomStructure() {
        if (NetworkProvider.isConnected(requireActivity())) {
            showLoadingDialog(requireActivity())
            if (isEdit) {
                viewModel.callGetGroupStructure(getPreference().getUserID().toString(),
                        editMyGroup.group_id,
                        getPreference().getLoginToken())
            } else {
                viewModel.callGetGroupStructure(getPreference().getUserID().toString(),
                        groupDataModel.groupId.toString(),
                        getPreference().getLoginToken())
            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The room count is taken from the counter text, the floor id is selectFloor, and the rooms go
     * as the JSON array text. The two content-type strings are passed through to the view model
     * unchanged.
     */
    private fun callAssignRoomToFloor(reqAddRoomList: java.util.ArrayList<String>) {
        if (NetworkProvider.isConnected(requireActivity())) {
            showLoadingDialog(requireActivity())
            if (isEdit) {
                viewModel.callAssignRoomToFloor(getPreference().getUserID().toString(),
                        editMyGroup.group_id,
            /*room*/binding.tvRoomCounter.text.toString(),
            /*floor id*/selectFloor.toString(), reqAddRoomList.toString(),
                        getPreference().getLoginToken(),
                        "application/x-www-form-urlencoded", "application/json")
            } else {
                viewModel.callAssignRoomToFloor(getPreference().getUserID().toString(),
                        groupDataModel.groupId.toString(),
            /*room*/binding.tvRoomCounter.text.toString(),
            /*floor id*/selectFloor.toString(), reqAddRoomList.toString(), getPreference().getLoginToken(),
                        "application/x-www-form-urlencoded", "application/json")
            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sends the device layout text built by btnDeviceSave for the same group id as the other
     * requests. Success leads to the popup that notifies the host.
     */
    private fun callAssignDeviceFloorOrRoom(reqDeviceList: java.util.ArrayList<String>) {
        if (NetworkProvider.isConnected(requireActivity())) {
            showLoadingDialog(requireActivity())
            if (isEdit) {
                viewModel.callAddDeviceToFloorOrRoom(getPreference().getUserID().toString(),
                        editMyGroup.group_id,
                        reqDeviceList.toString(), getPreference().getLoginToken(),
                        "application/x-www-form-urlencoded", "application/json")
            } else {
                viewModel.callAddDeviceToFloorOrRoom(getPreference().getUserID().toString(),
                        groupDataModel.groupId.toString(),
                        reqDeviceList.toString(), getPreference().getLoginToken(),
                        "application/x-www-form-urlencoded", "application/json")
            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Implemented by the host activity. It is told when devices have been saved and the success
     * popup has closed.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()
    }

    /**
     * The host must implement the listener, or attaching throws. This fragment therefore cannot be
     * placed in an activity without it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

}
