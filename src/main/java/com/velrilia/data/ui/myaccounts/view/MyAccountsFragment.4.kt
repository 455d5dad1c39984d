/*
 * Shows one selected device as a card with its AQI reading, status text, images and a pie chart
 * and grid of its particle readings, and keeps a searchable list of device groups. initView runs
 * first: it builds the view model, registers the API observers, hooks up search and
 * pull-to-refresh, and loads the device list. setCardData is the per-device path. It copies the
 * readings, fills the AQI card, pulls out the particle readings for loadPieChartData and the grid,
 * picks coordinates, and then asks for history and the nearest location. serialNo must be set
 * before setCardData runs, or reading it throws.
 */
package com.velrilia.data.ui.myaccounts.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.FragmentToActivity
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.CustomMyDevicesBinding
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.myaccounts.view.groups.view.ViewTreeGroupsAdapter
import com.velrilia.data.ui.myaccounts.view.particle.ParticleAdapter
import com.velrilia.data.ui.myaccounts.viewmodel.DeviceViewModel
import com.velrilia.data.utils.Common
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter

/**
 * Implements SelectedComponents, and can report to its host through FragmentToActivity when the
 * context implements it.
 */
class MyAccountsFragment : BaseFragment(), SelectedComponents {

    private var mCallback: FragmentToActivity? = null
    /**
     * Default coordinates. setCardData keeps these, or the last device's values, when a device has
     * neither coordinate pair.
     */
    private var deviceLongitude = "77.2090"
    private var deviceLatitude = "28.6139"
    private var selectedDeviceName = ""
    /**
     * The group list the adapter shows. Search replaces its contents, and clearing the search
     * refills it from arrayTempGroupList.
     */
    private var arrayGroupList: MutableList<MyGroupModel> = mutableListOf()
    /**
     * The full group list that arrayGroupList is rebuilt from when the search box becomes empty.
     */
    private var arrayTempGroupList: MutableList<MyGroupModel> = mutableListOf()

    private lateinit var serialNo: String
    private lateinit var binding: FragmentMyAccountsBinding
    private lateinit var bindingMyDevices: CustomMyDevicesBinding
    private lateinit var viewModel: DeviceViewModel
    private lateinit var viewTreeGroupsAdapter: ViewTreeGroupsAdapter
    /**
     * Starts as the AQI-IN component in initView.
     */
    private var mSelectedComponent: RealTimeDataModel? = null


    private var arrayRealTimeData: MutableList<RealTimeDataModel> = mutableListOf()
    /**
     * The current device's particle readings. Both the pie chart and the grid adapter read this
     * one list, so it is cleared and refilled before either is rebuilt.
     */
    private val listOfParticals: MutableList<RealTimeDataModel> = mutableListOf()
    private lateinit var particleAdapter: ParticleAdapter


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

            // Every pass tests entry 0, so the AQI fields are set at most once and then the loop
            // breaks. The match on "AQI-IN" is case-sensitive, and with fewer than two readings no
            // pass runs.
            for (i in 0 until lastIndex) {

                if (deviceModel.realtimeData[0].sensorname.equals("AQI-IN", false)) {

                    // Shows only the whole-number part of the reading, for example 87.6 shows as
                    // 87.
                    binding.tvAqiValue.text =
                        deviceModel.realtimeData[0].sensorvalue.toString()
                            .substringBefore(".")

                    binding.tvWeatherType.text =
                        AppConstants.aqiStatus(deviceModel.realtimeData[0].sensorvalue!!).toString()

                    binding.ivPerson.setImageResource(
                        Common.getDrawableImageAQI(
                            deviceModel.realtimeData[0].sensorvalue!!.toFloat()
                        )
                    )

                    binding.clCartView.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            Common.getCardDrawableImageAQI(deviceModel.realtimeData[0].sensorvalue!!.toFloat())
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
                    AppConstants.PieChartColorCodeNew(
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
                }
            }
        })

        viewModel.listOfLocalHistoryData.observe(requireActivity(), Observer<List<RealTimeDataModel>> {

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
}
