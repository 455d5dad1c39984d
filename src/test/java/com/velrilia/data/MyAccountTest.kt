/*
 * Tests the My Account screen inside DashBoardActivity end to end. Every test starts with open(),
 * which signs in and waits for the first device's card and both charts. The test then taps through
 * the device tree, the AQI card, the history chart, the outdoor comparison, search, filter, sort
 * and refresh. Most expected readings are not written into the test but fetched from the stub
 * server through its own HTTP API with call(). That uses a portal token and a separate service
 * token, so the assertions follow whatever data the stub serves. View helpers walk the view tree
 * recursively and usually keep only shown views, because rows are reused and hidden.
 */
package com.velrilia.data

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.ChartData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.myaccounts.view.groups.devices.ViewTreeDevicesItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.DecimalFormat
import java.time.Duration

/** The My Account screen, as DashBoardActivity shows it after sign-in, against the stub server. */
class MyAccountTest : AppTest() {
    /**
     * Set by open(); any helper used before it throws because the lateinit is still unset.
     */
    private lateinit var d: DashBoardActivity

    /**
     * Fixes the stub's clock before each test, so the history dates asserted later are the same on
     * every run.
     */
    @Before
    fun fixClock() {
        System.setProperty("airdata.stub.now", "2024-06-12 10:00:00")
    }

    /**
     * Clears the property so later tests in other classes see the stub's real clock.
     */
    @After
    fun freeClock() {
        System.clearProperty("airdata.stub.now")
    }

    @Test
    fun overviewShowsTheTreeWithReadingsAndTheHeaderAndRefreshesByPullAndEveryThreeMinutes() {
        open()
        val data = portal("GetUserDevicesWithGroups")["data"].asJsonObject
        val first = data["grouplist"].asJsonArray[0].asJsonObject
        assertEquals(listOf("Hotel Aurora", "Head Office", "Other Devices"), groupNames())
        // The header's average AQI is the first group's first reading cut at the decimal point,
        // for example "87.6" shows as "87"; the cut truncates, never rounds.
        assertEquals(listOf("Hotel Aurora", first["realtime"].asJsonArray[0].asJsonObject["sensorvalue"].asString.substringBefore("."),
            "5", data["totalonlinedevice"].asString, data["totalofflinedevice"].asString), header())
        assertEquals(reading("AQ-1004", "AQI-IN"), deviceValue("Store Room"))
        // Each tap expands one level, group then floor, so the room row exists only after all
        // three taps.
        tap("Hotel Aurora", tree())
        tap("First Floor", tree())
        tap("Room 201", tree())
        assertEquals(reading("AQ-1002", "AQI-IN"), deviceValue("Room 201"))

        // The rename changes only the stub's data; the screen shows it only after a reload, which
        // the next steps trigger.
        renameHotel("Aurora Suites")
        val swipe = d.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The spinner must also stop, or a refresh that never ended would still pass the name
        // check.
        refresh(swipe)
        waitFor("the pulled refresh") { header()[0] == "Aurora Suites" && !swipe.isRefreshing }
        assertEquals(listOf("Aurora Suites", "Head Office", "Other Devices"), groupNames())

        renameHotel("Aurora Towers")
        // Moving the main looper's clock on by three minutes runs the app's timed refresh, which
        // is posted there as a delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        waitFor("the refresh after three minutes") { header()[0] == "Aurora Towers" && groupNames()[0] == "Aurora Towers" }
    }

