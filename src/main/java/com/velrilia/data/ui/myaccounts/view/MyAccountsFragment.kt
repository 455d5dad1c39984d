/*
 * A fragment for an account's devices screen, showing device lists, real-time readings, history
 * charts and filter and sort popups. It inflates one layout and binds two view bindings to the
 * same root. After the view is created it builds the sort options, wires click handlers and asks
 * the view model for the filter list when a connection exists. Each click subscription is
 * registered with the inherited compositeDisposable. A coroutine loop on a main-thread scope
 * refreshes device data every three minutes while the screen shows, and startUpdates cancels any
 * earlier loop first so at most one runs.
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
import androidx.core.content.ContextCompat
import com.velrilia.data.utils.Common
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.velrilia.data.base.constant.AppConstants
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import java.util.Locale
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Window
import android.widget.ImageView
import java.math.RoundingMode
import java.text.DecimalFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.velrilia.data.ui.dashboard.viewmodel.AddRoomModel
import android.view.Gravity
import android.widget.LinearLayout
import com.velrilia.data.ui.dashboard.view.mydevices.sorting.DeviceSortingAdapter
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.velrilia.data.ui.dashboard.view.nearestlocation.NearestLocationAdapter
import com.velrilia.data.api.auth.models.ChartMarkerView
import com.velrilia.data.api.auth.models.ListCustomLineChartData
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.velrilia.data.api.auth.models.ListCustomBarChartData
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import com.github.mikephil.charting.data.LineDataSet

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * Filled from the fragment arguments in onCreate; each stays null when arguments are absent or
     * lack its key.
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var viewModel: DeviceViewModel
    /**
     * View binding for the fragment's own layout, which holds the arrow labels used as popup
     * anchors and the groupDates views.
     * Set once the fragment has inflated its view; componentId writes to it, so it must exist
     * before any component is selected.
     * Assigned outside the shown code, and must be set before the chart method runs, or reading it
     * throws.
     */
    private lateinit var binding: FragmentMyAccountsBinding
    /**
     * Separate binding that owns rvMyDevices, the list that filter shows or hides.
     */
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
  /**
   * Default coordinates, kept as strings, that getNearestLocation sends to the nearest-location
   * request.
   */
    private var deviceLatitude: String = "28.6139"
    /**
     * Default coordinates. setCardData keeps these, or the last device's values, when a device has
     * neither coordinate pair.
     */
    private var deviceLongitude: String = "77.2090"
    /**
     * Passed to AppConstants.findRangeColorLOGIN so range colours can depend on the unit mode.
     * Unit flag passed to the TVOC, HCHO, CO, CO2, O3, NO2 and SO2 colour lookups; it starts as
     * false. The particulate, noise, light, humidity, temperature and AQI lookups do not receive
     * it.
     */
    private var isPPM: Boolean = false
    /**
     * An empty string means no parameter is chosen, so the arrow label keeps its current text.
     * Empty means no parameter was chosen; this is what selects the AQI fallback in the device
     * click handler.
     * Cleared whenever a new sensor is picked in componentId.
     */
    private var selectedParam: String = ""
    private var selectedDeviceName: String = ""
    private lateinit var myDevicesAdapter: MyDevicesAdapter
    private lateinit var deviceFilterAdapter: DeviceFilterAdapter
    private lateinit var realTimeDataAdapter: RealTimeDataAdapter
    private lateinit var particleAdapter: ParticleAdapter
    private lateinit var indoorOutdoorAdapter: IndoorOutdoorAdapter
    private lateinit var viewTreeDevicesAdapter: ViewTreeDevicesAdapter
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    /**
     * Scratch output of filter; it is cleared at the start of every call.
     */
    private val filteredGroupList = ArrayList<MyGroupModel>()
    private var arrayMyDevicesItems: MutableList<AddDevicesModel> = ArrayList()
    /**
     * Filled only when the first floor of the first group holds devices directly.
     */
    private var arrayAddDevicesItems: MutableList<AddDevicesModel> = mutableListOf()
    private var arrayLocationList: MutableList<LocationDataModel> = ArrayList()
    /**
     * The group list the adapter shows. Search replaces its contents, and clearing the search
     * refills it from arrayTempGroupList.
     * Tree currently given to viewTreeGroupsAdapter; a filter that finds matches replaces its
     * contents with the filtered copies.
     */
    private var arrayGroupList: MutableList<MyGroupModel> = mutableListOf()
    /**
     * The full group list that arrayGroupList is rebuilt from when the search box becomes empty.
   * This list is never cleared before addAll, unlike arrayGroupList, so it gathers the groups from
   * every device response.
     */
    private var arrayTempGroupList: MutableList<MyGroupModel> = mutableListOf()
    /**
     * Mutable because addSortData appends to it; it is never cleared here, so every onViewCreated
     * run adds another four entries.
     * Sort options shown to the user; after applySortingOption exactly those whose sortName equals
     * the chosen one carry optionSelected.
     */
    private var arraySortType: MutableList<DeviceSortModel> = ArrayList()
    private var arrayHistoryLocalList: MutableList<HistoryLocalDataModel> = ArrayList()
    /**
     * Label for the second line. getLineChartDataComparison dereferences it with !!, so it must be
     * non-null before a chart is drawn.
     */
    private var selectedNearestLocation: String? = null
  /**
   * These hold numeric device counts and an average that the device
   * response overwrites.
   */
    private var offlineDevices: Int = 0
    private var onlineDevices: Int = 0
    /**
     * These counts only travel outward: each group click sends them as strings through
     * mCallback.communicate.
     */
    private var totalDevices: Int = 0
    private var averageAQI: Double = 0.0
    /**
     * The line and bar chart handlers read it, so it must be set before either is clicked or the
     * lateinit access throws.
     * Declared lateinit, so any time option tapped before it is assigned throws
     * UninitializedPropertyAccessException.
     * Read by the week and month handlers; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     * Device ID used by every request; as a lateinit it must be set by a setup branch or a device
     * click before it is read.
     * Assigned in onGroupDeviceSelected and read in onGroupParameterSelected, so a device must be
     * picked before a parameter or the lateinit access throws.
     * Must be assigned before componentId runs, because it is passed straight to callHistoryAPI.
     */
    private lateinit var serialNo: String
    private var arrayUserSingleDeviceData: MutableList<DeviceModel> = ArrayList()
    /**
     * Backing list for the real-time grid at setup; it is copied from the chosen starting device's
     * realtime readings.
     * Searched by componentId to turn a sensor name into its id; if it is empty, no selection has
     * any effect.
     */
    private var arrayRealTimeData: MutableList<RealTimeDataModel> = mutableListOf()
    /**
     * The current device's particle readings. Both the pie chart and the grid adapter read this
     * one list, so it is cleared and refilled before either is rebuilt.
     */
    private val listOfParticals: MutableList<RealTimeDataModel> = mutableListOf()
    private val listOfIndoorOutdoor: List<RealTimeDataModel> = ArrayList()
    private val listOfNearestLocation: MutableList<RealTimeDataModel> = arrayListOf()
    /**
     * Device averages are kept as strings and parsed with toFloat when plotted, so each one must
     * be numeric. They pair with arrayDeviceTimeSecure by index.
     */
    private var arrayDeviceAverageSecure: MutableList<String> = ArrayList()
    private var arrayDeviceTimeSecure: MutableList<String> = ArrayList()
    /**
     * Passed unchanged as the sensor argument of every secure history request.
     * Passed unchanged to callHistoryAPI together with serialNo.
     * Paired with the "AQI" label: a device click with no selected parameter resets both to "AQI"
     * and "1".
     * The sensor sent with history calls. It stays "1" until a parameter is picked and is not
     * reset on a device change, so a new device is queried for the last chosen sensor.
     * Id of the sensor whose history is shown; it starts at "1" until a component is picked.
     */
    private var sensorId: String = "1"
    /**
     * True while the chart is enlarged over the particle-count area; onExpandToggleClicked flips
     * it on every call.
     */
    private var isChartExpand: Boolean = false
    /**
     * Kept beside historyType as separate string state for the selected history period; both start
     * at a 24-hour value.
     * Its starting value "24Hrs" differs from historyType's "24HOUR"; Today and 24 Hrs set it to
     * "24Hrs", while week and month give both fields the same value.
     * Time-range key copied into every ListCustomLineChartData and ListCustomBarChartData built
     * here.
     * Selects the label pattern in customChartDate; the branches there recognise "24Hrs", "7DAYS"
     * and "1MONTH", and the default is the 24-hour mode.
     */
    private var mDoRequestForTimeHistory: String = "24Hrs"
    private var deviceAvgValueSecure: String? = null
    private var cityAvgValue: String? = null
    /**
     * Decides which chart the expand toggle resizes and shows; the chart buttons set it.
     * Picks which chart onHistoryDataResponse draws: true for the line chart, false for the bar
     * chart.
     */
    private var isLineChartView: Boolean = true
    private lateinit var componentsAdapter: ComponentsAdapter
    /**
     * Entries handed to ComponentsAdapter each time the component popup opens.
     */
    private val listOfComponents = ArrayList<String>()
    /**
     * Starts as the AQI-IN component in initView.
     * Selected reading whose sensorname drives every branch in setColorSetNew. Because it is
     * lateinit, reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     * lateinit with no initial value, so reading it in getCircleColor before it is assigned throws
     * UninitializedPropertyAccessException. Its sensorname chooses the band table and its unit
     * chooses the gas scale.
     */
    private lateinit var mSelectedComponent: RealTimeDataModel
    /**
     * Selects the history endpoint in callHistoryAPI; only LAST_HOUR, 24HOUR, 7DAYS and 1MONTH
     * lead to a request.
     * Only the value "24HOUR" makes the history handler fill the start and end date labels.
     */
    private var historyType = "24HOUR"
  /**
   * Both are filled from the first entry of the nearest-location response.
     * Set from the picked location just before callLocalHistoryAPIs runs, together with
     * searchtype.
   */
    /* Local API Search parameter */
    private var locationid: String = ""
    private var searchtype: String = ""
    /**
     * Sent with locationid and searchtype as the last argument of callLocal24HistoryAPI.
     */
    private var sendevid: String = "AQI-IN"
    private lateinit var listOfHistoryData: HistoryDataModel
    /**
     * City averages and times pair by index like the device lists. The time list also supplies the
     * date labels above the chart.
     */
    private val arrayCityAverage: MutableList<String> = ArrayList()
  /**
   * Dereferenced with !! in the device observer, so it must be assigned before a device response
   * arrives or that observer throws.
   */
    private var mCallback: FragmentToActivity? = null
    private val arrayFilterList = mutableListOf<FilterDataModel>()
    private val arrayCityTime: MutableList<String> = ArrayList()
    /**
     * Starts equal to sendevid, so both default to the same parameter key before any filter is
     * chosen.
     * Sensor name whose reading decides the order for sort types 1 and 2.
     */
    //filter type
    private var filterType: String? = "AQI-IN"
    /**
     * Per-bar colours filled by setColorSetNew and applied to the bar data set.
     * Per-value colours, aligned by index with the averages last passed in, so entry i colours
     * averageArray[i]. Each branch replaces the list with a fresh ArrayList instead of clearing
     * it, so a reference taken earlier keeps the old colours.
     */
    private var colorsSetNew = java.util.ArrayList<Int>()
    /**
     * Overwritten by every setColorSet call; it has 8 colours for temperature and humidity and 6
     * otherwise, so reading it before the first call throws.
     */
    private lateinit var colorsSet: IntArray
    /**
     * Legend palette for the current sensor type; null until setColorSetNew first runs, and never
     * null after that. Its length depends on the branch taken: six for AQI, particulate and gas
     * sensors, eight for temperature and humidity, nine for light, thirteen for noise and one for
     * names that match nothing.
     */
    private var colorsSet1: IntArray? = null
    /**
     * Six colours ordered from the lowest AQI band to the open-ended top band; it is lateinit, so
     * any read before setColorSet runs throws.
     */
    private lateinit var colorsSetComparison: IntArray



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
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
                // initView has just loaded the list, so the first refresh comes after 180000 ms
                // and later ones follow every 180000 ms: at 3, 6 and 9 minutes and so on.
                delay(180000) // 3 minutes
                autoCallGetMyDevices()
            }
        }
    }

    // The refresh runs while the screen shows and stops when it goes.
    override fun onResume() {
        super.onResume()
        startUpdates()
    }

    override fun onPause() {
        stopUpdates()
        super.onPause()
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
            // These handlers receive the emitted click value rather than capturing state in the
            // lambda body.
            onExpandToggleClicked(Unit)
        }.autoDispose(compositeDisposable)


        binding.rlAqlArrow.throttleClicks().subscribe {
            onComponentPopupClicked(Unit)
        }.autoDispose(compositeDisposable)

        binding.tvNestestDeviceSelect.throttleClicks().subscribe {
            onNearestLocationClicked(Unit)
        }.autoDispose(compositeDisposable)

        binding.btnLineChat.throttleClicks().subscribe {
            onLineChatClicked(Unit)
        }.autoDispose(compositeDisposable)

        binding.btnBarChat.throttleClicks().subscribe {
            onBarChatClicked(Unit)
        }.autoDispose(compositeDisposable)
    }

    /*
     * Drives the device-history chart area of an account screen: it expands or collapses the chart,
     * switches between line and bar charts, builds the AQI colour palette and sends history,
     * local-history and single-device requests through DeviceViewModel. The click handlers change only
     * views and flags. isLineChartView, isChartExpand and historyType are the shared state that later
     * calls read to pick which chart to resize and which history endpoint to use. Switching chart type
     * reloads history with the current serialNo and sensorId, so serialNo must be assigned before
     * either chart button is used. Every request first checks connectivity and shows a long toast
     * instead when offline.
     */
    // This section holds the
    // click handlers for the chart controls (expand/shrink, line and bar chart switching)
    // and the helpers that colour the charts and request history and device data.

    /**
     * The Unit argument is ignored; the method grows or shrinks the visible chart by the height of
     * the particle pie chart.
     */
    private fun onExpandToggleClicked(unit: Unit) {
        // This is the line chart's own LayoutParams object, so it is changed in place, and in bar
        // view the bar chart is given the same object.
        val params = binding.chartAqiLineHistoryData.layoutParams
        val lp = binding.piechartParticalsCount.layoutParams
        if ((isChartExpand)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Collapsing subtracts what expanding added. For example, a 300 px chart with a 200 px
            // pie chart becomes 500 px on expand and returns to 300 px here, so the height only
            // comes back if expand and collapse strictly alternate.
            params.height -= lp.height
            if ((isLineChartView)) {
                binding.chartAqiLineHistoryData.layoutParams = params
                binding.chartAqiLineHistoryData.invalidate()
                binding.chartAqiLineHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiBarHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiLineHistoryData)
            } else {
                binding.chartAqiBarHistoryData.layoutParams = params
                binding.chartAqiBarHistoryData.invalidate()
                binding.chartAqiBarHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiLineHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiBarHistoryData)
            }
            isChartExpand = false
            binding.ivExpand.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand))
            // The particle panel slides back into view as the chart shrinks.
            slideUp(binding.clParticle)
            slideUpHeight(binding.chartAqiLineHistoryData)
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Expanding takes over the pie chart's height.
            params.height += lp.height
            if ((isLineChartView)) {
                binding.chartAqiLineHistoryData.layoutParams = params
                binding.chartAqiLineHistoryData.invalidate()
                binding.chartAqiLineHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiBarHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiLineHistoryData)
            } else {
                binding.chartAqiBarHistoryData.layoutParams = params
                binding.chartAqiBarHistoryData.invalidate()
                binding.chartAqiBarHistoryData.visibility = android.view.View.VISIBLE
                binding.chartAqiLineHistoryData.visibility = android.view.View.INVISIBLE
                slideDownHeight(binding.chartAqiBarHistoryData)
            }
            isChartExpand = true
            binding.ivExpand.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_shrink))
            // The particle panel slides away so the taller chart can use its space.
            slideDown(binding.clParticle)
        }
    }

    private fun onComponentPopupClicked(unit: Unit) {
        showComponentPopup()
    }

    private fun onNearestLocationClicked(unit: Unit) {
        showPopupNearestLocation()
    }

    /**
     * Highlights the line button and shows the line chart, then reloads history for the current
     * time range.
     */
    private fun onLineChatClicked(unit: Unit) {
        binding.btnLineChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_blue)
        binding.btnLineChat.setImageResource(R.drawable.ic_line_chat)
        binding.btnBarChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_white)
        binding.btnBarChat.setImageResource(R.drawable.ic_bar_chat)
        binding.chartAqiLineHistoryData.visibility = android.view.View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden chart's space in the layout.
        binding.chartAqiBarHistoryData.visibility = android.view.View.INVISIBLE
        // Set before the request so that later expand toggles resize the line chart.
        isLineChartView = true
        callHistoryAPI(serialNo, sensorId)
    }

    /**
     * Mirrors onLineChatClicked for the bar chart; isLineChartView becomes false, so later expand
     * toggles resize the bar chart.
     */
    private fun onBarChatClicked(unit: Unit) {
        binding.btnBarChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_blue)
        binding.btnBarChat.setImageResource(R.drawable.ic_bar_chart_selected)
        isLineChartView = false
        binding.btnLineChat.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_5dp_white)
        binding.btnLineChat.setImageResource(R.drawable.ic_line_chart_unselected)
        binding.chartAqiLineHistoryData.visibility = android.view.View.INVISIBLE
        binding.chartAqiBarHistoryData.visibility = android.view.View.VISIBLE
        callHistoryAPI(serialNo, sensorId)
    }

    private fun setColorSet() {
        // Colours are resolved through requireContext, so this must run while the fragment is
        // attached or it throws.
        colorsSetComparison = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_0_50),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_51_100),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_101_200),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_151_200),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_201_300),
            ContextCompat.getColor(requireContext(), R.color.LOGIN_AQI_301_)
        )
    }

    /* Local API Call */
    private fun callLocalHistoryAPIs() {
        if (NetworkProvider.isConnected(requireActivity())) {
            // Uses loginTempToken, unlike the single-device and secure history calls, which use
            // loginToken.
            viewModel.callLocal24HistoryAPI(getPreference().loginTempToken, locationid, searchtype, sendevid)
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /* User SingleDevices API Call */
    private fun callUserSingleDevicesAPIs(strSerialNo: String) {
        if (NetworkProvider.isConnected(requireActivity())) {
            // The loading dialog appears only when a request is actually made; offline, only the
            // toast is shown.
            Common.showLoadingDialog(requireActivity())
            viewModel.callUserSingleDeviceAPI(getPreference().loginToken, strSerialNo)
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /* Call Secure Device History as per selected time duration - LAST_HOUR/24HOUR/7DAYS/1MONTH/ */
    private fun callHistoryAPI(serialNo: String, sensorId: String) {
        // historyType is compared by string equality; any value outside the four listed makes no
        // request and shows no message.
        if (NetworkProvider.isConnected(requireActivity())) {
            if (historyType == "LAST_HOUR") {
                viewModel.callSecureHistoryAPIOneHours(getPreference().loginToken, serialNo, sensorId)
            } else if (historyType == "24HOUR") {
                viewModel.callSecureHistoryAPI24Hours(getPreference().loginToken, serialNo, sensorId)
            } else if (historyType == "7DAYS") {
                viewModel.callSecureHistoryAPIWeek(getPreference().loginToken, serialNo, sensorId)
            } else if (historyType == "1MONTH") {
                viewModel.callSecureHistoryAPIMonth(getPreference().loginToken, serialNo, sensorId)
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /*
     * Shows one selected device as a card with its AQI reading, status text, images and a pie chart
     * and grid of its particle readings, and keeps a searchable list of device groups. initView runs
     * first: it builds the view model, registers the API observers, hooks up search and
     * pull-to-refresh, and loads the device list. setCardData is the per-device path. It copies the
     * readings, fills the AQI card, pulls out the particle readings for loadPieChartData and the grid,
     * picks coordinates, and then asks for history and the nearest location. serialNo must be set
     * before setCardData runs, or reading it throws.
     */
    /**
     * Implements SelectedComponents, and can report to its host through FragmentToActivity when the
     * context implements it.
     */


    @SuppressLint("SetTextI18n")
    private fun setCardData(deviceModel: DeviceModel) {

        // Clearing before adding keeps readings from a previously selected device out of the list.
        arrayRealTimeData.clear()
        arrayRealTimeData.addAll(deviceModel.realtimeData)
        selectedDeviceName = deviceModel.devicename!!
        binding.tvCardName.text = deviceModel.devicename
        binding.tvOurDeviceName.text = deviceModel.devicename

        binding.tvDateTime.text = deviceModel.last_updated
        binding.tvLastUpdated.text = getString(R.string.text_last_updated) + " " + deviceModel.timeago

        arrayRealTimeData.apply {

            // The first reading named "AQI-IN" sets the AQI fields and then the loop breaks. The
            // match on "AQI-IN" is case-sensitive.
            for (i in indices) {

                if (deviceModel.realtimeData[i].sensorname.equals("AQI-IN", false)) {

                    // Shows only the whole-number part of the reading, for example 87.6 shows as
                    // 87.
                    binding.tvAqiValue.text =
                        deviceModel.realtimeData[i].sensorvalue.toString()
                            .substringBefore(".")

                    binding.tvWeatherType.text =
                        AppConstants.aqiStatus(deviceModel.realtimeData[i].sensorvalue!!).toString()

                    binding.ivPerson.setImageResource(
                        Common.getDrawableImageAQI(
                            deviceModel.realtimeData[i].sensorvalue!!.toFloat()
                        )
                    )

                    binding.clCartView.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            Common.getCardDrawableImageAQI(deviceModel.realtimeData[i].sensorvalue!!.toFloat())
                        )
                    break
                }
            }
        }

        listOfParticals.clear()
        // Keeps every reading whose name contains the lowercase word particle, in its original
        // order.
        for (i in 0 until deviceModel.realtimeData.size) {
            if (deviceModel.realtimeData[i].sensorname!!.contains("particle")) {
               listOfParticals.add(deviceModel.realtimeData[i])
            }
        }

        // With no particle readings the chart and logo are hidden and a placeholder text is shown
        // instead.
        if (listOfParticals.isNotEmpty()) {
            binding.tvNoParticlesAvailable.visibility = View.GONE
            binding.piechartParticalsCount.visibility = View.VISIBLE
            binding.ivParticleLogo.visibility = View.VISIBLE


            // Set up the pie chart
            setupPieChart()
            loadPieChartData()

        } else {
            binding.apply {
                piechartParticalsCount.visibility = View.GONE
                tvNoParticlesAvailable.visibility = View.VISIBLE
                ivParticleLogo.visibility = View.GONE
            }

        }

        // A new adapter is built on every call, so the grid always reflects the list that was just
        // refilled.
        binding.rvParticals.layoutManager = GridLayoutManager(context, 3)
        particleAdapter = ParticleAdapter(listOfParticals)
        binding.rvParticals.adapter = particleAdapter


        // The device's own coordinates take priority when devicelat is non-empty. Otherwise lat
        // and lon are used, and that branch checks lat for null but lon for empty.
        if(deviceModel.devicelat != null && deviceModel.devicelat != ""){
            deviceLatitude = deviceModel.devicelat!!
            deviceLongitude = deviceModel.devicelon!!
        }else if(deviceModel.lat != null && deviceModel.lon != ""){
            deviceLatitude = deviceModel.lat!!
            deviceLongitude = deviceModel.lon!!
        }

        // serialNo is lateinit, so it must be assigned before this call.
        callHistoryAPI(serialNo, "1")

        getNearestLocation()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPieChart() {
        // Set up the pie chart
        binding.piechartParticalsCount.let {
            it.setDrawHoleEnabled(true)
            // Slices are sized as percentages of the total of the entries passed in
            // loadPieChartData.
            it.setUsePercentValues(true)

            // Customize the center text
            it.setCenterText("")
            it.setCenterTextSize(15f)

            // Customize the legend
            val l = it.legend
            l.isEnabled = false
        }
    }

    private fun loadPieChartData() {
        val entries: ArrayList<Entry> = ArrayList()
        val xVal = ArrayList<String>()
        val colors: ArrayList<Int> = ArrayList()

        // Only readings above zero become slices. Each label and colour is added in the same pass,
        // so the three lists stay aligned.
        for (i in listOfParticals.indices) {
            val value = listOfParticals[i].sensorvalue!!

            if (value > 0.0) {
                // The entry's x index is the position in listOfParticals, not the slice position.
                // Skipped zero readings therefore leave gaps between x indices.
                entries.add(Entry(value.toFloat(), i))
                val str = listOfParticals[i].sensorname!!
                // Takes the bracketed part of the name and strips the brackets, so a name like
                // abc(xy) gives the label xy.
                val subString: String? = getSubString(str, ")", "(")
                val finalStr = subString?.replace("(", "")
                xVal.add(finalStr!!.replace(")", ""))

                colors.add(
                    AppConstants.pieChartColorCode(
                        requireActivity(),
                        listOfParticals[i].sensorname!!
                    )
                )

            }
        }

        val dataSet: PieDataSet =
            PieDataSet(entries, "Chart")

        dataSet.colors = colors
        // This constructor pairs the label list with the data set by position.
        val data: PieData = PieData(xVal, dataSet)
        // Values are not drawn, so the formatter and text settings below only take effect if value
        // drawing is turned back on.
        data.setDrawValues(false)
        data.setValueFormatter(DefaultValueFormatter(1))
        data.setValueTextSize(8f)

        // default value
        data.setValueTextColor(Color.BLACK)
        binding.piechartParticalsCount.setData(data)
        binding.piechartParticalsCount.invalidate()
        binding.piechartParticalsCount.setTouchEnabled(false)

        // disable pie chart slice text
        binding.piechartParticalsCount.setDrawSliceText(false)

        binding.piechartParticalsCount.setDescription(null)
        binding.piechartParticalsCount.animateY(
            2000,
            Easing.EasingOption.EaseInOutCubic
        )
    }


    /**
     * Returns the text from the first startString through the first lastString, both included. For
     * "abc(xy)" the start index is 3 and the end index is 6, so it returns "(xy)". When either
     * marker is missing, indexOf gives -1 and substring throws.
     */
    private fun getSubString(mainString: String, lastString: String?, startString: String?): String? {
        val lastIndex: Int = mainString.indexOf(lastString!!)
        val startIndex: Int = mainString.indexOf(startString!!)
        return mainString.substring(startIndex, lastIndex + 1)
    }


    private fun initView() {
        try {
            // If the context does not implement FragmentToActivity, the cast throws, the exception
            // is swallowed, and mCallback stays null.
            mCallback = context as FragmentToActivity
        } catch (e: Exception) {
            e.localizedMessage
        }
        viewModel = DeviceViewModel(appService)
        myDevicesAdapter = MyDevicesAdapter(activity)

        // Registers the response handling before getMyDeviceList fires the first request.
        apiResponse()

        bindingMyDevices.tvParamFilter.isSelected = true

        mSelectedComponent = RealTimeDataModel(1, "AQI-IN", 0.0, "AQI-IN")

        bindingMyDevices.editSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text filters the list. Emptying the box restores the full list
                // from arrayTempGroupList, so viewTreeGroupsAdapter must be created before the
                // user types.
                if (s.isNotEmpty()) {
                    filter(s.toString())
                } else {
                    arrayGroupList.clear()
                    arrayGroupList.addAll(arrayTempGroupList)
                    viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)
                    bindingMyDevices.rvMyDevices.visibility = View.VISIBLE
                }
            }
        })

        viewModel.listOfLocalHistoryData.observe(requireActivity(), Observer<List<HistoryLocalDataModel>> {

        })

        getMyDeviceList()

        bindingMyDevices.swipeRefreshLayout.setOnRefreshListener {
            // Keeps the spinner showing while the list reloads.
            bindingMyDevices.swipeRefreshLayout.isRefreshing = true
            getMyDeviceList()
        }
    }

    /**
     * Lets callers outside this class reload the device list without going through initView again.
     */
    fun autoCallGetMyDevices() {
        getMyDeviceList()
    }

    /*
     * Shows the user's devices arranged by group, floor and room, and compares indoor sensor readings
     * with those of the nearest outdoor location. The helper methods only start requests on
     * DeviceViewModel. apiResponse registers observers on the view model's LiveData, and those
     * observers fill the lists, adapters and activity callback when results arrive. The device
     * response tags each nested room and device with its floor and room number. The location response
     * copies matching outdoor sensor values into arrayRealTimeData for the indoor/outdoor adapter.
     * Every observer uses the activity as its lifecycle owner, so it stays registered as long as the
     * activity does.
     */



  /**
   * Uses loginTempToken, while getMyDeviceList uses loginToken. When offline it only shows a toast
   * and sends no request.
   */
  private fun getNearestLocation() {
    if (NetworkProvider.isConnected((requireContext())))
      viewModel.callGetNearestLocationAPI(
        preference.loginTempToken,
        deviceLatitude,
        deviceLongitude
      )
    else
      Common.showToast(requireContext(), getString(R.string.no_internet_connection))
  }

  /**
   * Shows the loading dialog before checking connectivity, then asks for the user's devices
   * grouped by group.
   */
  private fun getMyDeviceList() {
    Common.showLoadingDialog(requireActivity())
    if (NetworkProvider.isConnected(context))
      viewModel.callGetUserDevicesWithGroups(
        preference.loginToken
      )
    else {
      Common.dismissLoadingDialog()
      Toast.makeText(requireContext(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG)
        .show()
    }
  }



  private fun apiResponse() {

    viewModel.responseDeviceWithGroup.observe(requireActivity(), { response ->

      // The !! operators throw if the response leaves any count null.
      totalDevices = response.totaldevice!!
      offlineDevices = response.totalofflinedevice!!
      onlineDevices = response.totalonlinedevice!!

      averageAQI /= totalDevices


      // Sends the activity the first group's name, its first real-time sensor value rounded by
      // roundOffDecimal, and the online, offline and total counts as strings.
      mCallback!!.communicate(
        response.grouplist[0].group_name.toString(),
        roundOffDecimal(response.grouplist[0].realtime[0].sensorvalue!!).toString(),
        response.totalonlinedevice!!.toString(),
        response.totalofflinedevice.toString(),
        totalDevices.toString()
      )

      if (totalDevices == 0) showNoDeviceDialog()

      if (response.grouplist.isNotEmpty()) {
        arrayGroupList.clear()
        /*Adding Floor & rooms  values to the list of devices */
        for (groups in response.grouplist) {
          if (groups.floorlist.isNotEmpty()) {
            for (floors in groups.floorlist) {
              if (floors.listOfRoom.isNotEmpty()) {
                for (rooms in floors.listOfRoom) {
                  if (rooms.listOfDevices.isNotEmpty()) for (devices in rooms.listOfDevices) {
                    devices.roomNumber = rooms.room_no
                  }
                  rooms.floor_no = floors.floor_no
                }
              }
              floors.group_id = groups.group_id
            }
          }
        }
        arrayTempGroupList.addAll(response.grouplist)
        arrayGroupList.addAll(response.grouplist)
      }
      // setupGroupData runs first, then the adapter receives arrayMyDevicesItems.
      setupGroupData()
      Common.printlog(
        "Alpha123456",
        "Size====>" + arrayMyDevicesItems.size
      )
      myDevicesAdapter.getListOfRealTimeData(arrayMyDevicesItems)
    })

    viewModel.listOfLocationData.observe(requireActivity(), { response ->
      if (response.isNotEmpty()) {

        arrayLocationList.clear()
        arrayLocationList.addAll(response)
        // The first location in the list becomes the selected nearest location. Its id, search
        // type and name are stored and shown before the history calls start.
        locationid = arrayLocationList[0].locationId!!
        searchtype = arrayLocationList[0].searchType!!
        binding.tvNestestDeviceSelect.text = arrayLocationList[0].locationName
        selectedNearestLocation = arrayLocationList[0].locationName
        callLocalHistoryAPIs()

        // Gives each real-time reading the value of the outdoor component that matches it. A
        // sensor name matches an uppercased senDevId exactly, so "pm25" becomes "PM25" and matches
        // a sensor named "PM25". Besides that, "Hum" matches id "h", and "temp(cel)" in any case
        // matches id "t".
        for (i in 0 until arrayRealTimeData.size-1) {
          if (arrayLocationList[0].airComponentsList.size>0)
          for (j in 0 until arrayLocationList[0].airComponentsList.size) {
            if (arrayRealTimeData[i].sensorname.equals(
                arrayLocationList[0].airComponentsList[j].senDevId!!.uppercase(Locale.getDefault()),
                ignoreCase = false
              )
            )
            {
              arrayRealTimeData[i].nearestSensorvalue =
                arrayLocationList[0].airComponentsList[j].sensorData!!
            }
            else if (arrayRealTimeData[i].sensorname.equals("Hum", ignoreCase = false) && arrayLocationList[0].airComponentsList[j].senDevId.equals("h", ignoreCase = false))
            {
              arrayRealTimeData[i].nearestSensorvalue =
                arrayLocationList[0].airComponentsList[j].sensorData!!
            }
            else if (arrayRealTimeData[i].sensorname.equals("temp(cel)", ignoreCase = true) && arrayLocationList[0].airComponentsList[j].senDevId.equals("t", ignoreCase = false))
            {
              arrayRealTimeData[i].nearestSensorvalue =
                arrayLocationList[0].airComponentsList[j].sensorData!!
            }
            // spinnerValue runs once for every component that is compared, not once per location.
            spinnerValue()
          }
        }
        // Hands the updated readings to the indoor/outdoor adapter after passing them through
        // AppConstants.indoorOutdoorReadings.
        indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.indoorOutdoorReadings(arrayRealTimeData))

      } else {
        // An empty location list shows the failure dialog and leaves the current selection
        // unchanged.
        Common.showErrorValidateDialog(
          requireActivity(),
          resources.getString(R.string.failure_message)
        )
      }
    })

    // The remaining observers each pass their value to a dedicated handler method.
    viewModel.listOfHistoryData.observe(requireActivity(), {

      onHistoryDataResponse(it)

    })

    viewModel.listOfUserSingleDevices.observe(requireActivity(), {
      onSingleDeviceDataResponse(it)
    })

    viewModel.listOfData.observe(requireActivity(), {
      onHistoryLocalResponse(it)
    })

    viewModel.status.observe(requireActivity(), {
      onDeviceDataErrorCode(it)
    })

    viewModel.session_status.observe(requireActivity(), {
      onDeviceDataErrorMessage(it)
    })

    viewModel.historyStatus.observe(requireActivity(), {
      onHistoryDataErrorCode(it)
    })


    viewModel.invalidToken.observe(requireActivity(), {
      onInvalidToken(it)
    })

    viewModel.noHistoryFound.observe(requireActivity(), {
      onHistoryDataMessage(it)
    })
    viewModel.responseMessage.observe(requireActivity(), {
      onTokenMessage(it)
    })
    viewModel.isError.observe(requireActivity(), {
      onRequestThrowable(it)
    })
    viewModel.isFail.observe(requireActivity(), {
      onFailureMessage(it)
    })

    viewModel.listOfFilterData.observe(requireActivity(), {
      onFilterDataResponse(it)
    })

  }

    /*
     * Shows a user's air-quality device readings: the first device's real-time values on a card and a
     * list adapter, its historical series as a line or bar chart, and a comparison against city
     * averages. Each on...Response handler copies a server result into the list fields and then
     * updates the views through the two view bindings. The history handler stores the device series
     * and average, and the local-history handler stores the city series before drawing the comparison
     * chart. mSelectedComponent must be assigned before a history response arrives, because both chart
     * builders read it. Error handlers only dismiss the loading dialog and stop the swipe-refresh
     * spinner, while token failures go to AppConstants.invalidTokenWOS.
     */

    private fun onHistoryDataResponse(historyList: HistoryDataModel) {
        binding.groupHistoricalData.visibility = View.VISIBLE
        binding.gpHistoricalChart.visibility = View.VISIBLE
        binding.tvNoHistoricalDataFound.visibility = View.GONE
        // The label is replaced only when a parameter has been chosen.
        if (selectedParam != "") {
            binding.tvAqiDownArrow.text = selectedParam
        }
        listOfHistoryData = historyList
        // With an empty average series the chart views are still made visible, but the stored
        // series, the average and the chart are left unchanged.
        if (listOfHistoryData.avrangearray.size > 0) {
            listOfHistoryData.unit
            arrayDeviceAverageSecure = listOfHistoryData.avrangearray.toMutableList()
            arrayDeviceTimeSecure = listOfHistoryData.timearray.toMutableList()
            deviceAvgValueSecure = listOfHistoryData.average.toString()
            if (historyType == "24HOUR") {
                if (listOfHistoryData.timearray.isNotEmpty()) {
                    // The first timestamp goes to the current-date label and the last to the
                    // history-date label, so a series of one point shows the same date in both.
                    binding.tvCurrentPreDate.text = AppConstants.formatDate(listOfHistoryData.timearray[0])
                    binding.tvHistoryPreDate.text = AppConstants.formatDate(listOfHistoryData.timearray[listOfHistoryData.timearray.size - 1])
                }
            }
            if (isLineChartView) {
                getLineChart(listOfHistoryData, mSelectedComponent)
            } else {
                getBarChart(listOfHistoryData, mSelectedComponent)
            }
        }
    }

    private fun onSingleDeviceDataResponse(listOfSingleDeviceData: List<DeviceModel>) {
        Common.dismissLoadingDialog()
        arrayUserSingleDeviceData.clear()
        arrayUserSingleDeviceData.addAll(listOfSingleDeviceData)
        // Only element 0 is read, so the response must hold at least one device; later devices are
        // stored but not displayed.
        setCardData(arrayUserSingleDeviceData[0])
        realTimeDataAdapter.getListOfRealTimeData(arrayUserSingleDeviceData[0].realtimeData)
        Log.e("arrayUserSingle", "Size " + arrayUserSingleDeviceData.size)
    }

    private fun onHistoryLocalResponse(historyResponse: List<HistoryLocalDataModel>) {
        arrayHistoryLocalList.clear()
        arrayHistoryLocalList.addAll(historyResponse)
        arrayCityAverage.clear()
        arrayCityTime.clear()
        // Like the device handler, this uses only the first location's series and average.
        arrayCityAverage.addAll(arrayHistoryLocalList[0].averageArray)
        arrayCityTime.addAll(arrayHistoryLocalList[0].timeArray)
        cityAvgValue = arrayHistoryLocalList[0].avgValue.toString()
        // Runs after the city lists and cityAvgValue are replaced, so the comparison chart gets
        // the new city data.
        loadComparisonChart()
    }

    private fun onDeviceDataErrorCode(status: Int?) {
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
        Common.dismissLoadingDialog()
    }

    private fun onInvalidToken(status: String?) {
        Common.dismissLoadingDialog()
        AppConstants.invalidTokenWOS(requireActivity())
    }

    private fun onHistoryDataErrorCode(status: Int?) {
        Common.dismissLoadingDialog()
        // Clearing the device series leaves no stale points from an earlier response for the next
        // chart build.
        arrayDeviceAverageSecure.clear()
        arrayDeviceTimeSecure.clear()
    }

    private fun onDeviceDataErrorMessage(sessionStatus: String?) {
        Common.dismissLoadingDialog()
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
    }

    // Hides the historical chart when the server reports no records
    private fun onHistoryDataMessage(responseString: String?) {
        // The match is exact and case-sensitive, and any other message leaves the chart views as
        // they are.
        if (responseString == "Records Not Found.") {
            binding.groupHistoricalData.visibility = View.INVISIBLE
            binding.gpHistoricalChart.visibility = View.INVISIBLE
            binding.tvNoHistoricalDataFound.visibility = View.VISIBLE
        }
    }

    private fun onTokenMessage(message: String?) {
        // Only this exact text triggers the token handling, and unlike onInvalidToken this path
        // does not dismiss the loading dialog.
        if (message == "Invalid Token") {
            AppConstants.invalidTokenWOS(requireActivity())
        }
    }

    private fun onRequestThrowable(throwable: Throwable?) {
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
        Common.dismissLoadingDialog()
    }

    private fun onFailureMessage(message: String) {
        Common.dismissLoadingDialog()
        bindingMyDevices.swipeRefreshLayout.isRefreshing = false
        Common.showToast(requireActivity(), message)
    }

    private fun onFilterDataResponse(filterData: List<FilterDataModel>) {
        // Appends without clearing, so each response adds to whatever earlier responses left in
        // the list.
        arrayFilterList.addAll(filterData)
        Common.dismissLoadingDialog()
    }

    /**
     * Keeps two decimals and rounds toward positive infinity, for example 3.141 becomes "3.15" and
     * then 3.15, while -3.141 becomes -3.14.
     */
    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }

    private fun showNoDeviceDialog() {
        try {
            val dialogNoDevice = Dialog(requireContext(), R.style.AppThemeWhite)
            dialogNoDevice.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogNoDevice.window!!.setBackgroundDrawable(
                ColorDrawable(Color.parseColor("#75000000"))
            )
            // The dialog cannot be cancelled, so the close icon is the only way out: it clears the
            // login token, dismisses the dialog and finishes the host activity.
            dialogNoDevice.setCancelable(false)
            val mInflater = LayoutInflater.from(context)
            val mView = mInflater.inflate(R.layout.dialog_no_devices, null)
            dialogNoDevice.setContentView(mView)
            val ivClose = mView.findViewById<ImageView>(R.id.iv_close)
            ivClose.setOnClickListener {
                preference.setLoginToken("")
                dialogNoDevice.dismiss()
                activity?.finish()
            }
            dialogNoDevice.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun spinnerValue() {
        val items = ArrayList<String>()
        for (i in arrayLocationList.indices) {
            // The !! requires every stored location to have a non-null name.
            items.add(arrayLocationList[i].locationName!!)
        }
    }

    /*
     * Shows a user's devices as a tree of groups, floors and rooms, with pickers for the sensor
     * component and the history time range. The search filter walks the full group tree, builds
     * trimmed copies that hold only matching devices, and hands them to the tree adapter. The two
     * popup methods inflate a layout and anchor it under an arrow label. The time picker stores the
     * chosen range in shared fields and then calls callHistoryAPI with the current serialNo and
     * sensorId.
     */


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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(binding.tvAqiDownArrow, -30, 10, Gravity.RIGHT)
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(binding.tvWorkDownArrow, 10, 10, Gravity.RIGHT)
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
            // "Today" maps to "LAST_HOUR" and, like Week and Month, hides groupDates, using
            // INVISIBLE so the layout keeps its space. Its labels use the 24Hrs pattern.
            historyType = "LAST_HOUR"
            mDoRequestForTimeHistory = "24Hrs"
            callHistoryAPI(serialNo,sensorId)
            binding.groupDates.visibility = View.INVISIBLE
            mPopupWindow.dismiss()
        }

        tv24Hrs.setOnClickListener {
            binding.tvWorkDownArrow.text = tv24Hrs.text.toString().trim { it <= ' ' }
            historyType = "24HOUR"
            mDoRequestForTimeHistory = "24Hrs"
            callHistoryAPI(serialNo,sensorId)
            binding.groupDates.visibility = View.VISIBLE
            mPopupWindow.dismiss()
        }

        // Week and month write "7DAYS" and "1MONTH" into both history fields.
        tvWeek.setOnClickListener { onWeekClick(this, tvWeek, mPopupWindow, it) }

        tvMonth.setOnClickListener { onMonthClick(this, tvMonth, mPopupWindow, it) }
    }

    /*
     * Handles choices made in the time-range, device-filter and sorting popups of this fragment. The
     * week and month handlers write the same range key into both history fields, reload history
     * through callHistoryAPI, hide the date group and close the popup. The filter and sorting popups
     * each inflate a layout, show it as a dropdown under an anchor view, fill a RecyclerView adapter
     * and subscribe to its item clicks through autoDispose with compositeDisposable. The bindings,
     * viewTreeGroupsAdapter and serialNo are lateinit, so they must be assigned before any of these
     * run.
     */
    // The time-range popup click handlers, the device filter popup and the device
    // sorting popup.

    private fun onWeekClick(fragment: MyAccountsFragment, tvWeek: TextView, mPopupWindow: PopupWindow, view: View) {
        // The trim predicate drops leading and trailing spaces and control characters, so the
        // label copied from the popup row shows without padding.
        binding.tvWorkDownArrow.text = tvWeek.text.toString().trim { it <= ' ' }
        fragment.historyType = "7DAYS"
        fragment.mDoRequestForTimeHistory = "7DAYS"
        // The range fields are set before this call, so the request uses the newly chosen range.
        callHistoryAPI(serialNo, fragment.sensorId)
        binding.groupDates.visibility = View.INVISIBLE
        mPopupWindow.dismiss()
    }

    private fun onMonthClick(fragment: MyAccountsFragment, tvMonth: TextView, mPopupWindow: PopupWindow, view: View) {
        binding.tvWorkDownArrow.text = tvMonth.text.toString().trim { it <= ' ' }
        fragment.historyType = "1MONTH"
        fragment.mDoRequestForTimeHistory = "1MONTH"
        callHistoryAPI(serialNo, fragment.sensorId)
        binding.groupDates.visibility = View.INVISIBLE
        mPopupWindow.dismiss()
    }

    private fun showFilterPopup(arrayFilterListLocal: List<FilterDataModel>) {
        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.custom_device_filter, null)
        // The final true makes the popup focusable, so it takes key and touch input while it is
        // open.
        val mPopupWindow = PopupWindow(mView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow.contentView = mView
        val d = ColorDrawable(Color.WHITE)
        d.alpha = 250
        // A background drawable is set so that touches outside the focusable popup close it.
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This showAsDropDown overload with a gravity argument needs API 19, so on older
            // devices the popup is not shown.
            mPopupWindow.showAsDropDown(bindingMyDevices.tvParamFilter, 0, 0, Gravity.LEFT)
        }
        // Gives the activity window white at alpha 250 of 255, which is almost opaque.
        requireActivity().window.setBackgroundDrawable(d)
        val rvFilter = mView.findViewById<View>(R.id.rv_filter) as RecyclerView

        rvFilter.layoutManager = LinearLayoutManager(context)
        // Each opening builds a new adapter and replaces the field, and each opening adds one more
        // subscription to compositeDisposable.
        deviceFilterAdapter = DeviceFilterAdapter(requireActivity())
        rvFilter.adapter = deviceFilterAdapter
        deviceFilterAdapter.getListOfRealTimeData(arrayFilterListLocal.toMutableList())
        autoDispose(deviceFilterAdapter.itemClick.subscribe { filter ->
            filterType = filter.sensorName
            // Store the value of the selected sensor on every device that reports it
            val list = arrayMyDevicesItems.map { allDevice ->
                allDevice.realtime.map { realTimeData ->
                    if (realTimeData.sensorname == filterType) {
                        // Only devices that report the chosen sensor are updated. If the filter is
                        // "PM2.5" and a device has a realtime entry with sensorname "PM2.5" and
                        // value 42, it gets 42 and noSensorValue false. Devices without that
                        // sensor keep their earlier values.
                        allDevice.selectedFilterValue = realTimeData.sensorvalue
                        allDevice.noSensorValue = false
                    }
                }
            }
            bindingMyDevices.tvParamFilter.text = filterType
            // Passes the new sensor name to the groups adapter so its rows follow the same filter.
            viewTreeGroupsAdapter.updateFilterType(filterType)
            mPopupWindow.dismiss()
        }, compositeDisposable)
    }

    private fun showSortingPopup() {
        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.custom_device_sorting, null)
        val mPopupWindow = PopupWindow(mView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow.contentView = mView
        val d = ColorDrawable(Color.WHITE)
        d.alpha = 250
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(bindingMyDevices.ivSort, 0, 0, Gravity.LEFT)
        }
        requireActivity().window.setBackgroundDrawable(d)

        val rvSorting = mView.findViewById<View>(R.id.rv_sorting) as RecyclerView

        rvSorting.layoutManager = LinearLayoutManager(context)
        // Kept local, unlike the filter adapter; its list comes from arraySortType, which is empty
        // unless filled elsewhere.
        val deviceSortingAdapter = DeviceSortingAdapter()
        rvSorting.adapter = deviceSortingAdapter
        deviceSortingAdapter.getListOfRealTimeData(arraySortType)
        // Hands the fragment, this popup and the tapped DeviceSortModel to applySortingOption.
        autoDispose(deviceSortingAdapter.itemClick.subscribe { applySortingOption(this@MyAccountsFragment,mPopupWindow,it!!)
        }, compositeDisposable)
    }

    /*
     * Shows the account's groups and the air readings of a chosen nearby location, and lets the user
     * reorder the groups. applySortingOption marks one sort option as chosen and reorders
     * arrayGroupList in place, either by group name or by the reading named in filterType. It then
     * passes the list to viewTreeGroupsAdapter and closes the popup. showPopupNearestLocation lists
     * the names from arrayLocationList in a drop-down. Picking one copies that location's readings
     * into arrayRealTimeData, refreshes indoorOutdoorAdapter, stores the location id and search type
     * before callLocalHistoryAPIs, and rebuilds listOfComponents. Both lateinit adapters must be
     * assigned before either method runs.
     */

    //sort device
    private fun applySortingOption(
            fragment: MyAccountsFragment, mPopupWindow: PopupWindow, sortModel: DeviceSortModel
    ) {
        // Every option is rewritten, so a previous choice is cleared before the new one is
        // flagged.
        fragment.arraySortType.forEach {
            it.optionSelected = it.sortName == sortModel.sortName
        }

        // A sortType other than 1 to 4 leaves the order unchanged, but the popup is still
        // dismissed.
        when (sortModel.sortType) {
            // Z to A by group name
            4 -> {
                // Names are compared in upper case with the default locale, so case is ignored;
                // "beta" and "Alpha" become "BETA" and "ALPHA", giving beta, Alpha here and Alpha,
                // beta for type 3.
                val sortedList = fragment.arrayGroupList.sortedWith { o1, o2 ->
                    (o2.group_name.uppercase(Locale.getDefault())).compareTo(
                            o1.group_name
                                    .uppercase(
                                            Locale
                                                    .getDefault()
                                    )
                    )
                }

                // Clearing and refilling keeps the same list object, so every holder of
                // arrayGroupList sees the new order.
                fragment.arrayGroupList.clear()
                fragment.arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }

            // A to Z by group name
            3 -> {
                val sortedList = fragment.arrayGroupList.sortedWith { o1, o2 ->
                    (o1.group_name.uppercase(Locale.getDefault())).compareTo(
                            o2.group_name
                                    .uppercase(
                                            Locale
                                                    .getDefault()
                                    )
                    )
                }

                fragment.arrayGroupList.clear()
                fragment.arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }

            // high to low by the filtered sensor value
            1 -> {
                // Copies the filterType reading into sensorValue; if several realtime entries
                // match, the last one wins, and groups with no match or no realtime entries keep
                // their earlier sensorValue.
                arrayGroupList.forEach { groupModel ->
                    if (groupModel.realtime.isNotEmpty()) {
                        groupModel.realtime.forEach { realtimeModel ->
                            if (realtimeModel.sensorname == filterType) groupModel.sensorValue =
                                realtimeModel.sensorvalue
                        }
                    }
                }
                // compareValues ranks null below any value, so with o2 first the order is
                // descending and nulls go last: 40, null, 120 becomes 120, 40, null.
                val sortedList = arrayGroupList.sortedWith { o1, o2 ->
                    compareValues(o2.sensorValue, o1.sensorValue)
                }
                arrayGroupList.clear()
                arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }

            // low to high by the filtered sensor value
            2 -> {
                arrayGroupList.forEach { groupModel ->
                    if (groupModel.realtime.isNotEmpty()) {
                        groupModel.realtime.forEach { realtimeModel ->
                            if (realtimeModel.sensorname == filterType) groupModel.sensorValue =
                                realtimeModel.sensorvalue!!
                        }
                    }
                }
                // Ascending order with o1 first: 40, null, 120 becomes null, 40, 120.
                val sortedList = arrayGroupList.sortedWith { o1, o2 ->
                    compareValues(o1.sensorValue, o2.sensorValue)
                }
                arrayGroupList.clear()
                arrayGroupList.addAll(sortedList)
                fragment.viewTreeGroupsAdapter.getListOfRealTimeData(fragment.arrayGroupList)
            }
        }

        mPopupWindow.dismiss()
    }

    private fun showPopupNearestLocation() {
        val mLayoutInflater = LayoutInflater.from(activity)
        val mView = mLayoutInflater.inflate(R.layout.dialog_nearest_location, null)
        // The popup is focusable and sized to its content.
        val mPopupWindow = PopupWindow(mView, WRAP_CONTENT, WRAP_CONTENT, true)
        mPopupWindow.contentView = mView
        val d = ColorDrawable(Color.WHITE)
        // Alpha 250 of 255 gives a nearly opaque white, which replaces the activity window
        // background once the popup opens.
        d.alpha = 250

        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        // The showAsDropDown overload with a gravity argument needs API 19, so below KITKAT the
        // popup is never shown, although its list is still filled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            mPopupWindow.showAsDropDown(binding.tvNestestDeviceSelect, 10, 10, Gravity.LEFT)
        requireActivity().window.setBackgroundDrawable(d)


        val rvNearestLocation = mView.findViewById<View>(R.id.rv_nearest_location) as RecyclerView
        rvNearestLocation.layoutManager = LinearLayoutManager(context)
        val nearestLocationAdapter = NearestLocationAdapter()
        rvNearestLocation.adapter = nearestLocationAdapter

        val items = arrayListOf<String>()
        // Names keep the order of arrayLocationList, and a click is mapped back to its location by
        // name only.
        for (item in arrayLocationList) {
            items.add(item.locationName!!)
        }

        nearestLocationAdapter.getListOfRealTimeData(items)
        nearestLocationAdapter.itemClick.subscribe {
            binding.tvNestestDeviceSelect.text = it

            selectedNearestLocation = it
            val size = arrayLocationList.size
            for (i in 0 until size) {
                // The match is exact and case-sensitive. Every location with that name is handled,
                // so with duplicate names the last one sets locationid and searchtype.
                if (arrayLocationList[i].locationName.equals(selectedNearestLocation, false)) {
                    listOfNearestLocation.apply {
                        clear()
                        addAll(arrayLocationList[i].airComponentsList)
                    }

                    val sizeRT = arrayRealTimeData.size
                    // Each realtime entry whose sensorname matches a component of the picked
                    // location takes that component's sensorData as a double, so "35" becomes
                    // 35.0. Entries with no match keep their old nearestSensorvalue.
                    for (r in 0 until sizeRT) {
                        if (listOfNearestLocation.isNotEmpty()) {
                            val sizeNL = listOfNearestLocation.size


                            for (n in 0 until sizeNL) {
                                if (arrayRealTimeData[r].sensorname.equals(listOfNearestLocation[n].sensorname, false)) {
                                    arrayRealTimeData[r].nearestSensorvalue =
                                        listOfNearestLocation[n].sensorData!!.toDouble()
                                }
                            }

                        }
                    }

                    indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.indoorOutdoorReadings(arrayRealTimeData))
                    // The history call reads locationid and searchtype, so both are assigned
                    // first.
                    locationid = arrayLocationList[i].locationId!!
                    searchtype = arrayLocationList[i].searchType
                    callLocalHistoryAPIs()
                }
            }

            // The adapter is refreshed again here, even when no location name matched.
            indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.indoorOutdoorReadings(arrayRealTimeData))

            // component ids of the first location in the list
            listOfComponents.clear()
            // Always uses the first location, not the picked one, so arrayLocationList must hold
            // at least one entry when an item is clicked.
            val firstLocation = arrayLocationList[0]
            val componentCount = firstLocation.airComponentsList.size
            for (ii in 0 until componentCount) {
                listOfComponents.add(firstLocation.airComponentsList[ii].senDevId!!)
            }


            // The popup closes only after the adapters and fields are updated. The subscription is
            // added to compositeDisposable and is released along with it.
            mPopupWindow.dismiss()
        }.autoDispose(compositeDisposable)
    }

    /*
     * Shows a tree of device groups next to indoor/outdoor and real-time sensor lists, all fed from
     * the shared, mutable arrayGroupList. setupGroupData builds the three adapters and sets the first
     * group's expand and select flags. It then picks a starting device, sets serialNo, and calls the
     * history and single-device requests for it. Rx click streams from the tree and the real-time grid
     * then change the group flags, serialNo and the parameter label, and request data again. Every
     * subscription is tied to compositeDisposable through autoDispose.
     */

    // Builds the group tree, the indoor/outdoor and real-time data lists, and handles their clicks.
    private fun setupGroupData() {

        bindingMyDevices.rvMyDevices.layoutManager = LinearLayoutManager(context)
        viewTreeGroupsAdapter = ViewTreeGroupsAdapter()
        bindingMyDevices.rvMyDevices.adapter = viewTreeGroupsAdapter

        binding.rvIndoorOutdoor.layoutManager = LinearLayoutManager(context)
        indoorOutdoorAdapter = IndoorOutdoorAdapter(requireActivity())
        binding.rvIndoorOutdoor.adapter = indoorOutdoorAdapter

        // Only the first group can start expanded, and only when its name matches exactly.
        if (arrayGroupList[0].group_name == "Other Devices") {
            arrayGroupList[0].isExpanded = true
        }

        for (i in 0 until arrayGroupList.size) {

            // Marks the first group selected and collapses all of its floors and rooms, so the
            // tree opens folded below group level.
            arrayGroupList[0].groupSelected = true

            if (arrayGroupList[0].floorlist.isNotEmpty()) {
                arrayGroupList[0].floorlist.map { floor ->
                    floor.isExpanded = false
                    if (floor.listOfRoom.isNotEmpty()) {
                        floor.listOfRoom.map { rooms ->
                            rooms.isExpanded = false
                        }
                    }
                }
            }
        }
        // Hands the prepared flags to the adapter; later changes reach the screen only through
        // further calls to this method.
        viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)

        //Click on a group in the tree
        var change = false
        // For group_id "0" the value sent is "0"; otherwise it is the rounded sensorvalue of the
        // group's first realtime reading. That value is not null-checked and the list is indexed
        // at 0 without a size check.
        viewTreeGroupsAdapter.itemClick.subscribe { selectedHotel ->

            if (selectedHotel.group_id == "0") {
                mCallback!!.communicate(
                    selectedHotel.group_name,
                    "0",
                    onlineDevices.toString(),
                    offlineDevices.toString(),
                    totalDevices.toString()
                )
            } else {
                mCallback!!.communicate(
                    selectedHotel.group_name,
                    roundOffDecimal(selectedHotel.realtime[0].sensorvalue!!).toString(),
                    onlineDevices.toString(),
                    offlineDevices.toString(),
                    totalDevices.toString()
                )
            }

            Common.printlog("viewTreeGroupsAdapter", "Position==>${selectedHotel.selectedPosition}")
            // In a single pass the clicked group is marked selected and every other group is
            // cleared. The clicked group's expansion toggles once for a non-empty floorlist and
            // once for a non-empty listOfDevices.
            arrayGroupList.map { listHotel ->
                if (listHotel.group_id == selectedHotel.group_id) {
                    listHotel.groupSelected = true

                    if (listHotel.floorlist.isNotEmpty()) {
                        change = true
                        if (listHotel.isExpanded) {
                            listHotel.isExpanded = false
                        } else {
                            listHotel.isExpanded = true
                        }
                    }
                    if (listHotel.listOfDevices.isNotEmpty()) {
                        change = true
                        if (listHotel.isExpanded) {
                            listHotel.isExpanded = false
                        } else {
                            listHotel.isExpanded = true
                        }
                    }
                } else {
                    listHotel.groupSelected = false
                }
            }

            if (change) {
                viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)
            }

        }.autoDispose(compositeDisposable)

        // A room click expands every group but marks only the group with the matching group_id as
        // selected.
        viewTreeGroupsAdapter.itemClickRoom.subscribe { selectedGroup ->
            arrayGroupList.map { listHotel ->
                if (listHotel.group_id == selectedGroup.group_id) {
                    listHotel.groupSelected = true
                    listHotel.isExpanded = true
                } else {
                    listHotel.isExpanded = true
                    listHotel.groupSelected = false
                }
            }
            viewTreeGroupsAdapter.getMyGroupList(arrayGroupList)
        }.autoDispose(compositeDisposable)

        // A device click reloads both sensor lists from that device's readings and makes it the
        // current serialNo. It keeps the last chosen parameter, or falls back to AQI with sensor
        // "1".
        viewTreeGroupsAdapter.itemClickSelectedDevice.subscribe { selectedDevice ->
            indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.indoorOutdoorReadings(selectedDevice.realtime))
            realTimeDataAdapter.getListOfRealTimeData(selectedDevice.realtime)
            serialNo = selectedDevice.deviceID
            if (selectedParam.isNotEmpty()) {
                selectedParam.let { Common.printlog("sensorid", sensorId) }
                bindingMyDevices.tvParamFilter.text = selectedParam
                callHistoryAPI(serialNo, sensorId)
                callUserSingleDevicesAPIs(serialNo)
            } else {
                bindingMyDevices.tvParamFilter.text = "AQI"
                selectedParam = "AQI"
                sensorId = "1"
                callHistoryAPI(serialNo, sensorId)
                callUserSingleDevicesAPIs(serialNo)
            }
        }.autoDispose(compositeDisposable)

        // Starting device, in priority order: the first floor's first device, then the first
        // room's first device on that floor, then the group's own first device. The first case
        // fills only arrayAddDevicesItems and does not load any readings.
        if (arrayGroupList.isNotEmpty()) {
            if (arrayGroupList[0].floorlist.isNotEmpty()) {
                if (arrayGroupList[0].floorlist[0].listOfDevices.isNotEmpty()) {
                    serialNo = arrayGroupList[0].floorlist[0].listOfDevices[0].deviceID
                    arrayAddDevicesItems.clear()
                    arrayAddDevicesItems.addAll(arrayGroupList[0].floorlist[0].listOfDevices)
                } else {
                    if (arrayGroupList[0].floorlist[0].listOfRoom.isNotEmpty()) {
                        if (arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices.isNotEmpty()) {
                            serialNo =
                                arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices[0].deviceID
                            indoorOutdoorAdapter.getListOfIndoorOutdoorData(
                                AppConstants.indoorOutdoorReadings(
                                    arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices[0].realtime
                                )
                            )
                            arrayRealTimeData.clear()
                            arrayRealTimeData.addAll(arrayGroupList[0].floorlist[0].listOfRoom[0].listOfDevices[0].realtime)
                        }
                    }
                }
            } else {
                if (arrayGroupList[0].listOfDevices.isNotEmpty()) {
                    serialNo = arrayGroupList[0].listOfDevices[0].deviceID
                    indoorOutdoorAdapter.getListOfIndoorOutdoorData(
                        AppConstants.indoorOutdoorReadings(
                            arrayGroupList[0].listOfDevices[0].realtime
                        )
                    )
                    arrayRealTimeData.clear()
                    arrayRealTimeData.addAll(arrayGroupList[0].listOfDevices[0].realtime)
                }
            }
        }

        // Clears the parameter so that the first device click after setup takes the AQI and "1"
        // fallback.
        selectedParam = ""
        //Initially fetched first data from group
        callHistoryAPI(serialNo, sensorId)
        callUserSingleDevicesAPIs(serialNo)

        bindingMyDevices.tvParamFilter.text = getString(R.string.aqi)

        // The grid shows three tiles per row. The adapter is created after the device click
        // subscription that uses it, which works because clicks can only arrive once setup has
        // finished.
        binding.rvRealTimeData.layoutManager = GridLayoutManager(context, 3)
        realTimeDataAdapter = RealTimeDataAdapter(requireActivity())
        binding.rvRealTimeData.adapter = realTimeDataAdapter
        realTimeDataAdapter.getListOfRealTimeData(arrayRealTimeData)

        // The local sensorId shadows the field, so a tile click changes only the label and this
        // request. The field sensorId and selectedParam keep their old values for the next device
        // click.
        realTimeDataAdapter.itemClick.subscribe { realtimeData ->
            val sensorId = realtimeData.sensorid.toString()
            sensorId.let { Common.printlog("sensorid", it) }
            bindingMyDevices.tvParamFilter.text = realtimeData.sensorname
            callHistoryAPI(serialNo, sensorId)
            callUserSingleDevicesAPIs(serialNo)
        }.autoDispose(compositeDisposable)
    }

    /*
     * Shows a line chart that compares a selected device's readings with readings for a nearest
     * location, and reacts to device and sensor choices made in a group list. Picking a device sends
     * its realtime buffer to the indoor/outdoor adapter and calls the history and single-device APIs.
     * Picking a parameter swaps the sensor id and calls history again. loadComparisonChart turns four
     * parallel string lists (device averages and times, city averages and times) into chart entries
     * and hands them to getLineChartDataComparison, which styles the chart and attaches the data.
     * serialNo, sensorId and those four lists are the state these steps share.
     */
    /**
     * The binding and the adapter are lateinit, so both must be assigned before any selection or chart
     * method runs.
     */

    // Called when a device is picked in the group list
    private fun onGroupDeviceSelected(selectedDevice: AddDevicesModel) {

        Common.printlog("itemClickSelectedDevice", "===>$selectedDevice")
        indoorOutdoorAdapter.getListOfIndoorOutdoorData(
            AppConstants.indoorOutdoorReadings(
                sBuffer = selectedDevice.realtime
            )
        )

        serialNo = selectedDevice.deviceID
        // Clears the parameter name when the device changes, while sensorId is left as it was.
        selectedParam = ""
        callHistoryAPI(
            serialNo, sensorId
        )
        callUserSingleDevicesAPIs(serialNo)
    }

    // Called when a sensor parameter is picked in the group list
    private fun onGroupParameterSelected(realtimeData: RealTimeDataModel) {
        // The !! throws if the picked model has no sensor name.
        selectedParam = realtimeData.sensorname!!
        sensorId = realtimeData.sensorid.toString()
        callHistoryAPI(serialNo, sensorId)

    }

    private fun loadComparisonChart() {
        // The lists are reversed in place, so their stored order changes on every call.
        // Afterwards, index 0 holds what was the last element.
        arrayDeviceAverageSecure.reverse()
        arrayDeviceTimeSecure.reverse()
        arrayCityAverage.reverse()
        arrayCityTime.reverse()
        val entriesChartComparator = java.util.ArrayList<Entry>()
        val entriesCityComparator = java.util.ArrayList<Entry>()
        val xVals = java.util.ArrayList<String>()
        // min decides which list size bounds the loops below. In both branches the loop runs over
        // the shorter of the device and city lists, and over the device list when the sizes are
        // equal.
        val min = getMinimum()
        if (arrayCityTime.isNotEmpty()) {
            // The date labels come only from the two ends of the reversed city time list. They are
            // left unchanged when that list is empty.
            binding.tvIoPreDate?.setText(AppConstants.formatDate(arrayCityTime.get(0)))//first date
            binding.tvIoCurDate?.setText(AppConstants.formatDate(arrayCityTime[arrayCityTime.size - 1]))// last date
        }
        var i = 0
        if (arrayDeviceAverageSecure.size > 0) {
            if (min == 1) {
                // Example: the device has 3 points and the city has 5, so min is 1. i runs 0..2,
                // giving 3 device entries, 3 x labels, and city entries only for j 0..2.
                while (i < arrayDeviceAverageSecure.size) {
                    if (arrayDeviceTimeSecure[i].isNotEmpty()) {
                        // An entry with an empty timestamp is skipped, but the x index is still i,
                        // not a running count.
                        entriesChartComparator.add(
                            Entry(
                                arrayDeviceAverageSecure[i].toFloat(),
                                i, arrayDeviceAverageSecure[i]
                            )
                        )
                        xVals.add(customChartDate(arrayDeviceTimeSecure[i])!!)
                    }
                    i++;
                }
                for (j in arrayDeviceAverageSecure.indices) {
                    if (!(arrayCityTime.get(j).isEmpty() || arrayCityTime.get(j).length == 0)) {
                        entriesCityComparator.add(
                            Entry(
                                arrayCityAverage[j].toFloat(),
                                j, arrayCityAverage[j]
                            )
                        )
                    }
                }
            } else if (min == 2) {
                // Example: the device has 5 points and the city has 3, so min is 2. i runs 0..2
                // over the city size while reading the device lists, so only the first 3 device
                // points are plotted.
                while (i < arrayCityAverage.size) {
                    if (arrayDeviceTimeSecure[i].isNotEmpty()) {
                        entriesChartComparator.add(
                            Entry(
                                arrayDeviceAverageSecure[i].toFloat(),
                                i, arrayDeviceAverageSecure[i]
                            )
                        )
                        xVals.add(customChartDate(arrayDeviceTimeSecure[i])!!)
                    }
                    i++;
                }
                for (j in arrayCityAverage.indices) {
                    if (!(arrayCityTime.get(j).isEmpty() || arrayCityTime.get(j).length == 0)) {
                        entriesCityComparator.add(
                            Entry(
                                arrayCityAverage[j].toFloat(),
                                j, arrayCityAverage[j]
                            )
                        )
                    }
                }
            }
        } else {
            // With no device data, only city entries are built, and the city's own times supply
            // the x labels.
            for (j in arrayCityAverage.indices) {
                if (!(arrayCityTime.get(j).isEmpty() || arrayCityTime.get(j).length == 0)) {
                    entriesCityComparator.add(
                        Entry(
                            arrayCityAverage[j].toFloat(),
                            j, arrayCityAverage[j]
                        )
                    )
                    xVals.add(customChartDate(arrayCityTime[j])!!)
                }
            }
        }
        val setChartdata: MyLineDataSet
        val setCitydata: MyLineDataSet
        val mProgressLineData: LineData
        val listCharts = ArrayList<ListCustomLineChartData>()
        val colorIndoor = ContextCompat.getColor(requireContext(), R.color.color_indoor_line)
        val colorOutdoor = ContextCompat.getColor(requireContext(), R.color.color_outdoor_line)
        // The chart has two series when the device produced at least one entry. Otherwise only the
        // city series is drawn.
        if (entriesChartComparator.size > 0) {
            setChartdata = MyLineDataSet(
                entriesChartComparator,
                "A", "A", ""
            )
            setColorSet()
            // The device line takes the indoor colour. This matches the first entry of the colour
            // list built in getLineChartDataComparison.
            setChartdata.color = colorIndoor
            setChartdata.setDrawCubic(true)
            setChartdata.setDrawCircles(false)
            setChartdata.setDrawValues(false)
            setChartdata.lineWidth = 2f
            setChartdata.setDrawHighlightIndicators(false)
            setCitydata = MyLineDataSet(
                entriesCityComparator,
                "B", "B", ""
            )
            setCitydata.color = colorOutdoor
            setCitydata.setDrawCubic(true)
            setCitydata.setDrawCircles(false)
            setCitydata.setDrawValues(false)
            setCitydata.lineWidth = 2f
            setCitydata.setDrawHighlightIndicators(false)
            // The device set is added first and the city set second, the same order as the colours
            // and legend texts.
            val lineDataSets: ArrayList<ILineDataSet> = ArrayList()
            lineDataSets.add(setChartdata)
            lineDataSets.add(setCitydata)
            mProgressLineData = LineData(xVals, lineDataSets)
            mProgressLineData.setValueTextSize(10f)
            // Both list items share one LineData. getLineChartDataComparison reads only index 0,
            // so the marker shows device averages and times.
            listCharts.add(
                ListCustomLineChartData(
                    mProgressLineData,
                    "0",
                    "0",
                    "",
                    arrayDeviceAverageSecure,
                    arrayDeviceTimeSecure
                )
            )
            listCharts.add(
                ListCustomLineChartData(
                    mProgressLineData,
                    "0",
                    "0",
                    "",
                    arrayCityAverage,
                    arrayCityTime
                )
            )
            getLineChartDataComparison(listCharts)
        } else {
            // City-only chart. Its single list item makes the marker use city averages and times.
            setCitydata = MyLineDataSet(
                entriesCityComparator,
                "B", "B", ""
            )
            setCitydata.color = colorOutdoor
            setCitydata.setDrawCubic(true)
            setCitydata.setDrawCircles(false)
            setCitydata.setDrawValues(false)
            setCitydata.lineWidth = 2f
            setCitydata.setDrawHighlightIndicators(false)
            val lineDataSets: ArrayList<ILineDataSet> = ArrayList()
            lineDataSets.add(setCitydata)
            mProgressLineData = LineData(
                xVals, lineDataSets
            )
            mProgressLineData.setValueTextSize(10f)
            listCharts.add(
                ListCustomLineChartData(
                    mProgressLineData,
                    "0",
                    "0",
                    "",
                    arrayCityAverage,
                    arrayCityTime
                )
            )
            getLineChartDataComparison(listCharts)
        }
    }

    // 1 when the device has no more points than the city, 2 when it has more
    private fun getMinimum(): Int {
        // Starting at 1 means equal sizes also give 1.
        var min = 1
        if (arrayDeviceAverageSecure.size < arrayCityAverage.size) {
            min = 1
        } else if (arrayDeviceAverageSecure.size > arrayCityAverage.size) {
            min = 2
        }
        return min
    }

    private fun getLineChartDataComparison(arrayData: ArrayList<ListCustomLineChartData>) {
        // Only the first item is used: its LineData goes to the chart, and its two lists feed the
        // marker view.
        val data = arrayData[0]
        val colorArray = java.util.ArrayList<Int?>()
        colorArray.add(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_indoor_line
            )
        )
        colorArray.add(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_outdoor_line
            )
        )
        val colorName = java.util.ArrayList<String>()
        colorName.add(selectedDeviceName)
        colorName.add(selectedNearestLocation!!)


        // These text views show the line names instead of the chart's own legend, which is
        // disabled below.
        binding.tvIndoorLedgend?.setText(selectedDeviceName)
        binding.tvOutdoorLedgend?.setText(selectedNearestLocation!!)
        val chartLegend = binding.chartAqiLineIndoorOutdoor.legend

        // The marker is built from the same lists the entries came from, so it is indexed like the
        // entries.
        val mv = ChartMarkerView(
            requireContext(),
            data.averageList,
            data.timeList
        )
        binding.chartAqiLineIndoorOutdoor.setMarkerView(mv)


        binding.chartAqiLineIndoorOutdoor.xAxis.textSize = 12f

        binding.chartAqiLineIndoorOutdoor.xAxis.position = XAxis.XAxisPosition.BOTTOM

        binding.chartAqiLineIndoorOutdoor.xAxis.setAvoidFirstLastClipping(true)


        binding.chartAqiLineIndoorOutdoor.xAxis.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.location_dashboard_text_light)
        )
        chartLegend.isEnabled = false
        binding.chartAqiLineIndoorOutdoor.setDescription("")
        binding.chartAqiLineIndoorOutdoor.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        binding.chartAqiLineIndoorOutdoor.setDrawGridBackground(false)
        binding.chartAqiLineIndoorOutdoor.axisLeft.setDrawLabels(true)
        binding.chartAqiLineIndoorOutdoor.axisLeft.setDrawGridLines(true)
        binding.chartAqiLineIndoorOutdoor.axisLeft.axisMinValue = 0f
        // The y axis runs from 0 to 50 above the highest plotted value. For example, a yMax of 120
        // gives a range of 0 to 170, leaving room above the curve.
        binding.chartAqiLineIndoorOutdoor.axisLeft.axisMaxValue = (data.chartData.yMax + 50f)

        binding.chartAqiLineIndoorOutdoor.xAxis.setDrawLabels(true)
        binding.chartAqiLineIndoorOutdoor.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chartAqiLineIndoorOutdoor.axisRight.setDrawLabels(false)
        binding.chartAqiLineIndoorOutdoor.axisRight.setDrawGridLines(false)
        binding.chartAqiLineIndoorOutdoor.isHighlightPerDragEnabled = true
        binding.chartAqiLineIndoorOutdoor.setHighlightPerTapEnabled(true)

        binding.chartAqiLineIndoorOutdoor.setPinchZoom(true)
        binding.chartAqiLineIndoorOutdoor.setDoubleTapToZoomEnabled(false)
        binding.chartAqiLineIndoorOutdoor.setScaleEnabled(true)
        // The data is set after all axis and touch settings. invalidate then redraws,
        // animateX(700) draws the lines in over 700 ms, and the chart is made visible only at the
        // end.
        binding.chartAqiLineIndoorOutdoor.data = data.chartData
        binding.chartAqiLineIndoorOutdoor.invalidate()
        binding.chartAqiLineIndoorOutdoor.animateX(700)
        binding.chartAqiLineIndoorOutdoor.visibility = View.VISIBLE
    }

    /*
     * Builds history charts for whichever sensor the user picks. componentId looks up the picked name
     * in the cached real-time list, stores that sensor's id, updates the label and requests history
     * for serialNo. A history result becomes either a line chart or a bar chart. Both builders reverse
     * the value and time arrays, make one entry per parseable point with a date label, and note where
     * the min and max occur. A palette is chosen from the sensor name. The built chart data is then
     * packed with min, max, the time-range key and the reversed lists, and handed on.
     */


    /**
     * Picks the palette for a sensor name. Both Celsius and Fahrenheit names get the same eight
     * temperature bands. For example, "temp(fer)" upper-cases to "TEMP(FER)" and takes the second
     * branch. Any name not matched falls to the six-colour scale.
     */
    private fun setColorSet(strGraphParameter: String) {
        Common.printlog("setColorSet===strGraphParameter", strGraphParameter)
        // Names are matched case-insensitively; the short keys "t" and "h" are matched exactly
        val upperParameter = strGraphParameter.uppercase(Locale.getDefault())
        when {
            upperParameter == "TEMP" || upperParameter == "TEMP(CEL)" -> colorsSet = intArrayOf(
                ContextCompat.getColor(requireActivity(), R.color.TEMP_min30_min20),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_min19_min10),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_min9_0),

                ContextCompat.getColor(requireActivity(), R.color.TEMP_1_10),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_11_20),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_21_30),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_31_40),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_41)
            )

            // "t" is compared against the original string, so an upper-case "T" does not match
            // here and gets the six-colour palette.
            upperParameter == "TEMP(FER)" || strGraphParameter == "t" -> colorsSet = intArrayOf(
                ContextCompat.getColor(requireActivity(), R.color.TEMP_min30_min20),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_min19_min10),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_min9_0),

                ContextCompat.getColor(requireActivity(), R.color.TEMP_1_10),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_11_20),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_21_30),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_31_40),
                ContextCompat.getColor(requireActivity(), R.color.TEMP_41)
            )

            // The short key "h" is also compared case-sensitively, while "humidity" and "hum"
            // match in any case.
            upperParameter == "HUMIDITY" || upperParameter == "HUM" || strGraphParameter == "h" -> colorsSet = intArrayOf(
                ContextCompat.getColor(requireActivity(), R.color.HUM_0_25),
                ContextCompat.getColor(requireActivity(), R.color.HUM_25_40),
                ContextCompat.getColor(requireActivity(), R.color.HUM_40_55),
                ContextCompat.getColor(requireActivity(), R.color.HUM_56_60),
                ContextCompat.getColor(requireActivity(), R.color.HUM_61_65),
                ContextCompat.getColor(requireActivity(), R.color.HUM_66_70),
                ContextCompat.getColor(requireActivity(), R.color.HUM_71_75),
                ContextCompat.getColor(requireActivity(), R.color.HUM_76)
            )
            else -> {
                colorsSet =
                    intArrayOf(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.location_dashboard_brand_good
                        ),
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.location_dashboard_brand_moderate
                        ),
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.location_dashboard_brand_poor
                        ),

                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.location_dashboard_brand_unhealthy
                        ),
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.location_dashboard_brand_severe
                        ),
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.location_dashboard_brand_hazardous
                        )
                    )
            }
        }
    }

    /**
     * Returns the colour that AppConstants gives for this parameter and value. Color.parseColor
     * throws IllegalArgumentException if the returned string is not a colour it can parse.
     */
    private fun getMinMaxColor(minMaxParam: String, value: String): Int {
        val strColor = AppConstants.findRangeColorLOGIN(minMaxParam, value, isPPM)
        return Color.parseColor(strColor)
    }


    /**
     * Matches the chosen name exactly and case-sensitively against each cached sensorname; a null
     * sensorname never matches. Only the first match is used, because the loop breaks after it. No
     * history request is made when nothing matches.
     */
    override fun componentId(componentId: String) {
        for (i in 0 until arrayRealTimeData.size) {
            val item = arrayRealTimeData[i]
            val sensorName = item.sensorname

            if (componentId.equals(sensorName, ignoreCase = false)) {
                sensorId = arrayRealTimeData[i].sensorid.toString()
                selectedParam = ""
                binding.tvAqiDownArrow.text = componentId
                // serialNo must already be set here, or the lateinit access throws.
                callHistoryAPI(serialNo, sensorId)
                break
            }
        }

    }

    /**
     * Builds line-chart data from a history result and passes it to getLineChartData; nothing
     * happens when avrangearray is empty.
     */
    private fun getLineChart(arrayChartData: HistoryDataModel, component: RealTimeDataModel) {
        val entries = ArrayList<Entry>()
        val actualDataValueList: MutableList<String> = ArrayList()
        val actualDataTimeList: MutableList<String> = ArrayList()

        actualDataValueList.addAll(arrayChartData.avrangearray)
        actualDataTimeList.addAll(arrayChartData.timearray)

        // Both lists are reversed together so each value keeps the same index as its timestamp.
        actualDataValueList.reverse()
        actualDataTimeList.reverse()

        if (actualDataValueList.isNotEmpty()) {
            val xVals = ArrayList<String>()
            var count = 0
            val colors = ArrayList<Int>()
            var mindate = 0
            var maxdate = 0

            // A point whose value does not parse as a float, or that has no matching time entry,
            // throws inside the try. It is logged and skipped, and later points are still
            // processed.
            for ((index, value) in actualDataValueList.withIndex()) {
                try {
                    if (value != null && !actualDataTimeList[index].isEmpty()) {
                        // The x position is the list index, and the raw string is kept as the
                        // entry's data.
                        entries.add(Entry(value.toFloat(), index, value))
                        val strDate = customChartDate(actualDataTimeList[index])
                        xVals.add(strDate!!)
                        colors.add(
                            ContextCompat.getColor(
                                requireContext(),
                                getCircleColor(actualDataValueList[index].toFloat())
                            )
                        )
                        // Because the loop keeps going, the last index equal to max or min wins.
                        // For example, reversed values ["5","9","9"] with max 9 give maxdate = 2.
                        // If no value equals max or min exactly, or either is null, the position
                        // stays 0.
                        count = index

                        val numericValue = actualDataValueList[index].toFloat()
                        // This compares exact floats, so "9.0" and 9 match but a rounded max would
                        // not.
                        if (numericValue == arrayChartData.max?.toFloat()) {
                            maxdate = count
                        }
                        if (numericValue == arrayChartData.min?.toFloat()) {
                            mindate = count
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }

            // Receives the reversed time list, so both positions count from the start of the
            // reversed order.
            setBestWorstDate(actualDataTimeList, maxdate, mindate)
            val set1 = MyLineDataSet(
                entries,
                "",
                component.sensorname!!,
                component.unit!!
            ) // add entries to dataset
            val finalColor = ContextCompat.getColor(requireContext(), R.color.black)
            // Refreshes colorsSet for this sensor; the line's colour itself is fixed to black just
            // above.
            setColorSet(component.sensorname!!)
            set1.color = finalColor
            set1.lineWidth = 2f
            set1.valueTextSize = 9f
            set1.circleRadius = 3f
            set1.setDrawValues(false)
            set1.setDrawCubic(true)
            set1.setDrawCircleHole(false)
            // One colour per point, in the same order as the entries, so each dot is shaded by its
            // own value.
            set1.circleColors = colors
            set1.setDrawFilled(true)

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the datasets

            // create a data object with the data sets
            val data = LineData(xVals, dataSets)
            // This size applies to every data set in data, replacing the 9f set on set1, and
            // values are not drawn anyway.
            data.setValueTextSize(5f)

            val lineChartList = ArrayList<ListCustomLineChartData>()
            lineChartList.add(
                ListCustomLineChartData(
                    data,
                    arrayChartData.min.toString(),
                    arrayChartData.max.toString(),
                    mDoRequestForTimeHistory, actualDataValueList, actualDataTimeList
                )
            )
            getLineChartData(lineChartList, component)

        }
    }


    /**
     * Builds bar-chart data in the same way as getLineChart, but bar colours come from
     * setColorSetNew over all reversed values rather than one colour per point added.
     */
    private fun getBarChart(arrayChartData: HistoryDataModel, component: RealTimeDataModel) {
        val entries = ArrayList<BarEntry>()
        val actualDataValueList: MutableList<String> = ArrayList()
        val actualDataTimeList: MutableList<String> = ArrayList()

        actualDataValueList.addAll(arrayChartData.avrangearray)
        actualDataTimeList.addAll(arrayChartData.timearray)

        // Reversed together so each value stays aligned with its time.
        actualDataValueList.reverse()
        actualDataTimeList.reverse()

        if (actualDataValueList.isNotEmpty()) {
            val xVals = ArrayList<String?>()
            var count = 0
            var mindate = 0
            var maxdate = 0

            for ((index, value) in actualDataValueList.withIndex()) {
                try {
                    if (value != null && !actualDataTimeList[index].isEmpty()) {
                        entries.add(
                            BarEntry(
                                value.toFloat(),
                                index,
                                value
                            )
                        )
                        val strDate =
                            customChartDate(actualDataTimeList[index])
                        // The label list allows nulls here, so a null date label is added without
                        // throwing.
                        xVals.add(strDate)
                        count = index

                        val numericValue = actualDataValueList[index].toFloat()
                        // As in the line chart, the last exact match sets each position, and the
                        // default is 0.
                        if (numericValue == arrayChartData.max?.toFloat()) {
                            maxdate = count
                        }

                        if (numericValue == arrayChartData.min?.toFloat()) {
                            mindate = count
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }

            }
            setBestWorstDate(actualDataTimeList, maxdate, mindate)
            val set1 = BarDataSet(
                entries,
                ""
            ) // add entries to dataset
            setColorSet(component.sensorname!!)
            // Fills colorsSetNew from the full reversed value list, including points the loop
            // skipped.
            setColorSetNew(actualDataValueList)

            set1.setColors(colorsSetNew)

            set1.barSpacePercent = 50f
            set1.valueTextSize = 9f
            set1.setDrawValues(false)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1) // add the datasets

            // create a data object with the data sets
            var data = BarData(xVals, dataSets)
            // This applies to all bar data sets and replaces the 9f set on set1.
            data.setValueTextSize(10f)

            var barChartList = ArrayList<ListCustomBarChartData>()
            // min and max are sent as text, so a null min or max arrives as "null".
            barChartList.add(ListCustomBarChartData(
                data,
                arrayChartData.min.toString(),
                arrayChartData.max.toString(),
                mDoRequestForTimeHistory,
                actualDataValueList,
                actualDataTimeList
            ))

            getBarChartData(barChartList, component)

        }

    }

    /*
     * Chooses chart colours for one selected sensor reading inside a fragment. setColorSetNew reads
     * the sensor name from mSelectedComponent and walks a nested chain of case-insensitive name
     * checks. It stores the result in two fields: colorsSet1, a fixed legend palette for the whole
     * sensor type, and colorsSetNew, one colour for each entry of the averages passed in, in the same
     * order. Each per-value colour comes from an AppConstants lookup paired with that palette, and the
     * gas lookups also receive isPPM. mSelectedComponent must be assigned and the fragment attached to
     * an activity before the method runs, because the method reads that field and calls
     * requireActivity() for every colour.
     */
    /**
     * Extends BaseFragment and implements SelectedComponents. The colour state below belongs to each
     * fragment instance and is overwritten on every call to setColorSetNew.
     */

    // Picks the legend palette and one color per average value from the selected sensor's name.
    private fun setColorSetNew(averageArray: List<String>) {
        // First split: the seven names listed here skip all the other checks and use the AQI
        // palette in the final else. Each test uses String?.equals with ignoreCase, which returns
        // false when sensorname is null, so a null name passes every negation here. It also fails
        // every positive test further down and ends in the one-colour fallback. Example:
        // "rainfall" matches "Rainfall" and lands in the AQI branch.
        if (!mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("AQI-IN", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("AQI", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("wSpeed", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("wDirection", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("Rainfall", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("UV Index", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("Pressure B", ignoreCase = true)
        ) {
            // Any of the three PM2.5 spellings selects this palette. equals compares whole
            // strings, so "PM25(2)" needs its own test and is not caught by "PM25".
            if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("PM2.5", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("PM25", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("PM25(2)", ignoreCase = true)
            ) {
                // ContextCompat.getColor turns each resource into a resolved colour int. The array
                // therefore holds ready-to-use colours, not resource ids, listed in the order they
                // are written here.
                colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM25_0_30), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM25_31_60
                ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM25_61_90), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM25_91_120
                ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM25_121_250), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM25_251_
                ))
                // A fresh list is created before filling, so colours from an earlier sensor never
                // mix with these.
                colorsSetNew = ArrayList()
                for (i in averageArray.indices) {
                    // Each average is a string parsed with toFloat, so "42.5" becomes 42.5f before
                    // the lookup. A non-numeric entry throws NumberFormatException and leaves the
                    // new list partly filled. An empty averageArray leaves colorsSetNew empty,
                    // while colorsSet1 is still set.
                    colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodePM25(averageArray[i].toFloat())))
                }
            } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("PM10", ignoreCase = true)
            ) {
                // Only the name PM10, in any case, reaches this branch. Its loop calls
                // getColorCodePM10 for each average instead of the PM2.5 lookup.
                colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM10_0_50), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM10_51_100
                ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM10_101_250), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM10_251_350
                ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM10_351_430), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM10_431_
                ))
                colorsSetNew = ArrayList()

                for (i in averageArray.indices) {
                    colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodePM10(averageArray[i].toFloat())))
                }
            } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("PM1", ignoreCase = true)
            ) {
                // PM1 is tested after PM2.5 and PM10. Because equals matches whole strings, "PM10"
                // would never reach this branch even if the order changed, even though it starts
                // with PM1.
                colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM1_0_10), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM1_11_20
                ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM1_21_40), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM1_41_60
                ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_PM1_61_90), ContextCompat.getColor(requireActivity(),
                    R.color.LOGIN_PM1_91_
                ))
                colorsSetNew = ArrayList()
                for (i in averageArray.indices) {
                    colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodePM1(averageArray[i].toFloat())))
                }
            } else if (!mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("TEMP", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("TEMP(CEL)", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("TEMP(FER)", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("Temp B", ignoreCase = true)
            ) {
                // Reached only when the name is none of the four temperature spellings; those go
                // to the TEMP palette in the last else at this level. Noise is checked before the
                // humidity exclusion, so a noise name is settled here and never compared against
                // the humidity spellings.
                if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("NOISE", ignoreCase = true)
                ) {
                    // Noise has the longest legend, thirteen colours. The loop below uses
                    // getColorCodeNoise, which takes only the parsed value.
                    colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.NOISE_0_10), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_10_20
                    ), ContextCompat.getColor(requireActivity(), R.color.NOISE_20_30), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_30_40
                    ), ContextCompat.getColor(requireActivity(), R.color.NOISE_40_50), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_50_60
                    ), ContextCompat.getColor(requireActivity(), R.color.NOISE_60_70), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_70_80
                    ), ContextCompat.getColor(requireActivity(), R.color.NOISE_80_90), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_90_100
                    ), ContextCompat.getColor(requireActivity(), R.color.NOISE_100_110), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_110_120
                    ), ContextCompat.getColor(requireActivity(),
                        R.color.NOISE_120
                    ))
                    colorsSetNew = ArrayList()
                    for (i in averageArray.indices) {
                        colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeNoise(averageArray[i].toFloat())))
                    }
                } else if (!mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("HUMIDITY", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("HUM", ignoreCase = true) && !mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("Humi B", ignoreCase = true)
                ) {
                    // Reached only when the name is none of the three humidity spellings, which
                    // take the HUM palette further down. From here light and each gas are tried in
                    // turn, and any name left unmatched, including a null name, ends in the
                    // one-colour fallback.
                    if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("LIGHT", ignoreCase = true)) {
                        // Light uses a nine-colour legend, paired with getColorCodeLight for the
                        // per-value colours.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LIGHT_0_p3), ContextCompat.getColor(requireActivity(),
                                R.color.LIGHT_p4_2
                            ), ContextCompat.getColor(requireActivity(), R.color.LIGHT_3_10), ContextCompat.getColor(requireActivity(),
                                R.color.LIGHT_10_50
                            ), ContextCompat.getColor(requireActivity(), R.color.LIGHT_50_100), ContextCompat.getColor(requireActivity(),
                                R.color.LIGHT_100_200
                            ), ContextCompat.getColor(requireActivity(), R.color.LIGHT_200_400), ContextCompat.getColor(requireActivity(),
                                R.color.LIGHT_400_600
                            ), ContextCompat.getColor(requireActivity(),
                                R.color.LIGHT_600
                            ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeLight(averageArray[i].toFloat())))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("TVOC", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("TVOC(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("TVOC(PPB)", ignoreCase = true)) {
                        // The plain, PPM and PPB spellings of TVOC share one palette. The unit
                        // written in the name plays no part in choosing colours here; only isPPM
                        // reaches the lookup.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_TVOC_0_p06), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_TVOC_p07_p22
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_TVOC_p23_p66), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_TVOC_p67_1
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_TVOC_1p01_2p20), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_TVOC_2p21_
                        ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            // isPPM is the second argument, so the colour for a given number can
                            // depend on that flag as well as on the value itself.
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeTVOC(averageArray[i].toFloat(), isPPM)))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("HCHO", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("HCHO(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("HCHO(PPB)", ignoreCase = true)) {
                        // HCHO follows the same pattern as TVOC: three spellings, one six-colour
                        // legend, and a lookup that also receives isPPM.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_HCHO_0_p025), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_HCHO_p026_p050
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_HCHO_p051_p100), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_HCHO_p101_p200
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_HCHO_p201_p350), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_HCHO_p351_
                        ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeHCHO(averageArray[i].toFloat(), isPPM)))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("CO", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("CO(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("CO(PPB)", ignoreCase = true)) {
                        // "CO" is compared as a whole string, so "CO2" and its variants do not
                        // match here and fall through to the next branch.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_CO_0_9), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_CO_10_24
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_CO_25_40), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_CO_41_55
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_CO_56_70), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_CO_71_
                        ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeCO(averageArray[i].toFloat(), isPPM)))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("CO2", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("CO2(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("CO2(PPB)", ignoreCase = true)) {
                        // CO2 spellings get their own six-colour legend, and getColorCodeCO2
                        // receives isPPM like the other gas lookups.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_CO2_0_600
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_CO2_601_800), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_CO2_801_1000
                        ), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_CO2_1001_1200
                        ),
                            ContextCompat.getColor(requireActivity(), R.color.LOGIN_CO2_1201_1500), ContextCompat.getColor(requireActivity(),
                                R.color.LOGIN_CO2_1501_
                            ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeCO2(averageArray[i].toFloat(), isPPM)))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("O3", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("O3(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("O3(PPB)", ignoreCase = true))
                    {
                        // O3 spellings share one palette, and each average goes through
                        // getColorCodeO3 together with isPPM.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_O3_0_p5), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_O3_p6_p9
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_O3_p10_p12), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_O3_p13_p16
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_O3_p17_p20), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_O3_21_
                        ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeO3(averageArray[i].toFloat(), isPPM)))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("NO2", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("NO2(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("NO2(PPB)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("NO(2)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("NOx", ignoreCase = true)) {
                        // Besides the three NO2 spellings, "NO(2)" and "NOx" also map to this
                        // palette and to getColorCodeNo2. "NOx" matches whatever its case, since
                        // the comparison ignores case.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_NO2_0_p053), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_NO2_p054_p100
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_NO2_p101_p360), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_NO2_p361_p649
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_NO2_p650_1p249), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_NO2_1p250
                        ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeNo2(averageArray[i].toFloat(), isPPM)))
                        }
                    } else if (mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("SO2", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("SO2(PPM)", ignoreCase = true) || mSelectedComponent.sensorname?.uppercase(Locale.getDefault()).equals("SO2(PPB)", ignoreCase = true)) {
                        // SO2 is the last named gas. Any name not matched by this point drops into
                        // the fallback below.
                        colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_SO2_0_p035), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_SO2_p036_p075
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_SO2_p076_p185), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_SO2_p186_p304
                        ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_SO2_p305_p604), ContextCompat.getColor(requireActivity(),
                            R.color.LOGIN_SO2_p605
                        ))
                        colorsSetNew = ArrayList()
                        for (i in averageArray.indices) {
                            colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeSo2(averageArray[i].toFloat(), isPPM)))
                        }
                    } else {
                        // Unknown sensor: single-color legend, per-value colors are left untouched
                        colorsSet1 =
                            intArrayOf(ContextCompat.getColor(requireActivity(), R.color.NOISE_0_10))
                    }
                } else {
                    // Humidity branch for HUMIDITY, HUM and Humi B: an eight-colour legend, with
                    // getColorCodeHumidity colouring each value.
                    colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.HUM_0_25), ContextCompat.getColor(requireActivity(),
                        R.color.HUM_25_40
                    ),
                        ContextCompat.getColor(requireActivity(), R.color.HUM_40_55), ContextCompat.getColor(requireActivity(), R.color.HUM_56_60), ContextCompat.getColor(requireActivity(),
                            R.color.HUM_61_65
                        ), ContextCompat.getColor(requireActivity(), R.color.HUM_66_70), ContextCompat.getColor(requireActivity(),
                            R.color.HUM_71_75
                        ), ContextCompat.getColor(requireActivity(), R.color.HUM_76))
                    colorsSetNew = ArrayList()
                    for (i in averageArray.indices) {
                        colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeHumidity(averageArray[i].toFloat())))
                    }
                }
            } else {
                // Temperature branch for TEMP, TEMP(CEL), TEMP(FER) and Temp B. All four share one
                // palette and one lookup; nothing here treats the CEL and FER spellings
                // differently.
                colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.TEMP_min30_min20), ContextCompat.getColor(requireActivity(),
                    R.color.TEMP_min19_min10
                ), ContextCompat.getColor(requireActivity(), R.color.TEMP_min9_0), ContextCompat.getColor(requireActivity(),
                    R.color.TEMP_1_10
                ), ContextCompat.getColor(requireActivity(), R.color.TEMP_11_20), ContextCompat.getColor(requireActivity(),
                    R.color.TEMP_21_30
                ), ContextCompat.getColor(requireActivity(), R.color.TEMP_31_40), ContextCompat.getColor(requireActivity(), R.color.TEMP_41))
                colorsSetNew = ArrayList()
                for (i in averageArray.indices) {
                    colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeTemp(averageArray[i].toDouble())))
                }
            }
        } else {
            // Every name caught by the first test shares this palette and getColorCodeAQI,
            // including the non-AQI names listed there.
            colorsSet1 = intArrayOf(ContextCompat.getColor(requireActivity(), R.color.LOGIN_AQI_0_50), ContextCompat.getColor(requireActivity(),
                R.color.LOGIN_AQI_51_100
            ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_AQI_101_150), ContextCompat.getColor(requireActivity(),
                R.color.LOGIN_AQI_151_200
            ), ContextCompat.getColor(requireActivity(), R.color.LOGIN_AQI_201_300), ContextCompat.getColor(requireActivity(),
                R.color.LOGIN_AQI_301_
            ))
            colorsSetNew = ArrayList()
            for (i in averageArray.indices) {
                // Example: averages ["35", "120"] produce a two-entry colorsSetNew, with entry 0
                // from getColorCodeAQI(35f) and entry 1 from getColorCodeAQI(120f).
                colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeAQI(averageArray[i].toFloat())))
            }
        }
    }

    /*
     * Shows history data for a sensor component as a bar chart, filled from the first entry of the
     * chart data list. The single method sets up the legend, tap marker, axes and zoom on the bar
     * chart view, then attaches the prepared chart data, animates it, and swaps the bar chart in for
     * the line chart in the same binding.
     */

    private fun getBarChartData(
        dataList: ArrayList<ListCustomBarChartData>,
        component: RealTimeDataModel
    ) {
        // Only the first entry is used, and an empty list throws here.
        val data = dataList[0]

        val l = binding.chartAqiBarHistoryData.legend
        l.textColor = Color.BLACK
        l.position = Legend.LegendPosition.ABOVE_CHART_RIGHT
        l.form = Legend.LegendForm.SQUARE
        l.xEntrySpace = 5f
        l.yEntrySpace = 5f

        // The MIN/MAX legend is only built when both bounds exist, so a missing bound leaves the
        // legend with its default entries.
        if (data.maxValue != null && data.minValue != null) {
            val valueMin = data.minValue.toDouble()
            val valueMax = data.maxValue.toDouble()

            // Each label's colour comes from the sensor name and its own bound, so MIN and MAX can
            // differ in colour. The "##.##" pattern keeps at most two decimals, so 3.14159 reads
            // "MIN 3.14" and 7.0 reads "MAX 7".
            l.setCustom(
                intArrayOf(
                    getMinMaxColor(
                        component.sensorname!!, data.minValue
                    ), getMinMaxColor(
                        component.sensorname!!, data.maxValue
                    )
                ), arrayOf(
                    "MIN " + DecimalFormat("##.##").format(valueMin),
                    "MAX " + DecimalFormat("##.##").format(valueMax)
                )
            )
        }

        binding.chartAqiBarHistoryData.setDrawMarkerViews(true)
        // The marker gets the average and time lists, so a highlighted bar can show its matching
        // values. Tap and drag highlighting is turned on further down.
        val mv = ChartMarkerView(
            requireContext(),
            data.averageList,
            data.timeList
        )
        binding.chartAqiBarHistoryData.setMarkerView(mv)
        binding.chartAqiBarHistoryData.legend.isEnabled = false
        binding.chartAqiBarHistoryData.xAxis.textSize = 12f
        binding.chartAqiBarHistoryData.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chartAqiBarHistoryData.xAxis.setAvoidFirstLastClipping(true)
        binding.chartAqiBarHistoryData.xAxis.textColor = ContextCompat.getColor(
            requireContext(), R.color.location_dashboard_text_light
        )
        binding.chartAqiBarHistoryData.xAxis.gridColor = Color.RED
        binding.chartAqiBarHistoryData.xAxis.setDrawGridLines(false)
        binding.chartAqiBarHistoryData.xAxis.setDrawAxisLine(true)
        binding.chartAqiBarHistoryData.axisRight.textColor = Color.RED
        binding.chartAqiBarHistoryData.axisRight.gridColor = Color.RED
        binding.chartAqiBarHistoryData.axisRight.setDrawGridLines(true)
        binding.chartAqiBarHistoryData.axisLeft.textSize = 14f
        binding.chartAqiBarHistoryData.axisLeft.setDrawGridLines(true)
        binding.chartAqiBarHistoryData.axisLeft.textColor = ContextCompat.getColor(
            requireContext(), R.color.location_dashboard_text_light
        )
        binding.chartAqiBarHistoryData.axisLeft.gridColor = ContextCompat.getColor(
            requireContext(), R.color.location_dashboard_chart_grid
        )
        binding.chartAqiBarHistoryData.axisLeft.setAxisMinValue(0f)

        binding.chartAqiBarHistoryData.isHighlightPerDragEnabled = true
        binding.chartAqiBarHistoryData.isHighlightPerTapEnabled = true

        binding.chartAqiBarHistoryData.setPinchZoom(true)
        binding.chartAqiBarHistoryData.setDoubleTapToZoomEnabled(false)
        binding.chartAqiBarHistoryData.setScaleEnabled(true)

        val leftAxis = binding.chartAqiBarHistoryData.axisLeft
        // The match is case-sensitive. A null sensor name gives false here, so that axis starts at
        // zero. This runs after the fixed zero minimum set above, so this choice has the last word
        // on where the axis starts.
        if (component.sensorname.equals(("t"), false)) {
            leftAxis.setStartAtZero(false)
        } else {
            leftAxis.setStartAtZero(true)
        }
        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine(true)
        // Asks for about six labels without forcing that exact count.
        leftAxis.setLabelCount(6, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // Leaves 15 percent headroom above the tallest bar.
        leftAxis.setSpaceTop(15f)

        val rightAxis = binding.chartAqiBarHistoryData.axisRight
        rightAxis.setEnabled(false)
        rightAxis.setLabelCount(4, false)

        binding.chartAqiBarHistoryData.setDescription("")

        // The data is attached only after all styling is done, and the animation then draws it
        // rising over 700 ms.
        binding.chartAqiBarHistoryData.data = data.chartData
        binding.chartAqiBarHistoryData.animateY(700)
        binding.chartAqiBarHistoryData.visibility = View.VISIBLE
        // Using INVISIBLE rather than GONE keeps the line chart's layout space, so the bar chart
        // does not shift.
        binding.chartAqiLineHistoryData.visibility = View.INVISIBLE
    }

    /*
     * Configures a line chart of sensor history in the account screen and formats its timestamps for
     * display. getLineChartData takes the first dataset from a list, builds a min/max legend coloured
     * for the given sensor, and sets axes, markers, zoom and background before handing the prepared
     * chart data to the view. customChartDate turns full timestamps into short labels whose pattern
     * depends on the mDoRequestForTimeHistory mode. setBestWorstDate parses two timestamps chosen by
     * index from a time list.
     */
    /**
     * Fragment holding a view binding that exposes two history charts, a bar chart and a line chart;
     * this code only shows the line chart and hides the bar chart.
     */

    /**
     * Only dataList[0] is used, so the list must hold at least one element or the indexing throws;
     * component.sensorname must be non-null because it is force-unwrapped.
     */
    private fun getLineChartData(
        dataList: ArrayList<ListCustomLineChartData>,
        component: RealTimeDataModel,
    ) {
        val data = dataList[0]

        val legend: Legend = binding.chartAqiLineHistoryData.legend
        legend.setTextColor(Color.BLACK)
        legend.position = Legend.LegendPosition.ABOVE_CHART_RIGHT
        legend.form = Legend.LegendForm.SQUARE
        legend.xEntrySpace = 3f
        legend.yEntrySpace = 5f


        // The custom min/max legend is built only when both bounds exist; otherwise the chart
        // keeps its default legend entries.
        if (data.minValue != null && data.maxValue != null) {
            val valueMin: Double = data.minValue.toDouble()
            val valueMax: Double = data.maxValue.toDouble()

            // The "##.##" pattern drops trailing zeros and keeps at most two decimals, so a
            // minimum of 7.0 shows as "MIN 7" and a maximum of 41.5 as "MAX 41.5".
            val labels = arrayOf(
                "MIN " + DecimalFormat("##.##").format(valueMin),
                "MAX " + DecimalFormat("##.##").format(valueMax))
            val colors: IntArray = IntArray(2)
            // Each legend swatch gets the colour that getMinMaxColor returns for this sensor and
            // that bound, in the same order as the labels.
            colors[0] = getMinMaxColor(component.sensorname!!, data.minValue)
            colors[1] = getMinMaxColor(component.sensorname!!, data.maxValue)
            legend.setCustom(colors, labels)
        }

        binding.chartAqiLineHistoryData.setDrawMarkerViews(true)
        // The marker receives the average and time lists, so a tapped or dragged point can be
        // shown with its value and timestamp.
        val mv: MarkerView =
            ChartMarkerView(requireContext(), data.averageList, data.timeList)
        binding.chartAqiLineHistoryData.setMarkerView(mv)

        binding.chartAqiLineHistoryData.legend.isEnabled = true


        binding.chartAqiLineHistoryData.xAxis.textSize = 12f
        binding.chartAqiLineHistoryData.xAxis.position = XAxis.XAxisPosition.BOTTOM

        binding.chartAqiLineHistoryData.xAxis.setAvoidFirstLastClipping(true)
        binding.chartAqiLineHistoryData.xAxis.textColor = ContextCompat.getColor(
            requireContext(),
            R.color.location_dashboard_text_light
        )
        binding.chartAqiLineHistoryData.xAxis.gridColor = Color.LTGRAY
        binding.chartAqiLineHistoryData.xAxis.setDrawGridLines(true)
        binding.chartAqiLineHistoryData.xAxis.setDrawAxisLine(true)

        binding.chartAqiLineHistoryData.axisRight.textColor = Color.LTGRAY
        binding.chartAqiLineHistoryData.axisRight.gridColor = Color.LTGRAY
        binding.chartAqiLineHistoryData.axisRight.setDrawGridLines(true)

        binding.chartAqiLineHistoryData.axisLeft.textSize = 14f
        binding.chartAqiLineHistoryData.axisRight.isEnabled = true


        binding.chartAqiLineHistoryData.axisLeft.setDrawGridLines(true)

        binding.chartAqiLineHistoryData.axisLeft.textColor = ContextCompat.getColor(
            requireContext(),
            R.color.location_dashboard_text_light
        )
        binding.chartAqiLineHistoryData.axisLeft.gridColor = ContextCompat.getColor(
            requireContext(),
            R.color.location_dashboard_chart_grid
        )
        // This fixes the lower bound at zero before the sensor-specific start-at-zero setting
        // further down.
        binding.chartAqiLineHistoryData.axisLeft.setAxisMinValue(0f)

        binding.chartAqiLineHistoryData.isHighlightPerDragEnabled = true
        binding.chartAqiLineHistoryData.isHighlightPerTapEnabled = true
        binding.chartAqiLineHistoryData.setPinchZoom(true)

        binding.chartAqiLineHistoryData.setDoubleTapToZoomEnabled(false)
        binding.chartAqiLineHistoryData.setScaleEnabled(true)

        val leftAxis = binding.chartAqiLineHistoryData.axisLeft
        // Temperature can be negative, so its axis must not be forced to start at zero
        if (component.sensorname.equals("t", ignoreCase = false)) {
            leftAxis.setStartAtZero(false)
        } else {
            leftAxis.setStartAtZero(true)
        }
        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine(true)
        // Passing false asks for about six labels without forcing exactly six.
        leftAxis.setLabelCount(6, false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setSpaceTop(15f)

        var rightAxis: YAxis = binding.chartAqiLineHistoryData.axisRight
        // This call comes after axisRight.isEnabled = true above, and the later setting wins, so
        // the right axis is hidden.
        rightAxis.setEnabled(false)
        rightAxis.setLabelCount(4, false)


        binding.chartAqiLineHistoryData.setDescription("")


        binding.chartAqiLineHistoryData.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.chartAqiLineHistoryData.setDrawGridBackground(false)

        binding.chartAqiLineHistoryData.data = data.chartData
        // The X animation lasts 700 milliseconds.
        binding.chartAqiLineHistoryData.animateX(700)

        // INVISIBLE keeps the bar chart's layout space, so the line chart replaces it without the
        // layout moving.
        binding.chartAqiBarHistoryData.visibility = View.INVISIBLE
        binding.chartAqiLineHistoryData.visibility = View.VISIBLE

        // Short sensor codes map to readable names: "t" becomes "Temp" and "h" becomes "Hum", and
        // all other names stay as they are.
        var name: String = component.sensorname!!
        if (name == "t") {
            name = "Temp"
        } else if (name == "h") {
            name = "Hum"
        }
        if (name != "pm25" && name != "pm10" && name != "pm1" && name != "AQI-US" && name != "AQI-IN") {
            val label = name + " (" + component.unit + ")"
        }
    }

    /**
     * Reads timeList at both indices, so each index must be within the list; a timestamp that does
     * not match the pattern is logged rather than thrown.
     */
    private fun setBestWorstDate(
        timeList: List<String?>,
        maxIndex: Int,
        minIndex: Int,
    ) {
        try {
            // The single "H" in the pattern accepts hours written with one or two digits.
            val worstDate: Date =
                SimpleDateFormat("yyyy-MM-dd H:mm:ss").parse(timeList[minIndex])
            val bestDate: Date =
                SimpleDateFormat("yyyy-MM-dd H:mm:ss").parse(timeList[maxIndex])

        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns an empty string for null or empty input and also when parsing fails, so callers
     * always get a non-null label.
     */
    fun customChartDate(mytime: String?): String {
        var finalDate: String = ""
        var spf: SimpleDateFormat? = null
        var spfRequest: SimpleDateFormat? = null
        if (mytime != null && mytime.length != 0) {
            // Every mode parses the same full timestamp; only the output differs. For example, a
            // timestamp ending in 09:05:00 becomes "9:05" in 24Hrs mode, while 7DAYS and 1MONTH
            // show it as day/month such as "03/07".
            if (mDoRequestForTimeHistory == "24Hrs") {
                spf =
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US
                    )
                spfRequest = SimpleDateFormat(
                    "H:mm",
                    Locale.US
                )
            } else if (mDoRequestForTimeHistory == "7DAYS") {
                spf =
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US
                    )
                spfRequest = SimpleDateFormat(
                    "dd/MM",
                    Locale.US
                )
            } else if (mDoRequestForTimeHistory == "1MONTH") {

                spf =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

                spfRequest = SimpleDateFormat(
                    "dd/MM",
                    Locale.US
                )
            }

            var newDate: Date? = null
            try {
                // A ParseException leaves newDate null, so the format step below is skipped and
                // the empty string is returned.
                newDate = spf!!.parse(mytime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            newDate?.let { finalDate = spfRequest!!.format(it) }
        }
        return finalDate
    }

    /*
     * Defines a fragment that picks a colour resource for a sensor reading, plus a chart data set type
     * that carries a title and unit. The colour lookup reads the selected sensor's name and unit from
     * the fragment's RealTimeDataModel field, so that field must be assigned before any call. Each
     * sensor name has its own ascending list of band limits, tested top to bottom, and every band's
     * upper limit is inclusive. A reading that passes no test lands in a closing else branch. The
     * nested MyLineDataSet extends the charting library's LineDataSet, passing entries and label
     * straight through and keeping a title and unit beside them.
     */
    /**
     * Extends BaseFragment and implements SelectedComponents. The only state shown is the selected
     * component that the colour lookup reads.
     */

    // Maps a reading to a colour resource by the selected sensor's name; gas levels are scaled by 1000 unless the unit is "ppm".
    private fun getCircleColor(concentration: Float): Int {
        // The !! makes a null sensorname throw NullPointerException here instead of falling
        // through to the default colour.
        val sensorName = mSelectedComponent.sensorname!!
        // A subject-less when: branches are tried in order and the first whose condition is true
        // returns. Names are compared exactly and case-sensitively, except the case-insensitive
        // "PM25" test, so "pm10" or "aqi" reach the else branch.
        when {
            // Every branch returns a resource ID from R.color, not a packed colour value. Callers
            // must resolve it through the app's resources before drawing with it.
            sensorName == "AQI-IN" -> {
                // Bands for "AQI-IN" are up to 50, above 50 to 100, above 100 to 200, above 200 to
                // 300, above 300 to 400, and above 400. For example, 150 fails both of the first
                // two tests and passes the third, so it returns the poor colour. A negative
                // reading takes the first band because only an upper limit is tested there.
                return if(concentration <= 50) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 50 && concentration <= 100) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 100 && concentration <= 200) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 200 && concentration <= 300) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 300 && concentration <= 400) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 400) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    // Reached only when every comparison above is false, which for this table
                    // means a NaN reading, so NaN maps to hazardous.
                    R.color.location_dashboard_brand_hazardous
                }
            }
            // Uses the same six colours as "AQI-IN" but with narrower middle bands: poor ends at
            // 150 and unhealthy at 200. A reading of 180 is therefore poor under "AQI-IN" and
            // unhealthy here.
            sensorName == "AQI" -> {
                return if (concentration <= 50) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 50 && concentration <= 100) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 100 && concentration <= 150) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 150 && concentration <= 200) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 200 && concentration <= 300) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 300) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }
            }
            sensorName == "PM1" -> {
                // Unlike the AQI tables, the first band also requires concentration >= 0. A
                // negative PM1 value therefore fails every test and falls to the else, returning
                // hazardous, as NaN does.
                return if(concentration >= 0 && concentration <= 10) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 10 && concentration <= 20) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 20 && concentration <= 40) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 40 && concentration <= 60) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 60 && concentration <= 90) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 90) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }
            }
            // PM10 upper limits are 50, 100, 250, 350 and 430. A reading of 300 passes the test
            // above 250 and at most 350, so it gets the unhealthy colour.
            sensorName == "PM10" -> {
                return if(concentration >= 0 && concentration <= 50) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 50 && concentration <= 100) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 100 && concentration <= 250) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 250 && concentration <= 350) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 350 && concentration <= 430) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 430) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }            }
            // Matches "PM2.5" exactly or "PM25" in any letter case, so "pm25" is accepted but
            // "pm2.5" is not. The limits are 30, 60, 90, 120 and 250, so 60.0 is moderate and 60.1
            // is poor.
            sensorName == "PM2.5" || sensorName.equals("PM25", ignoreCase = true) -> {
                return if(concentration >= 0 && concentration <= 30) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 30 && concentration <= 60) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 60 && concentration <= 90) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 90 && concentration <= 120) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 120 && concentration <= 250) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 250) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }            }
            // The three names share one table. The "(PPM)" or "(PPB)" suffix plays no part in
            // scaling, which comes only from the component's unit.
            sensorName == "CO" || sensorName == "CO(PPM)" || sensorName == "CO(PPB)" -> {
                // The 1.0 start value is always replaced by the if expression that follows.
                var levelIndex = 1.0
                // Any unit other than exactly "ppm" multiplies every limit by 1000; the comparison
                // is case-sensitive, so "PPM" also counts as another unit. This block is repeated
                // in each of the seven gas branches, so a change to the unit rule must be made in
                // all of them.
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // Limits are 9, 24, 40, 55 and 70 times levelIndex. With unit "ppb", a reading of
                // 12000 is above 9000 and at most 24000, so it is moderate. With unit "ppm", the
                // same 12000 exceeds 70 and is hazardous.
                return if(concentration >= 0 * levelIndex && concentration <= 9 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 9 * levelIndex && concentration <= 24 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 24 * levelIndex && concentration <= 40 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 40 * levelIndex && concentration <= 55 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 55 * levelIndex && concentration <= 70 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 70 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }            }
            sensorName == "CO2" || sensorName == "CO2(PPM)" || sensorName == "CO2(PPB)" -> {
                var levelIndex = 1.0
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // CO2 limits before scaling are 600, 800, 1000, 1200 and 1500. With unit "ppm",
                // 950 falls above 800 and at most 1000 and is poor. With any other unit the limits
                // become 600000 to 1500000, so 950 is good.
                return if(concentration >= 0 * levelIndex && concentration <= 600 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 600 * levelIndex && concentration <= 800 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 800 * levelIndex && concentration <= 1000 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 1000 * levelIndex && concentration <= 1200 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 1200 * levelIndex && concentration <= 1500 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 1500 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }            }
            sensorName == "HCHO" || sensorName == "HCHO(PPM)" || sensorName == "HCHO(PPB)" -> {
                var levelIndex = 1.0
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // HCHO limits are fractional: 0.025, 0.05, 0.1, 0.2 and 0.35. With unit "ppm",
                // 0.03 is moderate. With another unit the limits become roughly 25, 50, 100, 200
                // and 350, so a reading of 30 is also moderate.
                return if(concentration >= 0 * levelIndex && concentration <= 0.025 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 0.025 * levelIndex && concentration <= 0.05 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 0.05 * levelIndex && concentration <= 0.1 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 0.1 * levelIndex && concentration <= 0.2 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 0.2 * levelIndex && concentration <= 0.35 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 0.35 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }           }
            sensorName == "TVOC" || sensorName == "TVOC(PPM)" || sensorName == "TVOC(PPB)" -> {
                var levelIndex = 1.0
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // TVOC limits before scaling are 0.06, 0.22, 0.66, 1.0 and 2.2. With a unit other
                // than "ppm", 500 lies above 220 and at most 660, so it returns the poor colour.
                return if(concentration >= 0 * levelIndex && concentration <= 0.06 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 0.06 * levelIndex && concentration <= 0.22 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 0.22 * levelIndex && concentration <= 0.66 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 0.66 * levelIndex && concentration <= 1.0 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 1.0 * levelIndex && concentration <= 2.2 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 2.2 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }           }
            sensorName == "O3" || sensorName == "O3(PPM)" || sensorName == "O3(PPB)" -> {
                var levelIndex = 1.0
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // O3 limits are 0.05, 0.09, 0.12, 0.16 and 0.2. With unit "ppm", 0.1 is above 0.09
                // and at most 0.12, giving the poor colour.
                return if(concentration >= 0 * levelIndex && concentration <= 0.05 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 0.05 * levelIndex && concentration <= 0.09 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 0.09 * levelIndex && concentration <= 0.12 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 0.12 * levelIndex && concentration <= 0.16 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 0.16 * levelIndex && concentration <= 0.2 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 0.2 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }           }

            sensorName == "SO2" || sensorName == "SO2(PPM)" || sensorName == "SO2(PPB)" -> {
                var levelIndex = 1.0
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // SO2 limits are 0.035, 0.075, 0.185, 0.304 and 0.604. Scaled by 1000 these read
                // 35 to 604, so a reading of 200 with a unit other than "ppm" is unhealthy.
                return if(concentration >= 0 * levelIndex && concentration <= 0.035 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 0.035 * levelIndex && concentration <= 0.075 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 0.075 * levelIndex && concentration <= 0.185 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 0.185 * levelIndex && concentration <= 0.304 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 0.304 * levelIndex && concentration <= 0.604 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 0.604 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }           }
            sensorName == "NO2" || sensorName == "NO2(PPM)" || sensorName == "NO2(PPB)" -> {
                var levelIndex = 1.0
                levelIndex = if(!mSelectedComponent.unit.equals("ppm")){
                    1000.0
                } else {
                    1.0
                }

                // NO2 limits are 0.053, 0.1, 0.36, 0.649 and 1.249. With unit "ppm", a reading of
                // 0.5 is above 0.36 and at most 0.649, so it is unhealthy.
                return if(concentration >= 0 * levelIndex && concentration <= 0.053 * levelIndex) {
                    R.color.location_dashboard_brand_good
                } else if (concentration > 0.053 * levelIndex && concentration <= 0.1 * levelIndex) {
                    R.color.location_dashboard_brand_moderate
                } else if (concentration > 0.1 * levelIndex && concentration <= 0.36 * levelIndex) {
                    R.color.location_dashboard_brand_poor
                } else if (concentration > 0.36 * levelIndex && concentration <= 0.649 * levelIndex) {
                    R.color.location_dashboard_brand_unhealthy
                } else if (concentration > 0.649 * levelIndex && concentration <= 1.249 * levelIndex) {
                    R.color.location_dashboard_brand_severe
                } else if (concentration > 1.249 * levelIndex) {
                    R.color.location_dashboard_brand_hazardous
                } else {
                    R.color.location_dashboard_brand_hazardous
                }           }
            // Temperature uses its own TEMP_ colour set in ten-unit bands from -30 to 40, not the
            // six air-quality colours.
            sensorName == "t" -> {
                // The lowest band includes both -30 and -20, so -20 maps to TEMP_min30_min20.
                // Below -30 no test passes and the else returns TEMP_41, the same colour used
                // above 40.
                return if(concentration >= -30 && concentration <= -20) {
                    R.color.TEMP_min30_min20
                } else if (concentration > -20 && concentration <= -10) {
                    R.color.TEMP_min19_min10
                } else if (concentration > -10 && concentration <= 0) {
                    R.color.TEMP_min9_0
                } else if (concentration > 0 && concentration <= 10) {
                    R.color.TEMP_1_10
                } else if (concentration > 10 && concentration <= 20) {
                    R.color.TEMP_11_20
                } else if (concentration > 20 && concentration <= 30) {
                    R.color.TEMP_21_30
                } else if (concentration > 30 && concentration <= 40) {
                    R.color.TEMP_31_40
                } else if (concentration > 40) {
                    R.color.TEMP_41
                } else {
                    R.color.TEMP_41
                }
            }
            // Humidity uses HUM_ colours with uneven bands: 0 to 25, then two 15-wide bands, then
            // 5-wide steps from 55 to 75.
            sensorName == "h" -> {
                // Upper limits are inclusive, so 25 gives HUM_0_25 and 25.5 gives HUM_25_40.
                // Negative or NaN readings pass no test and get HUM_76.
                return if(concentration >= 0 && concentration <= 25) {
                    R.color.HUM_0_25
                } else if (concentration > 25 && concentration <= 40) {
                    R.color.HUM_25_40
                } else if (concentration > 40 && concentration <= 55) {
                    R.color.HUM_40_55
                } else if (concentration > 55 && concentration <= 60) {
                    R.color.HUM_56_60
                } else if (concentration > 60 && concentration <= 65) {
                    R.color.HUM_61_65
                } else if (concentration > 65 && concentration <= 70) {
                    R.color.HUM_66_70
                } else if (concentration > 70 && concentration <= 75) {
                    R.color.HUM_71_75
                } else if (concentration > 75) {
                    R.color.HUM_76
                } else {
                    R.color.HUM_76
                }
            }
            else -> {
                // Any name not matched above, such as "aqi" or "pm10" in lower case, returns the
                // good colour without looking at the reading.
                return R.color.location_dashboard_brand_good
            }
        }
    }

    /*
     * Colours line-chart points by air-quality and environment bands, using a LineDataSet subclass
     * nested in a fragment. The chart library calls getColor with an x index. The override reads that
     * entry's value, picks a branch by matching the set's title against fixed indicator names, and
     * walks ascending thresholds to return one entry of the inherited mColors list. Title and unit are
     * fixed at construction, so the colour list must be set on the data set, in band order, before the
     * chart draws. Gas branches multiply their thresholds by 1000 unless the unit is exactly "ppm".
     */
    // Line data set that picks each point's colour from the band its value falls in for the
    // indicator named by its title. Gas thresholds are in ppm and are scaled by 1000 for other units.
    /**
     * Custom line data set class.
     */
    class MyLineDataSet(
        yVals: List<Entry?>?,
        label: String?,
        private val title: String,
        private val unit: String
    ) : LineDataSet(yVals, label) {
        /**
         * Returns a colour for each point rather than one for the whole set, so a single line can
         * change colour as its values cross bands. Each branch reads the colour list by band
         * position, so the list needs at least 6 colours for the AQI, particulate and gas
         * branches, 8 for temperature and humidity, and 13 for noise, or the lookup throws.
         */
        override fun getColor(index: Int): Int {
            // Looks the entry up by x index, so every index the chart passes must have an entry in
            // this set.
            val value = getEntryForXIndex(index).getVal()

            when {
                // Titles are upper-cased with the default locale and compared whole, so "aqi-in"
                // matches here but "AQI-IN " with a trailing space falls through to the final
                // default. Upper bounds are inclusive: 100 gives mColors[1] and 100.5 gives
                // mColors[2]. A value of zero or below, or NaN, fails every test and takes the
                // last else, mColors[5].
                title.uppercase(Locale.getDefault()) == "AQI-IN" || title.uppercase(Locale.getDefault()) ==  "AQI IN"-> {
                    return if (value > 0 && value <= 50) {
                        mColors[0]
                    } else if (value > 50 && value <= 100) {
                        mColors[1]
                    } else if (value > 100 && value <= 200) {
                        mColors[2]
                    } else if (value > 200 && value <= 300) {
                        mColors[3]
                    } else if (value > 300 && value <= 400) {
                        mColors[4]
                    } else if (value > 400) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // Uses the same six colours as the AQI-IN branch but narrower middle bands. Here
                // 150 maps to mColors[2] and 151 to mColors[3], while under AQI-IN both would be
                // mColors[2].
                title.uppercase(Locale.getDefault()) == "AQI" -> {
                    return if (value > 0 && value <= 50) {
                        mColors[0]
                    } else if (value > 50 && value <= 100) {
                        mColors[1]
                    } else if (value > 100 && value <= 150) {
                        mColors[2]
                    } else if (value > 150 && value <= 200) {
                        mColors[3]
                    } else if (value > 200 && value <= 300) {
                        mColors[4]
                    } else if (value > 300) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // For example, 45 lies in (40, 60] and gets mColors[3].
                title.uppercase(Locale.getDefault()) == "PM1" -> {
                    return if (value > 0 && value <= 10) {
                        mColors[0]
                    } else if (value > 10 && value <= 20) {
                        mColors[1]
                    } else if (value > 20 && value <= 40) {
                        mColors[2]
                    } else if (value > 40 && value <= 60) {
                        mColors[3]
                    } else if (value > 60 && value <= 90) {
                        mColors[4]
                    } else if (value > 90) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // Both spellings of the name share these bands. A value of 95 lies in (90, 120]
                // and gets mColors[3], while 260 is past the last bound and gets mColors[5].
                title.uppercase(Locale.getDefault()) == "PM2.5" || title.uppercase(Locale.getDefault())  =="PM25" -> {
                    return if (value > 0 && value <= 30) {
                        mColors[0]
                    } else if (value > 30 && value <= 60) {
                        mColors[1]
                    } else if (value > 60 && value <= 90) {
                        mColors[2]
                    } else if (value > 90 && value <= 120) {
                        mColors[3]
                    } else if (value > 120 && value <= 250) {
                        mColors[4]
                    } else if (value > 250) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // For example, 400 lies in (350, 430] and gets mColors[4].
                title.uppercase(Locale.getDefault()) == "PM10" -> {
                    return if (value > 0 && value <= 50) {
                        mColors[0]
                    } else if (value > 50 && value <= 100) {
                        mColors[1]
                    } else if (value > 100 && value <= 250) {
                        mColors[2]
                    } else if (value > 250 && value <= 350) {
                        mColors[3]
                    } else if (value > 350 && value <= 430) {
                        mColors[4]
                    } else if (value > 430) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // The upper-cased title is compared against the names, but "t" is compared against
                // the raw title, since no upper-cased string can equal a lower-case letter. Every
                // title in this group uses the same thresholds, whatever scale its name states.
                title.uppercase(Locale.getDefault()) == "TEMP" || title.uppercase(Locale.getDefault())  == "TEMP(CEL)" || title.uppercase(Locale.getDefault()) == "TEMP(FER)" || title=="t" -> {
                    // Unlike the other branches, the first band has no lower bound, so every value
                    // at or below -20 gets mColors[0]. A value of 25 lies in (20, 30] and gets
                    // mColors[5]. Only NaN reaches the final else.
                    return if (value <= -20) {
                        mColors[0]
                    } else if (value > -20 && value <= -10) {
                        mColors[1]
                    } else if (value > -10 && value <= 0) {
                        mColors[2]
                    } else if (value > 0 && value <= 10) {
                        mColors[3]
                    } else if (value > 10 && value <= 20) {
                        mColors[4]
                    } else if (value > 20 && value <= 30) {
                        mColors[5]
                    } else if (value > 30 && value <= 40) {
                        mColors[6]
                    } else if (value > 40) {
                        mColors[7]
                    } else
                        mColors[7]
                }
                // "h" is matched on the raw title, like "t" above. The bands narrow to five points
                // between 55 and 75, so 58 gets mColors[3] and 72 gets mColors[6]. Zero or below
                // falls to mColors[7].
                title.uppercase(Locale.getDefault()) == "HUMIDITY" || title.uppercase(Locale.getDefault()) == "HUM" || title =="h" -> {
                    return if (value > 0 && value <= 25) {
                        mColors[0]
                    } else if (value > 25 && value <= 40) {
                        mColors[1]
                    } else if (value > 40 && value <= 55) {
                        mColors[2]
                    } else if (value > 55 && value <= 60) {
                        mColors[3]
                    } else if (value > 60 && value <= 65) {
                        mColors[4]
                    } else if (value > 65 && value <= 70) {
                        mColors[5]
                    } else if (value > 70 && value <= 75) {
                        mColors[6]
                    } else if (value > 75) {
                        mColors[7]
                    } else
                        mColors[7]
                }

                // Uses thirteen bands of ten units each. For values above 0 and up to 120 the
                // colour index equals ceil(value / 10) - 1, so 85 gets mColors[8]. Anything above
                // 120, and zero or below, gets mColors[12].
                title.uppercase(Locale.getDefault()) == "NOISE" -> {
                    return if (value > 0 && value <= 10) {
                        mColors[0]
                    } else if (value > 10 && value <= 20) {
                        mColors[1]
                    } else if (value > 20 && value <= 30) {
                        mColors[2]
                    } else if (value > 30 && value <= 40) {
                        mColors[3]
                    } else if (value > 40 && value <= 50) {
                        mColors[4]
                    } else if (value > 50 && value <= 60) {
                        mColors[5]
                    } else if (value > 60 && value <= 70) {
                        mColors[6]
                    } else if (value > 70 && value <= 80) {
                        mColors[7]
                    } else if (value > 80 && value <= 90) {
                        mColors[8]
                    } else if (value > 90 && value <= 100) {
                        mColors[9]
                    } else if (value > 100 && value <= 110) {
                        mColors[10]
                    } else if (value > 110 && value <= 120) {
                        mColors[11]
                    } else if (value > 120) {
                        mColors[12]
                    } else
                        mColors[12]
                }
                // Thresholds are written in ppm and multiplied by the factor, so one table serves
                // both the plain name and the names with a unit suffix.
                title.uppercase(Locale.getDefault()) == "CO" || title.uppercase(Locale.getDefault()) == "CO(PPM)" || title.uppercase(Locale.getDefault()) == "CO(PPB)" -> {
                    var ppmFactor = 1f
                    // Only the exact lower-case string "ppm" keeps the factor at 1; "PPM", "ppb"
                    // or any other text multiplies every bound by 1000. For example, with unit
                    // "ppb", 15000 lies in (9000, 24000] and gets mColors[1].
                    if (!unit.equals("ppm")) {
                        ppmFactor = 1000F
                    }
                    // Zero times the factor is still zero and the first test is strict, so a
                    // reading of exactly 0 falls to the last else and gets mColors[5].
                    return if (value > 0 * ppmFactor && value <= 9 * ppmFactor) {
                        mColors[0]
                    } else if (value > 9 * ppmFactor && value <= 24 * ppmFactor) {
                        mColors[1]
                    } else if (value > 24 * ppmFactor && value <= 40 * ppmFactor) {
                        mColors[2]
                    } else if (value > 40 * ppmFactor && value <= 55 * ppmFactor) {
                        mColors[3]
                    } else if (value > 55 * ppmFactor && value <= 70 * ppmFactor) {
                        mColors[4]
                    } else if (value > 70 * ppmFactor) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // With unit "ppm", 900 lies in (800, 1000] and gets mColors[2]. With any other
                // unit, the same colour needs a value in (800000, 1000000].
                title.uppercase(Locale.getDefault()) == "CO2" || title.uppercase(Locale.getDefault()) == "CO2(PPM)" || title.uppercase(Locale.getDefault()) == "CO2(PPB)" -> {
                    var ppmFactor = 1f
                    if (!unit.equals("ppm")) {
                        ppmFactor = 1000F
                    }
                    return if (value > 0 * ppmFactor && value <= 600 * ppmFactor) {
                        mColors[0]
                    } else if (value > 600 * ppmFactor && value <= 800 * ppmFactor) {
                        mColors[1]
                    } else if (value > 800 * ppmFactor && value <= 1000 * ppmFactor) {
                        mColors[2]
                    } else if (value > 1000 * ppmFactor && value <= 1200 * ppmFactor) {
                        mColors[3]
                    } else if (value > 1200 * ppmFactor && value <= 1500 * ppmFactor) {
                        mColors[4]
                    } else if (value > 1500 * ppmFactor) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // The factor is a Double here, so the bounds are Double and the Float entry value
                // is compared against them directly.
                title.uppercase(Locale.getDefault()) == "HCHO" || title.uppercase(Locale.getDefault()) == "HCHO(PPM)" || title.uppercase(Locale.getDefault()) == "HCHO(PPB)" -> {
                    var ppmFactor = 1.0
                    if (!unit.equals("ppm")) {
                        ppmFactor = 1000.0
                    }
                    // The first test uses >=, so 0 gets mColors[0] here rather than the last
                    // colour. With unit "ppb", 80 lies in (50, 100] and gets mColors[2].
                    return if (value >= 0 * ppmFactor && value <= 0.025 * ppmFactor) {
                        mColors[0]
                    } else if (value > 0.025 * ppmFactor && value <= 0.05 * ppmFactor) {
                        mColors[1]
                    } else if (value > 0.05 * ppmFactor && value <= 0.1 * ppmFactor) {
                        mColors[2]
                    } else if (value > 0.1 * ppmFactor && value <= 0.2 * ppmFactor) {
                        mColors[3]
                    } else if (value > 0.2 * ppmFactor && value <= 0.35 * ppmFactor) {
                        mColors[4]
                    } else if (value > 0.35 * ppmFactor) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // As with HCHO, zero falls in the first band. With unit "ppm", 0.5 lies in (0.22,
                // 0.66] and gets mColors[2].
                title.uppercase(Locale.getDefault()) == "TVOC" || title.uppercase(Locale.getDefault()) == "TVOC(PPM)" || title.uppercase(Locale.getDefault()) == "TVOC(PPB)" -> {
                    var ppmFactor = 1.0
                    if (!unit.equals("ppm")) {
                        ppmFactor = 1000.0
                    }
                    return if (value >= 0 * ppmFactor && value <= 0.06 * ppmFactor) {
                        mColors[0]
                    } else if (value > 0.06 * ppmFactor && value <= 0.22 * ppmFactor) {
                        mColors[1]
                    } else if (value > 0.22 * ppmFactor && value <= 0.66 * ppmFactor) {
                        mColors[2]
                    } else if (value > 0.66 * ppmFactor && value <= 1.0 * ppmFactor) {
                        mColors[3]
                    } else if (value > 1.0 * ppmFactor && value <= 2.2 * ppmFactor) {
                        mColors[4]
                    } else if (value > 2.2 * ppmFactor) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // Bounds are fractions of a ppm. With a unit other than "ppm", 100 lies in (90,
                // 120] and gets mColors[2]. A reading of exactly 0 gets mColors[5].
                title.uppercase(Locale.getDefault()) == "O3" || title.uppercase(Locale.getDefault()) == "O3(PPM)" || title.uppercase(Locale.getDefault()) == "O3(PPB)" -> {
                    var ppmFactor = 1f
                    if (!unit.equals("ppm")) {
                        ppmFactor = 1000F
                    }
                    return if (value > 0 * ppmFactor && value <= 0.05 * ppmFactor) {
                        mColors[0]
                    } else if (value > 0.05 * ppmFactor && value <= 0.09 * ppmFactor) {
                        mColors[1]
                    } else if (value > 0.09 * ppmFactor && value <= 0.12 * ppmFactor) {
                        mColors[2]
                    } else if (value > 0.12 * ppmFactor && value <= 0.16 * ppmFactor) {
                        mColors[3]
                    } else if (value > 0.16 * ppmFactor && value <= 0.20 * ppmFactor) {
                        mColors[4]
                    } else if (value > 0.20 * ppmFactor) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // With unit "ppm", 0.2 lies in (0.185, 0.304] and gets mColors[3]. Zero or
                // negative readings take the last else.
                title.uppercase(Locale.getDefault()) == "SO2" || title.uppercase(Locale.getDefault()) == "SO2(PPM)" || title.uppercase(Locale.getDefault()) == "SO2(PPB)" -> {
                    var ppmFactor = 1f
                    if (!unit.equals("ppm")) {
                        ppmFactor = 1000F
                    }
                    return if (value > 0 * ppmFactor && value <= 0.035 * ppmFactor) {
                        mColors[0]
                    } else if (value > 0.035 * ppmFactor && value <= 0.075 * ppmFactor) {
                        mColors[1]
                    } else if (value > 0.075 * ppmFactor && value <= 0.185 * ppmFactor) {
                        mColors[2]
                    } else if (value > 0.185 * ppmFactor && value <= 0.304 * ppmFactor) {
                        mColors[3]
                    } else if (value > 0.304 * ppmFactor && value <= 0.604 * ppmFactor) {
                        mColors[4]
                    } else if (value > 0.604 * ppmFactor) {
                        mColors[5]
                    } else
                        mColors[5]
                }
                // Uses != where the other gas branches call equals; for String both compare
                // content, so the factor rule is the same.
                title.uppercase(Locale.getDefault()) == "NO2" || title.uppercase(Locale.getDefault()) == "NO2(PPM)" || title.uppercase(Locale.getDefault()) == "NO2(PPB)" -> {
                    var ppmFactor = 1f
                    if (unit != "ppm") {
                        ppmFactor = 1000F
                    }
                    // The factor is written before the constant here, with the same result. With
                    // unit "ppb", 120 lies in (100, 360] and gets mColors[2].
                    return if (value > 0 * ppmFactor && value <= ppmFactor * 0.053) {
                        mColors[0]
                    } else if (value > ppmFactor * 0.053 && value <= ppmFactor * 0.1) {
                        mColors[1]
                    } else if (value > ppmFactor * 0.1 && value <= ppmFactor * 0.36) {
                        mColors[2]
                    } else if (value > ppmFactor * 0.36 && value <= ppmFactor * 0.649) {
                        mColors[3]
                    } else if (value > ppmFactor * 0.649 && value <= ppmFactor * 1.249) {
                        mColors[4]
                    } else if (value > ppmFactor * 1.249) {
                        mColors[5]
                    } else
                        mColors[5]
                }
            }

            // Reached only when the title matches none of the names above, so a data set for any
            // other indicator draws every point in the first colour.
            return mColors[0]
        }
    }
}
