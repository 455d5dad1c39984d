/*
 * Defines a fragment that picks a colour resource for a sensor reading, plus a chart data set type
 * that carries a title and unit. The colour lookup reads the selected sensor's name and unit from
 * the fragment's RealTimeDataModel field, so that field must be assigned before any call. Each
 * sensor name has its own ascending list of band limits, tested top to bottom, and every band's
 * upper limit is inclusive. A reading that passes no test lands in a closing else branch. The
 * nested MyLineDataSet extends the charting library's LineDataSet, passing entries and label
 * straight through and keeping a title and unit beside them.
 */
package com.velrilia.data.ui.myaccounts.view

import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * Extends BaseFragment and implements SelectedComponents. The only state shown is the selected
 * component that the colour lookup reads.
 */
class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * lateinit with no initial value, so reading it in getCircleColor before it is assigned throws
     * UninitializedPropertyAccessException. Its sensorname chooses the band table and its unit
     * chooses the gas scale.
     */
    private lateinit var mSelectedComponent: RealTimeDataModel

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

    /**
     * Custom line data set class.
     */
    class MyLineDataSet(
        yVals: List<Entry?>?,
        label: String?,
        private val title: String,
        private val unit: String
    ) : LineDataSet(yVals, label)
}