    @Test
    fun selectingADeviceShowsItsAqiCardParticlesAndRealTimeTiles() {
        open()
        tap("Head Office", tree())
        tapDevice("Reception")
        waitFor("Reception's card") { text(R.id.tv_card_name) == "Reception" }
        val readings = device("AQ-1005")["realtime"].asJsonArray.map { it.asJsonObject }
        // The first realtime reading is taken as the device's AQI, matching how the card shows it.
        val aqi = readings[0]["sensorvalue"].asDouble
        val card = d.findViewById<View>(R.id.cl_cart_view)
        // tv_aqi_value is looked up inside the card only, because the particle rows reuse the same
        // id.
        assertEquals(listOf("Reception", aqi.toString().substringBefore("."), AppConstants.aqiStatus(aqi)),
            listOf(text(R.id.tv_our_device_name), text(R.id.tv_aqi_value, card), text(R.id.tv_weather_type)))
        // Particle readings are picked out by name; their order must match the six size labels
        // below.
        val particles = readings.filter { "particle" in it["sensorname"].asString }
        val pie = d.findViewById<PieChart>(R.id.piechart_particals_count)
        assertEquals(listOf("0.3", "0.5", "1.0", "3.0", "5.0", "10"), pie.data.xVals)
        // Each pie slice holds the matching reading in the same order, so slice 0 carries the 0.3
        // μm count.
        assertEquals(particles.map { it["sensorvalue"].asFloat }, particles.indices.map { pie.data.getDataSetByIndex(0).getEntryForIndex(it).`val` })
        assertEquals(listOf("(0.3 μm)", "(0.5 μm)", "(1.0 μm)", "(3.0 μm)", "(5.0 μm)", "(10 μm)"),
            texts(R.id.rv_particals, R.id.tv_aql_count))
        // Particle rows show the value as a Double, so a reading of 12 is shown as "12.0", not
        // truncated like the tiles.
        assertEquals(particles.map { it["sensorvalue"].asDouble.toString() }, texts(R.id.rv_particals, R.id.tv_aqi_value))
        assertEquals(readings.map { it["sensorname"].asString }, texts(R.id.rv_real_time_data, R.id.tv_type_name))
        assertEquals(readings.map { it["sensorvalue"].asString.substringBefore(".") }, texts(R.id.rv_real_time_data, R.id.tv_type_value))

        // This device has no particle readings, so the pie hides, the empty notice shows, and no
        // rows remain visible.
        tapDevice("Store Room")
        waitFor("Store Room's card") { text(R.id.tv_card_name) == "Store Room" }
        assertEquals(listOf(View.GONE, View.VISIBLE, 0), listOf(pie.visibility,
            d.findViewById<View>(R.id.tv_no_particles_available).visibility, texts(R.id.rv_particals, R.id.tv_aqi_value).size))
    }

