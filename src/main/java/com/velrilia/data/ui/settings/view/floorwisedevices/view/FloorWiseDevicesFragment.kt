/*
 * Lets the user assign a group's devices to the group's floors, or to rooms inside those floors,
 * and then send every assignment to the server. onViewCreated reads an optional "group" argument
 * to choose edit mode. It builds a device grid and a floor list, takes floors from the parent
 * CreateGroupsFragment when not editing, and asks GroupViewModel for the device list and the group
 * structure. The observers in apiResponse fill arrayDevicesList and arrayFloorList, which the
 * adapter click handlers then change in place before pushing them back to both adapters. Saving
 * turns each floor or room assignment into JSON. A walkthrough overlay, stepped by the step
 * counter, is shown until the secondScreenIntro preference is set.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.FragmentFloorWiseDevicesBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.RequestAssignDeviceModel
import com.velrilia.data.ui.settings.view.creategroups.view.CreateGroupsFragment
import com.velrilia.data.ui.settings.view.creategroups.viewmodel.GroupViewModel
import com.velrilia.data.ui.settings.view.floorwisedevices.adapter.devicelist.DeviceListAdapter
import com.velrilia.data.ui.settings.view.floorwisedevices.adapter.viewfloordevices.ViewFloorDevicesAdapter
import com.velrilia.data.ui.settings.viewmodel.SettingViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach(Context) throws when
 * the fragment is attached.
 */
class FloorWiseDevicesFragment : BaseFragment() {

    private lateinit var binding: FragmentFloorWiseDevicesBinding
    private lateinit var deviceListAdapter: DeviceListAdapter
    /**
     * True only when a "group" argument was supplied. It decides whether editMyGroup.group_id or
     * groupDataModel.groupId goes to the server, and it stops getFloorList from running.
     */
    private var isEdit: Boolean = false
    private lateinit var viewFloorDeviceListAdapter: ViewFloorDevicesAdapter
    private lateinit var viewModel: GroupViewModel
    private lateinit var viewModelSetting: SettingViewModel
    /**
     * This one list object is handed to ViewFloorDevicesAdapter and mutated in place. Each floor
     * carries its own listOfDevices plus a listOfRoom whose rooms carry their own device lists.
     */
    private val arrayFloorList: MutableList<AddFloorModel> = arrayListOf()
    /**
     * The full device catalogue from the server, rebuilt on every non-empty listOfDevices
     * emission. filter reads from it but never changes it.
     */
    private val arrayDevicesList: MutableList<AddDevicesModel> = arrayListOf()
    /**
     * The floor_no of the selected floor, starting at 1. It is stamped onto devices as they are
     * assigned and is passed with every device list refresh.
     */
    var selectFloor = 1
    private var groupDataModel: DataModel = DataModel()
    /**
     * Coroutines from MainScope run on the main thread, so showSuccessPopup can touch dialogs and
     * the listener directly.
     */
    val scope = MainScope()
    private var selectRoomNumber = 1
    /**
     * Current walkthrough step. tvNext moves it from 2 to 3 to 4 and closes the overlay at 4. The
     * minus card jumps to 3 and the plus card jumps to 4.
     */
    private var step = 2
    private var editMyGroup: MyGroupModel = MyGroupModel()
    /**
     * Holds the first group model from the structure response. The back button publishes it to
     * SettingViewModel with type set to 1; until a response arrives it is a default MyGroupModel.
     */
    private var responseMyGroupModel: MyGroupModel = MyGroupModel()
    /**
     * Sample label for the walkthrough's demo device card. It is replaced by the first device name
     * the server returns.
     */
    private var deviceName = "Squair"


