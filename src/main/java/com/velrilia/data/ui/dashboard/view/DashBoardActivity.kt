/*
 * Runs the main dashboard screen. A side menu list swaps fragments in main_container, and a header
 * shows the group and device counts that fragments push in through communicate. On creation it
 * builds the settings and login view models, requests a temporary login token and observes the
 * results; when a token arrives it is stored and the accounts fragment is shown.
 * SettingViewModel.data drives navigation to the room or group creation screen. The activity also
 * handles logout, a double-press back exit, and hiding the keyboard when a tap lands outside the
 * focused text field.
 */
package com.velrilia.data.ui.dashboard.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.base.BaseActivity
import com.velrilia.data.base.FragmentToActivity
import com.velrilia.data.databinding.ActivityDashBoardBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.view.menu.MenuItemAdapter
import com.velrilia.data.ui.dashboard.viewmodel.MenuItemOption
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import com.velrilia.data.ui.myaccounts.view.MyAccountsFragment
import com.velrilia.data.ui.settings.view.SettingsFragment
import com.velrilia.data.ui.settings.view.creategroups.view.CreateGroupsFragment
import com.velrilia.data.ui.settings.view.createrooms.view.CreateRoomsFragment
import com.velrilia.data.ui.settings.view.floorwisedevices.view.FloorWiseDevicesFragment
import com.velrilia.data.ui.settings.viewmodel.SettingViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider
import com.velrilia.data.utils.PowerButtonService