    @Test
    fun historyChartShowsEachRangeAsLineOrBarAndExpands() {
        open()
        val line = d.findViewById<LineChart>(R.id.chart_aqi_line_history_data)
        val hours = Regex("\\d{1,2}:\\d{2}")
        val days = Regex("\\d{2}/\\d{2}")
        // Sensor id "1" of device AQ-1001 is the series that open() has already shown in the
        // 24-hour view.
        val day = history("get24hourhistory", "1")
        waitFor("24 hours") { shows(line, day, hours) }
        // The two date labels show the fixed day and the day before it.
        assertEquals(listOf("12 Jun 2024", "11 Jun 2024"), listOf(text(R.id.tv_current_pre_date), text(R.id.tv_history_pre_date)))
        // Each range is picked from the popup that rl_aql_work opens; the one-hour range is
        // labelled by times, and the week and month ranges by day and month.
        for ((option, range, labels) in listOf(Triple(R.id.tvToday, "getonehourhistory", hours),
                Triple(R.id.tvWeek, "getweekhistory", days), Triple(R.id.tv_month, "getmonthhistory", days))) {
            click(d.findViewById(R.id.rl_aql_work))
            click(popup().findViewById(option))
            val series = history(range, "1")
            waitFor(range) { shows(line, series, labels) }
            // The date pair belongs to the 24-hour view only and stays hidden for every other
            // range.
            assertEquals(View.INVISIBLE, d.findViewById<View>(R.id.group_dates).visibility)
        }

        val bar = d.findViewById<Chart<*>>(R.id.chart_aqi_bar_history_data)
        val month = history("getmonthhistory", "1")
        // Switching to bars keeps the last chosen range, which is the month, drawn as bars.
        click(d.findViewById(R.id.btn_bar_chat))
        waitFor("the bar chart") { shows(bar, month, days) }
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(bar.visibility, line.visibility))
        click(d.findViewById<View>(R.id.cl_historical_data).findViewById(R.id.iv_expand))
        // The layout is mdpi, so one dp is one pixel and the expanded height reads as 460; a
        // second tap restores 260.
        assertEquals(460, bar.layoutParams.height)
        click(d.findViewById<View>(R.id.cl_historical_data).findViewById(R.id.iv_expand))
        assertEquals(260, bar.layoutParams.height)
        click(d.findViewById(R.id.btn_line_chat))
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(bar.visibility, line.visibility))
    }

    @Test
    fun comparesTheDeviceWithTheNearestOutdoorLocations() {
        open()
        // The candidate locations come from the service API for fixed coordinates, in the order
        // the app also lists them.
        val locations = nearest()
        val io = d.findViewById<LineChart>(R.id.chart_aqi_line_indoor_outdoor)
        assertOutdoor(locations[0], io)
        // The current data object is kept so that the wait below can detect a replaced dataset by
        // identity.
        val before = io.data
        click(d.findViewById(R.id.tv_nestest_device_select))
        assertEquals(locations.map { it["locationName"].asString }, texts(R.id.rv_nearest_location, R.id.tv_location_name, popup()))
        tap(locations[1]["locationName"].asString, popup())
        // A new location makes the chart get a new data object; the comparison uses !== because
        // equal values would not prove a reload.
        waitFor("the second location's history") { io.data !== before }
        assertOutdoor(locations[1], io)
    }

    @Test
    fun searchFindsDevicesByNameAndSaysWhenNoneMatches() {
        open()
        val search = d.findViewById<TextView>(R.id.edit_search)
        // The match ignores case: "room" finds "Room 201" and "Store Room", and only groups that
        // hold a match stay in the list.
        type(search, "room")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Hotel Aurora", "Other Devices"), groupNames())
        assertEquals(listOf("Room 201", "Store Room"), shownDevices())
        type(search, "zzz")
        // When nothing matches, the app shows a toast and hides the tree.
        assertEquals("No Device Found..", toast())
        assertEquals(View.GONE, tree().visibility)
        // Clearing the text brings back the full, unfiltered tree.
        type(search, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tree().visibility)
        assertEquals(listOf("Hotel Aurora", "Head Office", "Other Devices"), groupNames())
    }

    @Test
    fun filterShowsTheChosenParameterInTheTree() {
        open()
        tap("Head Office", tree())
        click(d.findViewById(R.id.tv_param_filter))
        // The popup lists the sensors in the order that SensorsList returns them.
        val sensors = portal("SensorsList")["data"].asJsonObject["SensorList"].asJsonArray.map { it.asJsonObject["sensorName"].asString }
        assertEquals(sensors, texts(R.id.rv_filter, R.id.tv_param_name, popup()))
        tap("Hum", popup())
        assertEquals("Hum", text(R.id.tv_param_filter))
        for ((name, serial) in listOf("Reception" to "AQ-1005", "Store Room" to "AQ-1004")) {
            val row = deviceRow(name)
            // After the filter, each row's label and value show humidity, with the value cut at
            // the decimal point.
            assertEquals(listOf("Hum", reading(serial, "Hum")), listOf(text(R.id.tv_param, row), text(R.id.tv_param_value, row)))
        }
    }

    @Test
    fun sortOrdersTheGroupsByNameOrByTheShownReading() {
        open()
        // Maps each group name to its first reading, the group's AQI; two groups with the same
        // name would collapse into one entry.
        val aqi = portal("GetUserDevicesWithGroups")["data"].asJsonObject["grouplist"].asJsonArray.map { it.asJsonObject }
            .associate { it["group_name"].asString to it["realtime"].asJsonArray[0].asJsonObject["sensorvalue"].asDouble }
        // Z-A compares the uppercased names so case does not change the order; the two value sorts
        // follow the group AQI from the stub.
        for ((option, order) in listOf(R.string.sort_z_a to aqi.keys.sortedByDescending { it.uppercase() },
                R.string.sort_by_high_to_low to aqi.keys.sortedByDescending { aqi[it] },
                R.string.sort_by_low_to_high to aqi.keys.sortedBy { aqi[it] })) {
            click(d.findViewById(R.id.iv_sort))
            tap(d.getString(option), popup())
            assertEquals(order, groupNames())
        }
    }

    @Test
    fun componentsPopupChoosesTheHistoryParameter() {
        open()
        val locations = nearest()
        click(d.findViewById(R.id.tv_nestest_device_select))
        // Chooses the second location before opening the components popup.
        tap(locations[1]["locationName"].asString, popup())
        click(d.findViewById(R.id.rl_aql_arrow))
        // The expected components are read from the first location's list.
        val components = locations[0]["airComponentsList"].asJsonArray.map { it.asJsonObject["senDevId"].asString }
        assertEquals(components, texts(R.id.rv_component, R.id.tv_components, popup()))
        tap("PM2.5", popup())
        // Sensor id "2" of the same device is the PM2.5 series; after the choice, the chart must
        // show it in the 24-hour layout.
        val pm25 = history("get24hourhistory", "2")
        waitFor("the PM2.5 history") { shows(d.findViewById(R.id.chart_aqi_line_history_data), pm25, Regex("\\d{1,2}:\\d{2}")) }
        assertEquals("PM2.5", text(R.id.tv_aqi_down_arrow))
    }

    @Test
    fun aRefreshThatFailsOrFindsNoNetworkEndsTheLoading() {
        open()
        val swipe = d.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // a gateway's error page, a server error with no session status, then no server at all
        for (answer in listOf("<html><body>502 Bad Gateway</body></html>", """{"status":0,"message":"Server error"}""", null)) {
            // The answers come in this order: an HTML error page, JSON carrying no session status,
            // and then no server at all.
            if (answer != null) server.gatewayPage = answer else server.stop()
            refresh(swipe)
            // Each failure must stop both the pull spinner and the loading dialog, or the next
            // refresh would start over a stuck one.
            waitFor("the loading to end") { !swipe.isRefreshing && !loading() }
        }
        offline()
        // The timed refresh still fires while offline and must only toast, without opening a
        // loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3)) // the timed refresh, offline
        assertEquals(listOf(d.getString(R.string.NO_INTERNET_CONNECTION), false), listOf(toast(), loading()))
    }

    // ----- helpers -----

    /** Signs in and waits until My Account shows the first device with its history and comparison charts. */
    private fun open() {
        d = signIn()
        waitFor("the first device with its charts") {
            // All three parts load separately, so the test waits until the card names the first
            // device and both charts hold data.
            text(R.id.tv_card_name) == "Lobby Monitor" && d.findViewById<LineChart>(R.id.chart_aqi_line_history_data).data != null &&
                d.findViewById<LineChart>(R.id.chart_aqi_line_indoor_outdoor).data != null
        }
    }

    private fun tree(): View = d.findViewById(R.id.rv_my_devices)

    private fun refresh(swipe: SwipeRefreshLayout) {
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
        // field is read by reflection; if the library renamed that field, this would throw
        // NoSuchFieldException.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }



    /**
     * findViewById returns the first match depth-first, so ids used in more than one place need a
     * narrower root.
     */
    private fun text(id: Int, root: View = d.window.decorView) = root.findViewById<TextView>(id).text.toString()

    /**
     * Lists root and every descendant in pre-order, hidden views included; callers filter by
     * isShown when it matters.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The texts of the shown views [id] inside the shown view [list]. */
    private fun texts(list: Int, id: Int, root: View = d.window.decorView): List<String> =
        views(root.findViewById(list)).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * The same id also names the header's title, which is why the lookup is limited to the tree.
     */
    private fun groupNames() = texts(R.id.rv_my_devices, R.id.tv_hotel_name)

    private fun shownDevices() =
        views(tree()).filterIsInstance<ViewTreeDevicesItemView>().filter { it.isShown }.map { text(R.id.tv_room_name, it) }

    /**
     * Scoped to cl_header, so the group rows' tv_hotel_name is not picked up.
     */
    private fun header() = listOf(R.id.tv_hotel_name, R.id.tv_avg_aqi_value, R.id.tv_total_device_value, R.id.tv_online_device_value,
        R.id.tv_offline_device_value).map { text(it, d.findViewById(R.id.cl_header)) }

    /**
     * first throws NoSuchElementException when no row has that name, failing the test.
     */
    private fun deviceRow(name: String): View =
        views(tree()).filterIsInstance<ViewTreeDevicesItemView>().first { text(R.id.tv_room_name, it) == name }

    private fun deviceValue(name: String) = text(R.id.tv_param_value, deviceRow(name))

    /**
     * The tap goes to the row's clickable container, not to its name text.
     */
    private fun tapDevice(name: String) = tap(deviceRow(name).findViewById(R.id.cl_my_device))

    /**
     * Taps [view] like [click], first letting the main looper's clock run past the app's click throttle, whose
     * gate reopens by a delayed main-looper task (so that a second tap on the same view gets through).
     */
    /** Taps [view] or the nearest of its parents that listens for clicks, as a user taps a row. */
    private fun tap(view: View) {
        // Climbs toward the root until a view has a click listener; if none does, the cast fails
        // when the parent is no longer a View.
        var target = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        click(target)
    }

    /**
     * Only a shown TextView with exactly this text counts, so recycled hidden rows carrying old
     * text are skipped.
     */
    private fun tap(label: String, root: View) =
        tap(views(root).first { it is TextView && it.text.toString() == label && it.isShown })

    /** The content of the newest popup window. */
    private fun popup(): View = Shadow.extract<ShadowWindowManagerImpl>(d.windowManager).views.last()

    /** True when [chart] shows the series of [history], labelled as [labels], with its MIN/MAX legend. */
    private fun shows(chart: Chart<*>, history: JsonObject, labels: Regex): Boolean {
        // A chart with no data yet gives false, so waitFor keeps polling instead of throwing.
        val data = chart.data as ChartData<*>? ?: return false
        // Up to two decimals, no padding, rounding half-even: 45.678 becomes "45.68" and 50.0
        // becomes "50".
        val format = DecimalFormat("##.##")
        // The series length must match both the entries and the x labels, every label must fit
        // [labels], and the legend must carry exactly the MIN and MAX texts.
        return history["avrangearray"].asJsonArray.size() == data.entryCount && data.xVals.size == data.entryCount &&
            data.xVals.all { it.matches(labels) } &&
            listOf("MIN " + format.format(history["min"].asDouble), "MAX " + format.format(history["max"].asDouble)) ==
            chart.legend.customLabels?.toList()
    }

    private fun assertOutdoor(location: JsonObject, io: LineChart) {
        val name = location["locationName"].asString
        // The chosen location's name appears in the selector and in the outdoor legend, while the
        // indoor legend always names the first device.
        assertEquals(listOf(name, "Lobby Monitor", name),
            listOf(text(R.id.tv_nestest_device_select), text(R.id.tv_indoor_ledgend), text(R.id.tv_outdoor_ledgend)))
        val aqi = location["airComponentsList"].asJsonArray.map { it.asJsonObject }.first { it["sensorname"].asString == "AQI-IN" }
        // The first comparison row shows the location's AQI-IN value cut at the decimal point.
        assertEquals(aqi["sensorData"].asString.substringBefore("."), texts(R.id.rv_indoor_outdoor, R.id.tv_nearest_value)[0])
        // The city history is fetched with the service token, and its average array is reversed to
        // match the chart's order.
        val city = call("data.airdata.example/api/v1/getLocationHistory24Hour", serviceToken(),
            "locationId" to location["locationId"].asString, "searchtype" to location["searchType"].asString, "sendevid" to "AQI-IN")["data"]
            .asJsonObject["Data"].asJsonArray[0].asJsonObject["averageArray"].asJsonArray.map { it.asFloat }.reversed()
        // The outdoor series is the chart's last dataset; only as many points as it holds are
        // compared.
        val shown = io.data.getDataSetByIndex(io.data.dataSetCount - 1)
        assertEquals(city.take(shown.entryCount), (0 until shown.entryCount).map { shown.getEntryForIndex(it).`val` })
    }

    // ----- the stub server, read through its own API -----

    private fun call(path: String, token: String = "", vararg headers: Pair<String, String>, form: String? = null): JsonObject {
        // The path carries a host-like prefix that the stub uses to tell the portal API from the
        // data API.
        val c = URL(server.baseUrl() + "/" + path).openConnection() as HttpURLConnection
        // The header is sent even when the token is empty, as the login calls do.
        c.setRequestProperty("Authorization", token)
        headers.forEach { c.setRequestProperty(it.first, it.second) }
        // Writing a body turns the request into a POST; calls without a form stay GET.
        if (form != null) c.apply { doOutput = true }.outputStream.use { it.write(form.toByteArray()) }
        // Error bodies are read as well, so a refused call still parses; a body that is not JSON
        // makes JsonParser throw.
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText()
        return JsonParser.parseString(body).asJsonObject
    }

    /**
     * Logs in on first use, after the server has started, and then keeps the portal token for the
     * rest of the test.
     */
    private val token by lazy {
        call("portal.airdata.example/api/v1/login", form = "email=asha%40example.com&password=asha12345")["data"]
            .asJsonObject["token"].asString
    }

    /**
     * Not cached: each call logs in to the data API again and returns a fresh service token.
     */
    private fun serviceToken() =
        call("data.airdata.example/api/v1/login", form = "email=api-user%40service.example&password=YOUR_API_PASSWORD")["data"]
            .asJsonObject["token"].asString

    /**
     * Extra pairs travel as request headers, which is how the portal API takes its parameters
     * here.
     */
    private fun portal(name: String, vararg headers: Pair<String, String>) = call("portal.airdata.example/api/v1/$name", token, *headers)

    private fun device(serial: String) = portal("getusersingledevices", "serialno" to serial)["data"].asJsonArray[0].asJsonObject

    /**
     * Takes the first reading whose name matches and cuts it at the decimal point, as the tree
     * shows it.
     */
    private fun reading(serial: String, sensor: String) = device(serial)["realtime"].asJsonArray.map { it.asJsonObject }
        .first { it["sensorname"].asString == sensor }["sensorvalue"].asString.substringBefore(".")

    private fun history(range: String, sensorId: String) =
        portal(range, "serialno" to "AQ-1001", "sensorid" to sensorId)["data"].asJsonObject

    /**
     * The coordinates are sent as headers, and each location comes back as its own JSON object.
     */
    private fun nearest() =
        call("data.airdata.example/api/v1/getNearestLocation", serviceToken(), "lat" to "12.9716", "lon" to "77.5946")["data"]
            .asJsonArray.map { it.asJsonObject }

    private fun renameHotel(name: String) {
        // The group's two floors are sent along with every rename.
        val floors = """[{"floor_no":1,"floor_name":"Ground Floor"},{"floor_no":2,"floor_name":"First Floor"}]"""
        call("portal.airdata.example/api/v1/UpdateGroup", token,
            form = "group_id=12&group_name=" + URLEncoder.encode(name, "UTF-8") + "&floorlist=" + URLEncoder.encode(floors, "UTF-8"))
    }
}