    private var listener: OnFragmentInteractionListener? = null
    /**
     * The binding created here must exist before onViewCreated and every later handler touch the
     * views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFloorWiseDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Gets SettingViewModel scoped to the activity, so its data LiveData is the same instance that
     * other screens of that activity observe.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        viewModelSetting = ViewModelProviders.of(requireActivity()).get(SettingViewModel::class.java)
    }

    /**
     * initView creates viewModel and registers its observers before any request is made, so no
     * response can arrive unobserved. In create mode getFloorList fills groupDataModel before
     * callAPIGetRoomStructure reads its groupId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A present "group" argument switches to edit mode. The cast throws if the serialized
        // value is not a MyGroupModel.
        arguments?.getSerializable("group")?.let {
            editMyGroup = it as MyGroupModel
            isEdit = true
        }

        initView()
        setupDeviceData()
        setupFloorData()
        // In edit mode the floors come only from the resGroupStructure observer.
        if (!isEdit) {
            getFloorList()
        }
        getDeviceList()
        callAPIGetRoomStructure()
    }

    /**
     * The loading dialog shown here is dismissed by whichever observer handles the reply (status
     * success, error, session or responseMessage). In create mode the id comes from
     * groupDataModel, which is still a default DataModel if getFloorList found no
     * CreateGroupsFragment parent.
     */
    private fun callAPIGetRoomStructure() {
        if (NetworkProvider.isConnected(requireActivity())) {
            Common.showLoadingDialog(requireActivity())
            if (isEdit) {
                viewModel.callGetGroupStructure(
                    getPreference().userID.toString(),
                    editMyGroup.group_id,
                    getPreference().loginToken
                )
            } else {
                viewModel.callGetGroupStructure(
                    getPreference().userID.toString(),
                    groupDataModel.groupId.toString(),
                    getPreference().loginToken
                )
            }

        } else {
            // With no connection only a toast is shown and no request is made, so the floor list
            // stays as getFloorList left it.
            Toast.makeText(
                requireActivity(),
                getString(R.string.NO_INTERNET_CONNECTION),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Reads the group only when the parent fragment is a CreateGroupsFragment. selectFloor is not
     * touched here and stays at its initial 1 until a floor tap or the structure response sets it.
     */
    fun getFloorList() {
        parentFragment?.let {
            if (it is CreateGroupsFragment) {
                groupDataModel = it.getGroupResponse()


                if (groupDataModel.floorlist.isNotEmpty()) {
                    // Marks the first floor selected on the response object itself. addAll then
                    // copies the same floor objects into arrayFloorList, so the flag shows in both
                    // places.
                    groupDataModel.floorlist[0].floorSelected = true
                    arrayFloorList.addAll(groupDataModel.floorlist)
                    binding.tvAssignDescription.text =
                        "Assign devices to the corresponding sub-group/ section from the list on the left-hand side."
                }
            }
        }

        if (arrayFloorList.isNotEmpty()) {
            Common.printlog("MY_LOG", "Size => ${arrayFloorList.size}")
        }
        setupData()
    }


    /**
     * Shows no loading dialog. The result arrives through the listOfDevices observer.
     */
    private fun getDeviceList() {
        if (NetworkProvider.isConnected(context)) {
            viewModel.callMyDevicesListRequest(getPreference().loginToken)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.NO_INTERNET_CONNECTION),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setupData() {
        binding.tvGroupName.text = groupDataModel.groupName
    }


    /**
     * Both subscriptions are added to the fragment's composite disposable through autoDispose.
     */
    private fun setupFloorData() {
        binding.rvFloorDevices.layoutManager = LinearLayoutManager(requireContext())
        viewFloorDeviceListAdapter = ViewFloorDevicesAdapter()
        binding.rvFloorDevices.adapter = viewFloorDeviceListAdapter
        viewFloorDeviceListAdapter.getFloorDeviceList(arrayFloorList)
        // A floor tap selects the tapped floor, deselects every other floor and toggles isExpanded
        // only on the tapped one. For example, with floor 1 expanded, tapping floor 2 unselects
        // floor 1 but leaves it expanded, then selects and expands floor 2. Both adapters are then
        // refreshed with the new selectFloor.
        viewFloorDeviceListAdapter.itemClickSelect.subscribe {
            selectFloor = it.floor_no
            arrayFloorList.forEach { floorList ->
                floorList.floorSelected = floorList.floor_no == it.floor_no
                if (floorList.floor_no == it.floor_no) {
                    if (floorList.isExpanded) {
                        floorList.isExpanded = false
                    } else {
                        floorList.isExpanded = true
                    }
                }
            }
            viewFloorDeviceListAdapter.getFloorDeviceList(arrayFloorList)
            deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor)
        }.autoDispose(getCompositeDisposable())

        // A room tap selects the floor that holds the room and, on that floor, only the rooms
        // whose room_no matches. Every room on other floors is cleared. selectFloor is not
        // changed, and the adapter is only notified because it already holds this same list.
        viewFloorDeviceListAdapter.itemClickSelectRoomResponse.subscribe {
            arrayFloorList.forEach { floor ->
                if (floor.floor_no == it.floor_no) {
                    floor.floorSelected = true
                    floor.listOfRoom.forEach { room ->
                        room.roomSelected = room.room_no == it.room_no
                    }
                } else {
                    floor.floorSelected = false
                    floor.listOfRoom.forEach { room ->
                        room.roomSelected = false
                    }
                }
            }
            viewFloorDeviceListAdapter.notifyDataSetChanged()
        }.autoDispose(getCompositeDisposable())
    }

    /**
     * The device grid has two columns. isEnable is set to false here, set to true while the
     * walkthrough steps are shown, and set back to false when the walkthrough closes.
     */
    private fun setupDeviceData() {
        binding.rvDeviceList.layoutManager = GridLayoutManager(requireContext(), 2)
        deviceListAdapter = DeviceListAdapter()
        binding.rvDeviceList.adapter = deviceListAdapter
        deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor)
        deviceListAdapter.isEnable(false)
        // A plus tap adds the tapped device to every selected floor. If that floor has rooms, the
        // device goes into each selected room on it. If the floor has rooms but none is selected,
        // nothing is added for that floor. If the floor has no rooms, the device goes straight
        // into the floor's own list.
        deviceListAdapter.itemClickPlus.subscribe { addDevices ->

            for (data in arrayFloorList) {
                if (data.floorSelected) {
                    if (data.listOfRoom.isNotEmpty()) { //if room exist
                        data.listOfRoom.forEach { room ->
                            if (room.roomSelected) {
                                addDevices.deviceAssign = true
                                addDevices.roomNumber = room.room_no
                                addDevices.floorNumber = selectFloor
                                addDevices.assignFloorOrRoom = "${data.floor_name}, ${room.room_name}"
                                selectRoomNumber = room.room_no
                                // The tapped device object itself is stored in the room list, so
                                // later changes to its flags show there too.
                                room.listOfDevices.add(addDevices)
                            }
                        }
                        viewFloorDeviceListAdapter.getFloorDeviceList(arrayFloorList)
                    } else {
                        addDevices.deviceAssign = true
                        addDevices.floorNumber = selectFloor
                        addDevices.assignFloorOrRoom = data.floor_name
                        data.listOfDevices.add(addDevices)
                    }
                }
            }
            // Without a search, every catalogue entry is passed with the tapped device to
            // MarkDeviceAssignedToFloor and the whole list is pushed again. While searching, only
            // matching ids are marked and the single row at selectedPosition is refreshed, so the
            // filtered list stays on screen.
            if (!searching) {
                arrayDevicesList.map { addDeviceData ->
                    MarkDeviceAssignedToFloor(
                        addDeviceData,
                        addDevices,
                        this@FloorWiseDevicesFragment
                    )()
                }
                deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor)
            } else {

                arrayDevicesList.forEach { deviceDataList ->
                    if (deviceDataList.deviceID == addDevices.deviceID) {
                        deviceDataList.deviceAssign = true
                        deviceDataList.floorNumber = selectFloor
                    }
                }

                deviceListAdapter.notifyItemChanged(addDevices.selectedPosition)
            }
            viewFloorDeviceListAdapter.getFloorDeviceList(arrayFloorList)
        }.autoDispose(getCompositeDisposable())

        // A minus tap removes the device by deviceID from every floor and every room, whether or
        // not they are selected. The tapped object's deviceAssign is cleared only when something
        // was actually removed.
        deviceListAdapter.itemClickMinus.subscribe { addDevices ->

            for (data in arrayFloorList) {
                if (data.listOfDevices.any { it.deviceID == addDevices.deviceID }) {
                    addDevices.deviceAssign = false
                    data.listOfDevices.removeAll { it.deviceID == addDevices.deviceID }
                }
                data.listOfRoom.forEach { room ->
                    if (room.listOfDevices.removeAll { it.deviceID == addDevices.deviceID }) addDevices.deviceAssign = false
                }
            }
            if (!searching) {
                // The catalogue entry with the same deviceID is unassigned whether or not anything
                // was removed above.
                arrayDevicesList.map { addDeviceData ->
                    run {
                        if (addDeviceData.deviceID == addDevices.deviceID) {
                            addDeviceData.deviceAssign = false
                        }
                    }
                }
                deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor)
            } else {
                arrayDevicesList.forEach { deviceDataList ->
                    if (deviceDataList.deviceID == addDevices.deviceID) {
                        deviceDataList.deviceAssign = false
                    }
                }

                deviceListAdapter.notifyItemChanged(addDevices.selectedPosition)
            }
            viewFloorDeviceListAdapter.getFloorDeviceList(arrayFloorList)

        }.autoDispose(getCompositeDisposable())
    }

