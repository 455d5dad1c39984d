/*
 * A fragment for an account's devices screen, showing device lists, real-time readings, history
 * charts and filter and sort popups. It inflates one layout and binds two view bindings to the
 * same root. After the view is created it builds the sort options, wires click handlers and asks
 * the view model for the filter list when a connection exists. Each click subscription is
 * registered with the inherited compositeDisposable. A coroutine loop on a main-thread scope can
 * refresh device data every three minutes, and startUpdates cancels any earlier loop first so at
 * most one runs.
 */
package com.velrilia.data.ui.myaccounts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Toast
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.api.auth.models.DeviceSortModel
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.api.auth.models.HistoryDataModel
import com.velrilia.data.api.auth.models.HistoryLocalDataModel
import com.velrilia.data.api.auth.models.LocationDataModel
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.FragmentToActivity
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.CustomMyDevicesBinding
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.view.mydevices.MyDevicesAdapter
import com.velrilia.data.ui.dashboard.view.mydevices.filter.DeviceFilterAdapter
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.myaccounts.view.groups.devices.ViewTreeDevicesAdapter
import com.velrilia.data.ui.myaccounts.view.groups.view.ViewTreeGroupsAdapter
import com.velrilia.data.ui.myaccounts.view.indoor_outdoor.IndoorOutdoorAdapter
import com.velrilia.data.ui.myaccounts.view.particle.ParticleAdapter
import com.velrilia.data.ui.myaccounts.view.realtimedata.RealTimeDataAdapter
import com.velrilia.data.ui.myaccounts.viewmodel.DeviceViewModel
import com.velrilia.data.utils.NetworkProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * Filled from the fragment arguments in onCreate; each stays null when arguments are absent or
     * lack its key.
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var viewModel: DeviceViewModel
    private lateinit var binding: FragmentMyAccountsBinding
    private lateinit var bindingMyDevices: CustomMyDevicesBinding
    /**
     * Handle of the running refresh loop; null when no loop is active, since stopUpdates clears it
     * after cancelling.
     */
    var job: Job? = null
    /**
     * MainScope runs its coroutines on the main dispatcher, so the refresh loop's calls execute on
     * the UI thread and delay suspends without blocking it.
     */
    val scope = MainScope()
    private var deviceLatitude: String = "28.6139"
    private var deviceLongitude: String = "77.2090"
    private var isPPM: Boolean = false
    private var selectedParam: String = ""
    private var selectedDeviceName: String = ""
    private lateinit var myDevicesAdapter: MyDevicesAdapter
    private lateinit var deviceFilterAdapter: DeviceFilterAdapter
    private lateinit var realTimeDataAdapter: RealTimeDataAdapter
    private lateinit var particleAdapter: ParticleAdapter
    private lateinit var indoorOutdoorAdapter: IndoorOutdoorAdapter
    private lateinit var viewTreeDevicesAdapter: ViewTreeDevicesAdapter
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    private val filteredGroupList = ArrayList<MyGroupModel>()
    private var arrayMyDevicesItems: List<AddDevicesModel> = ArrayList()
    private var arrayAddDevicesItems: List<AddDevicesModel> = ArrayList()
    private var arrayLocationList: List<LocationDataModel> = ArrayList()
    private var arrayGroupList: List<MyGroupModel> = ArrayList()
    private var arrayTempGroupList: List<MyGroupModel> = ArrayList()
    /**
     * Mutable because addSortData appends to it; it is never cleared here, so every onViewCreated
     * run adds another four entries.
     */
    private var arraySortType: MutableList<DeviceSortModel> = ArrayList()
    private var arrayHistoryLocalList: List<HistoryLocalDataModel> = ArrayList()
    private var selectedNearestLocation: String? = null
    private var strOfflineDevices: Int = 0
    private var strOnlineDevices: Int = 0
    private var strTotalDevices: Int = 0
    private var strAverageAQI: Double = 0.0
    private var serialNo: String? = null
    private var arrayUserSingleDeviceData: List<DeviceModel> = ArrayList()
    private var arrayRealTimeData: List<RealTimeDataModel> = ArrayList()
    private val listOfParticals: List<RealTimeDataModel> = ArrayList()
    private val listOfIndoorOutdoor: List<RealTimeDataModel> = ArrayList()
    private val listOfNeartestLocation: List<RealTimeDataModel> = ArrayList()
    private var arrayDeviceAverageSecure: List<String> = ArrayList()
    private var arrayDeviceTimeSecure: List<String> = ArrayList()
    private var sensorId: String = "1"
    private var isChartExpand: Boolean = false
    /**
     * Kept beside historyType as separate string state for the selected history period; both start
     * at a 24-hour value.
     */
    private var mDoRequestForTimeHistory: String = "24Hrs"
    private var deviceAvgValueSecure: String? = null
    private var cityAvgValue: String? = null
    private var isLineChartView: Boolean = true
    private lateinit var componentsAdapter: ComponentsAdapter
    private val listOfComponents = ArrayList<String>()
    private var mSelectedComponent: RealTimeDataModel? = null
    private var historyType = "24HOUR"
    private var locationid: String = ""
    private var searchtype: String = ""
    private var sendevid: String = "AQI-IN"
    private var listOfHistoryData: HistoryDataModel? = null
    private val arrayCityAverage: List<String> = ArrayList()
    private lateinit var mCallback: FragmentToActivity
    private val arrayFilterList: List<FilterDataModel> = ArrayList()
    private val arrayCityTime: List<String> = ArrayList()
    /**
     * Starts equal to sendevid, so both default to the same parameter key before any filter is
     * chosen.
     */
    private var filterType: String = "AQI-IN"
    private var colorsSetNew = java.util.ArrayList<Int>()
    private var colorsSet: IntArray? = null
    private var colorsSet1: IntArray? = null
    private var colorsSetComparison: IntArray? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Calling stopUpdates first ensures a repeated call replaces the previous loop instead of
     * stacking a second one.
     */
    private fun startUpdates() {
        stopUpdates()
        job = scope.launch {
            // The loop has no exit condition and ends only when the job is cancelled, which takes
            // effect at the delay suspension point.
            while (true) {
                autoCallGetMyDevices()
                // The first refresh runs immediately; later ones follow every 180000 ms, so the
                // calls land at 0, 3 and 6 minutes and so on.
                delay(180000) // 3 minutes
            }
        }
    }

    private fun stopUpdates() {
        // Safe-call makes this a no-op when no loop has been started.
        job?.cancel()
        job = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMyAccountsBinding.inflate(inflater, container, false)
        // Binds the second binding to the same root view, so the views it needs must exist inside
        // FragmentMyAccountsBinding's layout; ViewBinding's bind throws if a required view is
        // missing.
        bindingMyDevices = CustomMyDevicesBinding.bind(binding.root)
        return binding.root
    }

    /**
     * Order matters: callFilterListAPI reads the lateinit viewModel, which must already be
     * assigned, or an UninitializedPropertyAccessException is thrown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addSortData()
        setupClickListener()
        callFilterListAPI()
    }

    private fun callFilterListAPI() {
        when {
            //internet connection
            NetworkProvider.isConnected(requireActivity()) -> {
                // Results are not read here; the request only triggers the view model.
                viewModel.callFilterListAPI()
            }
            else -> {
                // With no connection the request is skipped and only a long toast is shown, with
                // no retry.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Builds four options with ids 1 to 4 (high-to-low, low-to-high, A-Z, Z-A), each starting
     * unselected, in the order the popup will list them.
     */
    private fun addSortData() {
        var deviceSortModel = DeviceSortModel(
            getString(R.string.sort_by_high_to_low),
            R.drawable.high_low,
            1,
            false
        )
        arraySortType.add(deviceSortModel)

        deviceSortModel = DeviceSortModel(
            getString(R.string.sort_by_low_to_high),
            R.drawable.low_high,
            2,
            false
        )
        arraySortType.add(deviceSortModel)

        deviceSortModel = DeviceSortModel(
            getString(R.string.sort_a_z),
            R.drawable.a_z,
            3,
            false
        )
        arraySortType.add(deviceSortModel)

        deviceSortModel = DeviceSortModel(
            getString(R.string.sort_z_a),
            R.drawable.z_a,
            4,
            false
        )
        arraySortType.add(deviceSortModel)
    }

    /**
     * Starts the view one full height below its place and moves it up to rest. For a 200 px tall
     * view it begins at +200 px and ends at 0 over 300 ms.
     */
    private fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        val animate = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animate.duration = 300
        // fillAfter keeps the end transform after the animation finishes instead of snapping back.
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Start and end offsets are both zero, so this only makes the view visible and runs a 300 ms
     * animation with no motion.
     */
    private fun slideUpHeight(view: View) {
        view.visibility = View.VISIBLE
        val animate = TranslateAnimation(0f, 0f, 0f, 0f)
        animate.duration = 300
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Moves the view down by its own height without hiding it. The view stays VISIBLE, and
     * fillAfter leaves it drawn offset while its layout bounds are unchanged.
     */
    private fun slideDown(view: View) {
        val animate = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
        animate.duration = 300
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Zero translation both ways, so nothing visibly moves, and visibility is left as it is.
     */
    private fun slideDownHeight(view: View) {
        val animate = TranslateAnimation(0f, 0f, 0f, 0f)
        animate.duration = 300
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    private fun setupClickListener() {
        // throttleClicks limits rapid repeat taps to one emission, and autoDispose ties each
        // subscription to compositeDisposable so it can be released with the fragment's other
        // subscriptions.
        binding.rlAqlWork.throttleClicks().subscribe {
            showTimePopup()
        }.autoDispose(compositeDisposable)


        bindingMyDevices.tvParamFilter.throttleClicks().subscribe {
            showFilterPopup(arrayFilterList)
        }.autoDispose(compositeDisposable)


        bindingMyDevices.ivSort.throttleClicks().subscribe {
            showSortingPopup()
        }.autoDispose(compositeDisposable)

        binding.ivExpand.throttleClicks().subscribe {
            // These handlers receive the fragment and the emitted click value rather than
            // capturing state in the lambda body.
            setupClickListenerLambda4(this, it)
        }.autoDispose(compositeDisposable)


        binding.rlAqlArrow.throttleClicks().subscribe {
            setupClickListenerLambda5(this, it)
        }.autoDispose(compositeDisposable)

        binding.tvNestestDeviceSelect.throttleClicks().subscribe {
            setupClickListenerLambda6(this, it)
        }.autoDispose(compositeDisposable)

        binding.btnLineChat.throttleClicks().subscribe {
            setupClickListenerLambda7(this, it)
        }.autoDispose(compositeDisposable)

        binding.btnBarChat.throttleClicks().subscribe {
            setupClickListenerLambda8(this, it)
        }.autoDispose(compositeDisposable)
    }

}