class DashBoardActivity : BaseActivity(), FragmentToActivity,
    CreateRoomsFragment.OnFragmentInteractionListener,
    FloorWiseDevicesFragment.OnFragmentInteractionListener {
    /**
     * Set by the first back press and cleared two seconds later; a second press inside that window
     * exits.
     */
    private var doubleBackToExitPressedOnce = false
    private lateinit var menuItemAdapter: MenuItemAdapter
    private lateinit var viewModel: LoginViewModel
    private lateinit var viewModelSetting: SettingViewModel
    /**
     * Request code that onActivityResult matches to recognise the result of the overlay-permission
     * screen.
     */
    val REQUEST_CODE = 10101
    private val arrayMenuItem = mutableListOf<MenuItemOption>()
    private lateinit var binding: ActivityDashBoardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before initView because initView observes its data immediately.
        viewModelSetting =
            ViewModelProviders.of(this).get(SettingViewModel::class.java)

        // Order matters: initView assigns viewModel, which apiResponse then observes, and
        // addMenuItems fills the list before setupData builds the adapter from it; reordering
        // leaves a lateinit property unset when it is read.
        initView()
        addMenuItems()
        apiResponse()
        setupData()
    }

    /**
     * Returns true when the app may draw over other apps; otherwise it opens the system settings
     * screen for this package and returns false, and the outcome arrives later in
     * onActivityResult.
     */
    private fun checkDrawOverlayPermission(): Boolean {
        /* check if we already  have permission to draw over other apps */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                /* request permission via start activity for result */
                startActivityForResult(intent, REQUEST_CODE)
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /* check if received result code
         is equal our requested code for draw permission  */
        if (requestCode == REQUEST_CODE) {
            // Starts PowerButtonService only when the overlay permission is granted at the time
            // the result comes back.
            if (Settings.canDrawOverlays(this)) {
                val serviceRestart = Intent(this, PowerButtonService::class.java)
                startService(serviceRestart)
            }
        }
    }

    private fun setupData() {
        binding.rvMenu.run {
            layoutManager = LinearLayoutManager(this@DashBoardActivity)
            menuItemAdapter = MenuItemAdapter(arrayMenuItem)
            adapter = menuItemAdapter
        }
        // Each menu click swaps the fragment and then marks only the clicked option as selected.
        menuItemAdapter.itemClick.subscribe {
            replaceFragmentView(it)
            // map is used only for its side effect; for a click on settings, my_account gets false
            // and settings gets true, and then the whole list is redrawn.
            arrayMenuItem.map { menuOption ->
                menuOption.optionSelected = menuOption.optionName == it.optionName
            }
            menuItemAdapter.notifyDataSetChanged()
        }.autoDispose(compositeDisposable)
    }

    private fun replaceFragmentView(menuItemOption: MenuItemOption) {
        // Matches by displayed string, so an option whose name matches neither resource leaves the
        // current fragment in place.
        when (menuItemOption.optionName) {
            getString(R.string.my_account) -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_container, MyAccountsFragment())
                    .commit()
            }
            getString(R.string.settings) -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_container, SettingsFragment(), getString(R.string.settings))
                    .commit()

            }
        }
    }

    /**
     * Two options: my_account starts selected, matching the accounts fragment shown after the
     * token arrives, and settings starts unselected.
     */
    private fun addMenuItems() {
        var menuItems =
            MenuItemOption(getString(R.string.my_account), R.drawable.ic_home_selected, true)
        arrayMenuItem.add(menuItems)

        menuItems =
            MenuItemOption(getString(R.string.settings), R.drawable.ic_setting_un_selected, false)
        arrayMenuItem.add(menuItems)

    }

    private fun apiResponse() {
        // Every callback dismisses the loading dialog shown in callLoginApi, so the dialog closes
        // whichever outcome arrives.
        viewModel.status.observe(this, androidx.lifecycle.Observer {
            Common.dismissLoadingDialog()
            Common.printlog("getLoginDetails Status", it.toString())
        })
        viewModel.tempToken.observe(this, Observer {
            Common.dismissLoadingDialog()
            Common.printlog("getLoginDetails tokenTempString", it.toString())
            // commitAllowingStateLoss lets the fragment swap proceed even if the response lands
            // after the activity state was saved.
            preference.setLoginTempToken(it)
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, MyAccountsFragment())
                .commitAllowingStateLoss()
        })
        viewModel.isFail().observe(this, Observer { message ->
            Common.dismissLoadingDialog()
            Common.showToast(this, message)
        })
        viewModel.isError().observe(this, Observer {
            Common.dismissLoadingDialog()
            Common.showToast(this, getString(R.string.failure_message))
        })
    }

    private fun initView() {
        // Built directly with appService, so it must exist before callLoginApi and apiResponse use
        // it.
        viewModel = LoginViewModel(appService)
        callLoginApi()

        // throttleClicks limits rapid taps to one confirmation dialog; the subscription is
        // disposed with compositeDisposable.
        binding.ivLogout.throttleClicks().subscribe {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Are you sure you want to Logout?")
                .setCancelable(false)
                .setPositiveButton("Yes") { _, _ ->
                    preference.setLoginToken("")
                    startActivity(Intent(this, LoginActivity::class.java))
                    // finishAffinity closes this activity and those below it in the task, so
                    // pressing back from login does not return to the dashboard.
                    finishAffinity()
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.cancel()
                }
            val alert = builder.create()
            alert.show()
        }.autoDispose(compositeDisposable)

        viewModelSetting.data.observe(this) {
            // A type of exactly 1 opens the group screen; null or any other value opens the room
            // screen. Both pass the item under the "group" key and add the transaction to the back
            // stack.
            if (it.type == null || it.type != 1) {
                val bundle = Bundle()
                bundle.putSerializable("group", it)
                val createRoomFragment = CreateRoomsFragment()
                createRoomFragment.arguments = bundle
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_container, createRoomFragment)
                    .addToBackStack(null).commit()
            } else {
                val bundle = Bundle()
                bundle.putSerializable("group", it)
                val createGroupsFragment = CreateGroupsFragment()
                createGroupsFragment.arguments = bundle
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_container, createGroupsFragment)
                    .addToBackStack(null).commit()
            }
        }
    }

    private fun callLoginApi() {
        // The dialog stays up until one of the observers in apiResponse dismisses it, or until the
        // offline branch below does.
        Common.showLoadingDialog(this)
        with(NetworkProvider) {
            if (isConnected(this@DashBoardActivity)) {

                viewModel.callLoginTempApiRequest(
                    "api-user@service.example",
                    "YOUR_API_PASSWORD"
                )

            } else {
                Common.dismissLoadingDialog()
                Toast.makeText(
                    this@DashBoardActivity,
                    getString(R.string.NO_INTERNET_CONNECTION),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Called by fragments to fill the header; avgAqi must not be null, or the !! throws
     * NullPointerException.
     */
    override fun communicate(
        groupName: String?,
        avgAqi: String?,
        onlineDevice: String?,
        offlineDevice: String?,
        totalDevice: String?
    ) {
        binding.tvHotelName.text = groupName
        // Drops the fractional part without rounding, so "42.75" becomes "42".
        binding.tvAvgAqiValue.text = avgAqi!!.replace("\\.\\d+".toRegex(), "")
        binding.tvTotalDeviceValue.text = totalDevice
        binding.tvOnlineDeviceValue.text = onlineDevice
        binding.tvOfflineDeviceValue.text = offlineDevice

    }

    /**
     * Returns to the settings fragment, tagged with its name, without adding to the back stack.
     */
    override fun onFragmentInteraction() {
        Common.printlog("onFragmentIn", "Activity")
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, SettingsFragment(), getString(R.string.settings))
            .commit()
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

        // Posted on the main looper so the reset runs on the UI thread after 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            doubleBackToExitPressedOnce = false
        }, 2000)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The event is dispatched normally first; the keyboard check only adds behaviour when the
        // finger is released.
        val ret = super.dispatchTouchEvent(ev)
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            val v: View? = currentFocus
            if (v is EditText) {
                val sourceCoordinates = IntArray(2)
                v.getLocationOnScreen(sourceCoordinates)
                // Converts the tap into the field's parent coordinates. With the field at screen x
                // 100, left 20 and rawX 150, x is 150 + 20 − 100 = 70, which is then checked
                // against left and right.
                val x: Float = ev.rawX + v.left - sourceCoordinates[0]
                val y: Float = ev.rawY + v.top - sourceCoordinates[1]
                // A tap outside the field's bounds hides the keyboard and clears focus; a tap
                // inside keeps it open.
                if (x < v.left || x >= v.right || y < v.top || y > v.bottom) {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    v.clearFocus()
                }
            }
        }
        return ret
    }

}