    /**
     * viewModel is constructed directly, not taken from a provider, so each view creation gets a
     * new instance. apiResponse must run after this assignment.
     */
    private fun initView() {
        viewModel = GroupViewModel(getAppService())
        // Pops the parent's child back stack and hands responseMyGroupModel, tagged with type 1,
        // to the shared SettingViewModel.
        binding.ivBack.throttleClicks().subscribe {
            parentFragment?.childFragmentManager?.popBackStack()
            responseMyGroupModel.type = 1

            viewModelSetting.data.value = responseMyGroupModel
        }.autoDispose(getCompositeDisposable())


        apiResponse()

        binding.editSearchDevices.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // filter runs before searching is updated. Clearing the text calls filter(""), and
            // since every name contains "" the full catalogue is shown again and searching becomes
            // false.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // filter your list from your input
                filter(s.toString())
                if (s.isNotEmpty()) {
                    searching = true
                } else {
                    searching = false

                }
            }
        })

        // Applies the same layout as tvNext's step-3 branch and moves the walkthrough to step 4.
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
        }.autoDispose(getCompositeDisposable())

        // Applies the step-3 layout of the walkthrough, with the skip button and the "next" label
        // restored.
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
        }.autoDispose(getCompositeDisposable())


        // Builds one JSON string per assignment. A floor with devices of its own sends only those,
        // with is_sub 0; its rooms are not read. A floor with an empty list sends each room's
        // devices with is_sub 1 and room_id. For example, floor 1 holding device A plus room 2
        // holding device B sends only A.
        binding.btnRoomSave.throttleClicks().subscribe {

            val strDeviceArray: java.util.ArrayList<String> = ArrayList()
            arrayFloorList.forEach { floorData ->
                if (floorData.listOfDevices.isNotEmpty()) {
                    floorData.listOfDevices.forEach { device ->
                        val reqAddFloor: RequestAssignDeviceModel = RequestAssignDeviceModel()
                        reqAddFloor.floor_id = floorData.floor_no
                        reqAddFloor.serialno = device.deviceID
                        reqAddFloor.is_sub = 0
                        try {
                            val gson = Gson()
                            val json = gson.toJson(reqAddFloor)
                            strDeviceArray.add(json)
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                    }

                } else {
                    floorData.listOfRoom.forEach { room ->
                        if (room.listOfDevices.isNotEmpty()) {
                            room.listOfDevices.forEach { device ->
                                val reqAddRoom: RequestAssignDeviceModel = RequestAssignDeviceModel()
                                reqAddRoom.floor_id = floorData.floor_no
                                reqAddRoom.serialno = device.deviceID
                                reqAddRoom.is_sub = 1
                                reqAddRoom.room_id = room.room_no
                                try {
                                    val gson = Gson()
                                    val json = gson.toJson(reqAddRoom)
                                    strDeviceArray.add(json)
                                } catch (e: Exception) {
                                    e.stackTrace
                                }
                            }
                        }
                    }
                }

            }

            Common.printlog("initView", "Size====>" + strDeviceArray.size)
            // The list goes out through ArrayList.toString, so two entries become "[{...},
            // {...}]", which is JSON array text; an empty list becomes "[]".
            callAssignDeviceToFloor(strDeviceArray)


        }.autoDispose(getCompositeDisposable())

    }

    /**
     * Runs each time the device list observer fires while the intro preference is false. It
     * disables search and save while the overlay is up.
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

        // The demo card is half the grid width minus 20dp. For example, a 1000 px grid at density
        // 2 gives 500 − 40 = 460 px.
        val rvWidth = (binding.rvDeviceList.width / 2) - Common.convertDpToPx(20, requireContext())
        binding.cardDeviceW.layoutParams.width = rvWidth

        // Skipping hides the overlay, restores search and save, and stores the preference so the
        // walkthrough is not shown again.
        binding.tvSkip.throttleClicks().subscribe {
            binding.clWalk.visibility = View.GONE
            binding.editSearchDevices.isEnabled = true
            binding.btnRoomSave.isEnabled = true
            getPreference().secondScreenIntro = true
            deviceListAdapter.isEnable(false)
        }.autoDispose(getCompositeDisposable())

        binding.tvNext.throttleClicks().subscribe {
            if (step == 2) {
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
            } else if (step == 3) {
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
            } else if (step == 4) {
                // Step 4 closes the overlay and stores the same preference as skip. step stays 4,
                // so any further tap repeats this branch.
                binding.clWalk.visibility = View.GONE
                binding.gDeviceW.visibility = View.GONE
                binding.clAddRemoveW.visibility = View.GONE
                binding.gRemoveDeviceW.visibility = View.GONE
                binding.gRemoveDeviceW.visibility = View.GONE
                binding.editSearchDevices.isEnabled = true
                binding.btnRoomSave.isEnabled = true
                deviceListAdapter.isEnable(false)
                getPreference().secondScreenIntro = true
            }


        }.autoDispose(getCompositeDisposable())
    }


    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun apiResponse() {
        // Only a SUCCESS status dismisses the loading dialog; failures are left to the error,
        // session and message observers.
        viewModel.status.observe(viewLifecycleOwner, Observer {
            it?.run {
                if (it == ApiConstants.ResponseStatus.SUCCESS.status) {
                    Common.dismissLoadingDialog()
                }
            }
        })
        // On success a dialog is shown and showSuccessPopup is started, which later closes the
        // dialog and notifies the host.
        viewModel.assign_device_status.observe(viewLifecycleOwner, Observer {
            it?.run {
                if (it == ApiConstants.ResponseStatus.SUCCESS.status) {
                    Common.dismissLoadingDialog()
                    Common.showSuccessDialog(
                        requireActivity(),
                        "Device added"
                    )
                    showSuccessPopup()
                }
            }
        })



        // Any emission is treated as an expired session.
        viewModel.session_status.observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
            AppConstants.invalidTokenWOS(requireActivity())
        }
        viewModel.isError().observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
            Common.showToast(requireContext(), getString(R.string.failure_message))
        }
        // An empty list leaves the catalogue and the grid unchanged. A null serialNo or devicename
        // throws at the !! operators.
        viewModel.listOfDevices.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                arrayDevicesList.clear()

                if (it.isNotEmpty()) {
                    deviceName = it[0].devicename.toString()
                }

                it.forEach { deviceModel ->
                    val addDeviceModel = AddDevicesModel()
                    addDeviceModel.deviceID = deviceModel.serialNo!!
                    addDeviceModel.deviceName = deviceModel.devicename!!
                    arrayDevicesList.add(addDeviceModel)
                }

                // Marks only devices assigned directly to a floor; room assignments are not
                // reflected here. This works only if the structure response has already filled
                // arrayFloorList, so it depends on which reply arrives first.
                if (isEdit && arrayFloorList.isNotEmpty()) {

                    arrayDevicesList.forEach { deviceModelData ->
                        arrayFloorList.forEach { floorItem ->
                            if (floorItem.listOfDevices.isNotEmpty()) {
                                floorItem.listOfDevices.forEach {
                                    if (it.deviceID == deviceModelData.deviceID) {
                                        deviceModelData.deviceAssign = true
                                        deviceModelData.floorNumber = floorItem.floor_no
                                        deviceModelData.assignFloorOrRoom = floorItem.floor_name
                                    }
                                }
                            }
                        }
                    }
                }
                deviceListAdapter.getDevicesList(arrayDevicesList, selectFloor)

            }

            // The overlay is shown on every emission, empty or not, until the preference is set.
            if (!getPreference().secondScreenIntro) {
                binding.clWalk.visibility = View.VISIBLE

                if (arrayFloorList.isNotEmpty()) {
                    // dropLast(1) removes the last character of the first floor's name, so
                    // "Floor1" yields the sample labels "Floor2", "Floor3" and "Floor4".
                    binding.tvMessageFloorW.text =
                        "Select a particular ${
                            arrayFloorList[0].floor_name.dropLast(1)
                        } to\nadd devices in it"
                    binding.tvFloorName.text = arrayFloorList[0].floor_name
                    binding.tvFloorNameSecond.text = "${arrayFloorList[0].floor_name.dropLast(1)}2"
                    binding.tvFloorNameThird.text = "${arrayFloorList[0].floor_name.dropLast(1)}3"
                    binding.tvFloorNameForth.text = "${arrayFloorList[0].floor_name.dropLast(1)}4"
                }

                stepWalkThrough()
            }

        })

        // "Invalid Token" triggers the session handling. The add-success message is not toasted
        // because the assignment observer already shows a dialog.
        viewModel.responseMessage.observe(viewLifecycleOwner, Observer {
            Common.dismissLoadingDialog()
            if (it == "Invalid Token") {
                AppConstants.invalidTokenWOS(requireActivity())
            } else {
                if (it != "Devices added successfully to group") {
                    Common.showToast(requireContext(), it)
                }
                Common.printlog("getLoginDetails message", it.toString())
            }
        })
        // Replaces any floors from getFloorList with the server's, selects the first and sets
        // selectFloor to its floor_no. The device grid is not refreshed here.
        viewModel.resGroupStructure.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                responseMyGroupModel = it[0].myGroupModel
                if (it[0].myGroupModel.floorlist.isNotEmpty()) {
                    arrayFloorList.clear()
                    arrayFloorList.addAll(it[0].myGroupModel.floorlist)
                    arrayFloorList[0].floorSelected = true
                    selectFloor = arrayFloorList[0].floor_no
                    binding.tvAssignDescription.text =
                        "Assign devices to the corresponding sub-group/ section from the list on the left-hand side."

                }
                Common.printlog("resGroupStructure", "Floor ${arrayFloorList.size}")
                if (arrayFloorList.isNotEmpty()) {

                    viewFloorDeviceListAdapter.getFloorDeviceList(arrayFloorList)
                }
            }
        })

    }

    /**
     * After 2 s the body closes the success dialog and calls the listener. It then cancels its own
     * job, so the following delay throws a cancellation and the loop body runs only once.
     */
    private fun showSuccessPopup() {

        job = scope.launch {
            delay(2000)
            while (true) {
                Common.dismissSuccessDialog()
                listener?.onFragmentInteraction()
                job?.cancel()
                delay(2000)
            }
        }
    }

    /**
     * The group id is chosen by isEdit the same way as in callAPIGetRoomStructure. The loading
     * dialog is closed by the assignment or error observers.
     */
    private fun callAssignDeviceToFloor(reqAddDeviceList: ArrayList<String>) {
        if (NetworkProvider.isConnected(requireActivity())) {
            Common.showLoadingDialog(requireActivity())
            if (isEdit) {
                viewModel.callAddDeviceToFloorOrRoom(
                    getPreference().userID.toString(),
                    editMyGroup.group_id,
                    reqAddDeviceList.toString(),
                    getPreference().loginToken,
                    "application/x-www-form-urlencoded",
                    "application/json"
                )

            } else {
                viewModel.callAddDeviceToFloorOrRoom(
                    getPreference().userID.toString(),
                    groupDataModel.groupId.toString(),
                    reqAddDeviceList.toString(),
                    getPreference().loginToken,
                    "application/x-www-form-urlencoded",
                    "application/json"
                )
            }

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.NO_INTERNET_CONNECTION),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Implemented by the host to learn that the device assignment succeeded.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()
    }

    /**
     * Rejects any host that does not implement the callback by throwing, so listener is set
     * whenever the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * True while the search box has text. It makes the plus and minus handlers refresh one row
     * instead of pushing the full catalogue.
     */
    var searching = false
    /**
     * Holds the coroutine started by showSuccessPopup so that it can cancel itself.
     */
    var job: Job? = null

    // On below line we are calling
    // a function to filter data.
    private fun filter(text: String) {
        // creating a new array list to filter our data.
        val filteredlist = ArrayList<AddDevicesModel>()

        // running a for loop to compare elements.
        for (item in arrayDevicesList) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.deviceName.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item)
            }
        }
        // When nothing matches, the adapter is left unchanged, so the previously shown list stays
        // visible under the toast.
        if (filteredlist.isEmpty()) {
            // if no item is added in filtered list we are
            // displaying a toast message as no data found.
            Toast.makeText(
                requireActivity(), "No Device Found..",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // at last we are passing that filtered
            // list to our adapter class.
            deviceListAdapter.filterList(filteredlist)
        }
    }

}
