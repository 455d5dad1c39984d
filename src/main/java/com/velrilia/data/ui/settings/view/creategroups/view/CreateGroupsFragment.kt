/*
 * Lets the user create a group, or update one passed in the "group" argument, by entering a group
 * name and building a list of numbered floors whose names share one editable prefix. The floor
 * list lives in arrayFloorList and is pushed to AddFloorAdapter after every change. The plus and
 * minus cards grow and shrink the list, and changing the prefix renames every entry. On submit,
 * the adapter's floors are reduced to number and name, serialized with Gson and sent through
 * GroupViewModel. LiveData observers then close the loading dialog and, on success, show a success
 * dialog and swap in the rooms or devices screen, while a first-run walkthrough steps through the
 * controls.
 */
package com.velrilia.data.ui.settings.view.creategroups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.ApiConstants
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.FragmentCreateGroupsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.settings.view.creategroups.adapter.AddFloorAdapter
import com.velrilia.data.ui.settings.view.creategroups.viewmodel.GroupViewModel
import com.velrilia.data.ui.settings.view.createrooms.view.CreateRoomsFragment
import com.velrilia.data.ui.settings.view.floorwisedevices.view.FloorWiseDevicesFragment
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Follow-up screens are placed in this fragment's own child fragment manager under
 * create_group_container, so navigation after saving stays inside this fragment.
 */
class CreateGroupsFragment : BaseFragment() {

    private lateinit var binding: FragmentCreateGroupsBinding
    private lateinit var addFloorAdapter: AddFloorAdapter
    /**
     * Working floor list edited by the buttons and handed to the adapter; in edit mode it starts
     * as a copy of the group's floors.
     */
    private val arrayFloorList: MutableList<AddFloorModel> = arrayListOf()
    private lateinit var viewModel: GroupViewModel
    private lateinit var groupDataModel: DataModel
    /**
     * Refilled from the floor list of each create-group response.
     */
    private val requestFloorList: MutableList<AddFloorModel> = arrayListOf()
    private var strGroupName = ""
    /**
     * 0 until an edited group or a create response supplies an id.
     */
    private var groupId = 0
    /**
     * Prefix for floor names; each floor is named prefix plus its 1-based position, e.g.
     * sub-group1, sub-group2.
     */
    private var strSetFloorName = "sub-group"
    /**
     * Logged-in user's id from preferences, sent with both create and update.
     */
    private var userId = 0
    private var isEdit = false
    /**
     * Main-thread scope for the delayed navigation after a save; cancelled in onDestroy.
     */
    val scope = MainScope()
    var job: Job? = null
    /**
     * Empty model by default; replaced by the "group" argument in edit mode and forwarded to the
     * next screen after saving.
     */
    private var editMyGroup: MyGroupModel = MyGroupModel()
    /**
     * Passed to the adapter; true while the walkthrough runs, false after it is skipped or
     * finished.
     */
    private var isWalkThroughEnable = true
    /**
     * Decides where showSuccessPopup navigates: the rooms screen when true, the floor-wise devices
     * screen when false.
     */
    private var addRoomStatus = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A MyGroupModel stored under "group" switches the screen to edit mode; the cast throws
        // ClassCastException if another type is stored there.
        val editData = arguments?.getSerializable("group")
        if (editData != null) {
            editMyGroup = editData as MyGroupModel
            isEdit = true
        }
        // initView must run before onClickListener: it builds the adapter the listeners use, and
        // it presets the add-room checkbox before that checkbox has a listener.
        initView()
        onClickListener()

