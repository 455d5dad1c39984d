/*
 * Builds history charts for whichever sensor the user picks. componentId looks up the picked name
 * in the cached real-time list, stores that sensor's id, updates the label and requests history
 * for serialNo. A history result becomes either a line chart or a bar chart. Both builders reverse
 * the value and time arrays, make one entry per parseable point with a date label, and note where
 * the min and max occur. A palette is chosen from the sensor name. The built chart data is then
 * packed with min, max, the time-range key and the reversed lists, and handed on.
 */
package com.velrilia.data.ui.myaccounts.view

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.HistoryDataModel
import com.velrilia.data.api.auth.models.ListCustomBarChartData
import com.velrilia.data.api.auth.models.ListCustomLineChartData
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.utils.Common
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.Locale

class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * Set once the fragment has inflated its view; componentId writes to it, so it must exist
     * before any component is selected.
     */
    private lateinit var binding: FragmentMyAccountsBinding
    /**
     * Overwritten by every setColorSet call; it has 8 colours for temperature and humidity and 6
     * otherwise, so reading it before the first call throws.
     */
    private lateinit var colorsSet: IntArray
    /**
     * Cleared whenever a new sensor is picked in componentId.
     */
    private var selectedParam = ""
    /**
     * Searched by componentId to turn a sensor name into its id; if it is empty, no selection has
     * any effect.
     */
    private var arrayRealTimeData = mutableListOf<RealTimeDataModel>()
    /**
     * Must be assigned before componentId runs, because it is passed straight to callHistoryAPI.
     */
    private lateinit var serialNo: String
    /**
     * Id of the sensor whose history is shown; it starts at "1" until a component is picked.
     */
    private var sensorId = "1"
    /**
     * Time-range key copied into every ListCustomLineChartData and ListCustomBarChartData built
     * here.
     */
    private var mDoRequestForTimeHistory = "24Hrs"
    /**
     * Passed to AppConstants.findRangeColorLOGIN so range colours can depend on the unit mode.
     */
    private var isPPM = false
    /**
     * Per-bar colours filled by setColorSetNew and applied to the bar data set.
     */
    private var colorsSetNew: ArrayList<Int> = ArrayList()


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
            val xAxiz = ArrayList<String>()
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
                        xAxiz.add(strDate!!)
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
            val strColor = R.color.black
            val finalColor = ContextCompat.getColor(requireContext(), strColor)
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
            val data = LineData(xAxiz, dataSets)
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
            val xAxiz = ArrayList<String?>()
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
                        xAxiz.add(strDate)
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
            var data = BarData(xAxiz, dataSets)
            // This applies to all bar data sets and replaces the 9f set on set1.
            data.setValueTextSize(10f)

            var barChartList = ArrayList<ListCustomBarChartData>()
            // min and max are sent as text, so a null min or max arrives as "null".
            var dataTemp = ListCustomBarChartData(
                data,
                arrayChartData.min.toString(),
                arrayChartData.max.toString(),
                mDoRequestForTimeHistory,
                actualDataValueList,
                actualDataTimeList
            )

            barChartList.add(dataTemp)
            getBarChartData(barChartList, component)

        }

    }

}