        // An empty listener makes the root clickable, so taps on it are consumed here instead of
        // reaching views behind it.
        view.setOnClickListener { }
    }

    private fun setupFloorData() {
        addFloorAdapter = AddFloorAdapter()
        binding.rvAddFloor.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvAddFloor.adapter = addFloorAdapter
        addFloorAdapter.isEnable(isWalkThroughEnable)
        // Edit mode with floors replaces the default floor with the group's floors and fills the
        // form from the group. A group with an empty floor list takes the else branch and keeps
        // the single default floor.
        if (editMyGroup.floorlist.isNotEmpty()) {
            arrayFloorList.clear()
            arrayFloorList.addAll(editMyGroup.floorlist)
            addFloorAdapter.getFloorList(arrayFloorList)
            binding.editGroupName.setText(editMyGroup.group_name)
            binding.tvFloorCounter.text = editMyGroup.floorlist.size.toString()
            binding.ivBack.visibility = View.INVISIBLE
            // Kept so callUpdateGroupAPI can send it.
            groupId = editMyGroup.group_id.toInt()
            // The checkbox is preset when any floor already has rooms. addRoomStatus is set as
            // well because the checkbox listener is attached later.
            var checkRoomAdded = false
            for (item in editMyGroup.floorlist) {
                if (item.listOfRoom.isNotEmpty()) {
                    checkRoomAdded = true
                }
            }
            binding.chkAddRoom.isChecked = checkRoomAdded
            addRoomStatus = checkRoomAdded
        } else {
            addFloorAdapter.getFloorList(arrayFloorList)
        }
    }


    /**
     * Appends floor 1 named prefix plus 1. Callers clear the list first or call it while the list
     * is empty, so the number matches the position.
     */
    private fun addDefaultFloor() {
        val defaultFloor = AddFloorModel(
            1,
            strSetFloorName + "1"
        )
        arrayFloorList.add(defaultFloor)
    }

    private fun onClickListener() {

        binding.ivBack.throttleClicks().subscribe {
            // Pops the parent's child back stack, returning to the screen that manager showed
            // before this one.
            parentFragment?.childFragmentManager?.popBackStack()
        }.autoDispose(compositeDisposable)

        // Unlocks the prefix field for typing and opens the keyboard.
        binding.ivEditFloorName.throttleClicks().subscribe {
            binding.tvFloorEdit.isEnabled = true
            binding.tvFloorEdit.requestFocus()
            Common.showKeyboard()
        }.autoDispose(compositeDisposable)

        // On the keyboard Done action, the prefix is taken as typed, even when empty, and every
        // floor is renamed; e.g. prefix Level with three floors gives Level1, Level2, Level3.
        // Other actions return false so the default handling runs.
        binding.tvFloorEdit.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    strSetFloorName = binding.tvFloorEdit.text.toString()
                    with(Common) { binding.root.hideKeyboard() }
                    // A single floor is rebuilt through addDefaultFloor rather than renamed in
                    // place, which also resets its number to 1.
                    if (arrayFloorList.size == 1) {
                        arrayFloorList.clear()
                        addDefaultFloor()
                    } else {
                        for (i in 0 until arrayFloorList.size) {
                            arrayFloorList[i].floor_name = strSetFloorName + (i + 1)
                        }
                    }
                    addFloorAdapter.getFloorList(arrayFloorList)
                    binding.chkAddRoom.text = "Do you want add section of $strSetFloorName?"
                    binding.tvCheckW.text = "Do you want add section of $strSetFloorName?"
                    true
                }
                else -> false
            }
        }

        // Losing focus applies the same renaming, but an empty field falls back to sub-group.
        binding.tvFloorEdit.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                if (binding.tvFloorEdit.length() > 0) {
                    strSetFloorName = binding.tvFloorEdit.text.toString()
                } else {
                    strSetFloorName = "sub-group"
                }
                with(Common) { binding.root.hideKeyboard() }
                if (arrayFloorList.size == 1) {
                    arrayFloorList.clear()
                    addDefaultFloor()
                } else {
                    for (i in 0 until arrayFloorList.size) {
                        arrayFloorList[i].floor_name = strSetFloorName + (i + 1)
                    }
                }
                addFloorAdapter.getFloorList(arrayFloorList)
                binding.chkAddRoom.text = "Do you want add section of $strSetFloorName?"
                binding.tvCheckW.text = "Do you want add section of $strSetFloorName?"
            }
        }

        binding.chkAddRoom.setOnCheckedChangeListener { _, isChecked ->
            addRoomStatus = isChecked
        }

        // Both checkboxes feed addRoomStatus. This one also mirrors its state onto chkAddRoom,
        // whose own listener then sets the same value.
        binding.tvCheckW.setOnCheckedChangeListener { _, isChecked ->
            addRoomStatus = isChecked
            binding.chkAddRoom.isChecked = isChecked
        }

        // Appends a floor numbered size+1; with Level1 and Level2 present, a tap adds floor 3
        // named Level3 and then updates the counter.
        binding.cardPlus.throttleClicks().subscribe {
            val newFloor = AddFloorModel(
                arrayFloorList.size + 1,
                strSetFloorName + (arrayFloorList.size + 1)
            )
            arrayFloorList.add(newFloor)
            addFloorAdapter.getFloorList(arrayFloorList)
            binding.tvFloorCounter.text = arrayFloorList.size.toString()

            // The scroll runs 100 ms later, so it targets the new last item after the adapter has
            // been updated.
            binding.rvAddFloor.postDelayed({
                binding.rvAddFloor.scrollToPosition(binding.rvAddFloor.adapter!!.itemCount - 1)
            }, 100)

        }.autoDispose(compositeDisposable)

        binding.cardMinus.throttleClicks().subscribe {
            // Only the last floor is removed, and at least one floor always remains.
            if (arrayFloorList.size != 1) {
                arrayFloorList.removeAt(arrayFloorList.size - 1)
                addFloorAdapter.getFloorList(arrayFloorList)
                binding.tvFloorCounter.text = arrayFloorList.size.toString()
            }
        }.autoDispose(compositeDisposable)


        // Walkthrough counter shared by the two W cards. It stays between 1 and 2, since plus only
        // adds below 2 and minus only subtracts from 2 or more.
        var sum = 1
        binding.tvFloorCounterW.text = sum.toString()

        binding.cardPlusW.throttleClicks().subscribe {

            // At the cap of 2 nothing is added, but the counter text is still refreshed.
            if (sum == 2 || sum < 0) {
            } else {
                sum++
                val newFloor = AddFloorModel(
                    arrayFloorList.size + 1,
                    strSetFloorName + (arrayFloorList.size + 1)
                )
                arrayFloorList.add(newFloor)
                addFloorAdapter.getFloorList(arrayFloorList)
                binding.tvFloorCounter.text = arrayFloorList.size.toString()
            }
            binding.tvFloorCounterW.text = sum.toString()
        }.autoDispose(compositeDisposable)

        // Minus lowers the counter and removes the last floor independently, so the floor list can
        // shrink while the counter already reads 1.
        binding.cardMinusW.throttleClicks().subscribe {
            if (sum >= 2) {
                sum--
            }
            if (arrayFloorList.size != 1) {
                arrayFloorList.removeAt(arrayFloorList.size - 1)
                addFloorAdapter.getFloorList(arrayFloorList)
                binding.tvFloorCounter.text = arrayFloorList.size.toString()
            }

            binding.tvFloorCounterW.text = sum.toString()

        }.autoDispose(compositeDisposable)



        binding.btnFloorNext.throttleClicks().subscribe {

            // Builds the request from the adapter's list rather than arrayFloorList. It copies
            // only the floor number and name into fresh models, so their other fields go out at
            // AddFloorModel's defaults.
            val reqAddFloorList = ArrayList<String>()
            addFloorAdapter.getFloorListReturn().map {
                val reqAddFloor = AddFloorModel()
                reqAddFloor.floor_no = it.floor_no
                reqAddFloor.floor_name = it.floor_name
                try {
                    // Each floor becomes one JSON object string; the list's toString later joins
                    // them as [obj, obj], which reads as JSON array text.
                    reqAddFloorList.add(Gson().toJson(reqAddFloor))
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            // The button label chooses the call. initView sets "Update" in edit mode; a label
            // matching neither "Update" nor the next string sends nothing.
            if (binding.btnFloorNext.text == "Update") {
                callUpdateGroupAPI(reqAddFloorList)
            } else if (binding.btnFloorNext.text == getString(R.string.next)) {
                callCreateGroupAPI(reqAddFloorList)
            }
        }.autoDispose(compositeDisposable)

    }

    /**
     * Copies each element with getJSONObject, which throws JSONException if an element is not an
     * object; an empty array gives an empty list.
     */
    fun JSONArray.toMutableList(): List<JSONObject> {
        val size = this.length()
        val list = ArrayList<JSONObject>(size)
        for (i in 0 until size) {
            list.add(this.getJSONObject(i))
        }
        return list
    }

    private fun callCreateGroupAPI(reqAddFloorList: ArrayList<String>) {
        // Sends nothing when the name fails validation, and shows a toast when offline. Otherwise
        // it shows the loading dialog, which the response observers dismiss. The floor count is
        // read from the counter text, which tracks the size of arrayFloorList.
        if (validation()) {
            if (NetworkProvider.isConnected(requireActivity())) {
                Common.showLoadingDialog(requireActivity())
                viewModel.callCreateGroups(
                    userId.toString(),
                    strGroupName,
                    binding.tvFloorCounter.text.toString(),
                    reqAddFloorList.toString(),
                    preference.loginToken,
                    "application/x-www-form-urlencoded",
                    "application/json"
                )
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.NO_INTERNET_CONNECTION),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    private fun callUpdateGroupAPI(reqAddFloorList: ArrayList<String>) {
        // Same checks as create, plus the groupId taken from the edited group or from a create
        // response.
        if (validation()) {
            if (NetworkProvider.isConnected(requireActivity())) {
                Common.showLoadingDialog(requireActivity())
                viewModel.callUpdateGroups(
                    groupId.toString(),
                    userId.toString(),
                    strGroupName, binding.tvFloorCounter.text.toString(), reqAddFloorList.toString(),
                    preference.loginToken,
                    "application/x-www-form-urlencoded",
                    "application/json"
                )
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.NO_INTERNET_CONNECTION),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    /**
     * An empty or blank name fails and flags the field. A valid name is stored untrimmed in
     * strGroupName, e.g. "  Home " passes and is sent with its spaces.
     */
    private fun validation(): Boolean {
        var status = true
        if (binding.editGroupName.text.trim().isNotEmpty()) {
            strGroupName = binding.editGroupName.text.toString()
        } else {
            binding.editGroupName.error = "Please add group name"
            status = false
        }
        return status
    }


    private fun initView() {
        // Order matters here: the view model must exist before apiResponse observes it, and
        // addDefaultFloor runs before setupFloorData, which in edit mode replaces that floor.
        viewModel = GroupViewModel(appService)
        userId = preference.userID

        binding.tvFloorEdit.hint = strSetFloorName
        binding.chkAddRoom.text = "Do you want add section of $strSetFloorName?"
        binding.tvCheckW.text = "Do you want add section of $strSetFloorName?"
        if (isEdit) {
            binding.tvCreateGroup.text = "Update Group"
            binding.btnFloorNext.text = "Update"
        }
        addDefaultFloor()
        setupFloorData()
        apiResponse()

        // The walkthrough shows until preference.firstScreenIntro is set by skipping or finishing
        // it.
        if (!preference.firstScreenIntro) {
            binding.clWalk.visibility = View.VISIBLE
            stepWalkThrough()
        }

    }

    private fun stepWalkThrough() {
        // Step 1 enables only the group name field; tvNext then advances through steps 2, 3 and 4,
        // held in the captured step variable.
        binding.gEdit.visibility = View.VISIBLE
        binding.gAddW.visibility = View.GONE
        binding.gCheck.visibility = View.GONE

        binding.editGroupName.isEnabled = true
        binding.cardPlus.isEnabled = false
        binding.cardMinus.isEnabled = false
        binding.chkAddRoom.isEnabled = false
        binding.ivEditFloorName.isEnabled = false
        isWalkThroughEnable = true
        addFloorAdapter.isEnable(isWalkThroughEnable)

        binding.tvSkip.throttleClicks().subscribe {
            binding.clWalk.visibility = View.GONE
            binding.chkAddRoom.visibility = View.VISIBLE
            binding.editGroupName.isEnabled = true
            binding.cardPlus.isEnabled = true
            binding.cardMinus.isEnabled = true
            binding.chkAddRoom.isEnabled = true
            binding.ivEditFloorName.isEnabled = true
            isWalkThroughEnable = false
            addFloorAdapter.isEnable(isWalkThroughEnable)
            preference.firstScreenIntro = true
        }.autoDispose(compositeDisposable)

        // Step 2 enables the floor count cards and prefix edit. Step 3 shows the add-room checkbox
        // hint. Step 4 closes the walkthrough and unlocks all controls; once step 4 is reached,
        // further taps repeat it.
        var step = 2
        binding.tvNext.throttleClicks().subscribe {
            when (step) {
                2 -> {
                    binding.gAddW.visibility = View.VISIBLE
                    binding.gEdit.visibility = View.GONE
                    binding.gCheck.visibility = View.GONE

                    binding.editGroupName.isEnabled = false
                    binding.chkAddRoom.isEnabled = false
                    binding.cardPlus.isEnabled = true
                    binding.cardMinus.isEnabled = true
                    isWalkThroughEnable = true
                    binding.ivEditFloorName.isEnabled = true
                    addFloorAdapter.isEnable(isWalkThroughEnable)

                    step = 3
                }
                3 -> {
                    binding.gEdit.visibility = View.GONE
                    binding.gAddW.visibility = View.GONE
                    binding.gCheck.visibility = View.VISIBLE
                    binding.chkAddRoom.visibility = View.GONE

                    binding.editGroupName.isEnabled = false
                    binding.cardPlus.isEnabled = false
                    binding.cardMinus.isEnabled = false
                    isWalkThroughEnable = true
                    addFloorAdapter.isEnable(isWalkThroughEnable)
                    binding.chkAddRoom.isEnabled = false
                    binding.ivEditFloorName.isEnabled = true

                    step = 4
                }
                4 -> {
                    binding.clWalk.visibility = View.GONE
                    binding.chkAddRoom.visibility = View.VISIBLE

                    binding.editGroupName.isEnabled = true
                    binding.cardPlus.isEnabled = true
                    binding.cardMinus.isEnabled = true
                    binding.chkAddRoom.isEnabled = true
                    isWalkThroughEnable = false
                    addFloorAdapter.isEnable(isWalkThroughEnable)
                    binding.ivEditFloorName.isEnabled = true
                    preference.firstScreenIntro = true
                }
            }
        }.autoDispose(compositeDisposable)
    }


    private fun apiResponse() {
        // Every observer is tied to viewLifecycleOwner, and all but responseCreateGroup first
        // close the loading dialog, so any outcome ends the spinner.
        viewModel.status.observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
        }

        viewModel.create_group_status.observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
            if (it == ApiConstants.ResponseStatus.SUCCESS.status) {
                Common.showSuccessDialog(requireActivity(), "Create Group")
                showSuccessPopup()
            }
        }

        viewModel.update_group_status.observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
            if (it == ApiConstants.ResponseStatus.SUCCESS.status) {
                Common.showSuccessDialog(requireActivity(), "Updated Group")
                showSuccessPopup()
            }
        }

        viewModel.responseCreateGroup.observe(viewLifecycleOwner) {
            // Stores the created group for getGroupResponse; the !! operators throw if the
            // response lacks a name or id.
            groupDataModel = it
            requestFloorList.clear()
            requestFloorList.addAll(groupDataModel.floorlist)
            strGroupName = groupDataModel.groupName!!
            groupId = groupDataModel.groupId!!
        }

        viewModel.responseMessage.observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
            // Invalid Token hands off to invalidTokenWOS. The two success messages are not
            // toasted, since the status observers already show a success dialog; any other message
            // is toasted.
            if (it == "Invalid Token") {
                AppConstants.invalidTokenWOS(requireActivity())
            } else if (it != "User group has successfully created." && it != "Group has successfully updated.") {
                Common.showToast(requireContext(), it)
            }
        }

        viewModel.isError().observe(viewLifecycleOwner) {
            Common.dismissLoadingDialog()
            Common.showToast(requireContext(), getString(R.string.failure_message))
        }
    }


    private fun showSuccessPopup() {
        // Waits 2 s with the success dialog shown, then closes it and replaces the container. It
        // opens the rooms screen if addRoomStatus is set, else the floor-wise devices screen, and
        // in edit mode passes the edited group on under "group".
        job = scope.launch {
            delay(2000)
            while (true) {
                Common.dismissSuccessDialog()
                // Cancelling its own job makes the following delay throw CancellationException, so
                // the loop body runs once.
                job?.cancel()
                if (addRoomStatus) {
                    if (isEdit) {
                        val bundle = Bundle()
                        bundle.putSerializable("group", editMyGroup)
                        val createRoomFragment = CreateRoomsFragment()
                        createRoomFragment.arguments = bundle
                        childFragmentManager.beginTransaction()
                            .replace(R.id.create_group_container, createRoomFragment)
                            .commit()
                    } else {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.create_group_container, CreateRoomsFragment()).commit()
                    }
                } else {
                    if (isEdit) {
                        val bundle = Bundle()
                        bundle.putSerializable("group", editMyGroup)
                        val floorWiseDevicesFragment = FloorWiseDevicesFragment()
                        floorWiseDevicesFragment.arguments = bundle
                        childFragmentManager.beginTransaction()
                            .replace(R.id.create_group_container, floorWiseDevicesFragment).commit()
                    } else {
                        // Only the new-group devices route is added to the back stack.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.create_group_container, FloorWiseDevicesFragment())
                            .addToBackStack(getString(R.string.floorwisedevices))
                            .commit()
                    }

                }
                delay(2000)
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until a create response has been observed.
     */
    fun getGroupResponse(): DataModel {
        return groupDataModel
    }

    override fun onDestroy() {
        // Cancelling the scope stops a pending navigation coroutine from touching this fragment
        // after it is destroyed.
        scope.cancel()
        super.onDestroy()
    }

}
