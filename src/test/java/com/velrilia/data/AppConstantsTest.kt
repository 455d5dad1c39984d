package com.velrilia.data

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.velrilia.data.base.constant.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The band rules of AppConstants that colour the tiles, rows, legends and charts, and name the AQI card's status. */
@RunWith(RobolectricTestRunner::class)
class AppConstantsTest {
    private fun color(res: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), res)

    @Test
    fun bandsPerSensorAndValueWithPpmScalingAndTheAqiStatus() {
        val c = AppConstants
        // Each band's upper limit is inclusive; a value above the last limit takes the open-ended top band.
        assertEquals(listOf(R.color.LOGIN_AQI_0_50, R.color.LOGIN_AQI_51_100, R.color.LOGIN_AQI_51_100, R.color.LOGIN_AQI_101_150,
            R.color.LOGIN_AQI_201_300, R.color.LOGIN_AQI_301_), listOf(50f, 50.5f, 100f, 101f, 300f, 301f).map(c::getColorCodeAQI))
        assertEquals(listOf(R.color.LOGIN_PM25_0_30, R.color.LOGIN_PM25_31_60, R.color.LOGIN_PM25_251_),
            listOf(30f, 30.5f, 251f).map(c::getColorCodePM25))
        assertEquals(listOf(R.color.TEMP_min30_min20, R.color.TEMP_min19_min10, R.color.TEMP_min9_0, R.color.TEMP_1_10, R.color.TEMP_41),
            listOf(-25.0, -19.5, 0.0, 0.5, 41.0).map(c::getColorCodeTemp))
        assertEquals(listOf(R.color.HUM_40_55, R.color.HUM_56_60, R.color.HUM_76), listOf(55f, 56f, 90f).map(c::getColorCodeHumidity))
        assertEquals(listOf(R.color.NOISE_110_120, R.color.NOISE_120), listOf(120f, 121f).map(c::getColorCodeNoise))

        // Gas limits are in ppm; a reading not in ppm (ppb) meets them scaled by 1000.
        assertEquals(listOf(R.color.LOGIN_TVOC_0_p06, R.color.LOGIN_TVOC_p07_p22, R.color.LOGIN_TVOC_2p21_),
            listOf(0.06f, 0.07f, 2.3f).map { c.getColorCodeTVOC(it, true) })
        assertEquals(listOf(R.color.LOGIN_TVOC_0_p06, R.color.LOGIN_TVOC_p07_p22, R.color.LOGIN_TVOC_1p01_2p20),
            listOf(60f, 61f, 2200f).map { c.getColorCodeTVOC(it, false) })
        assertEquals(listOf(R.color.LOGIN_CO2_601_800, R.color.LOGIN_CO2_0_600),
            listOf(true, false).map { c.getColorCodeCO2(700f, it) })

        // By the names the server sends, as a colour the views parse.
        val named = listOf(Triple("PM2.5", "31", R.color.LOGIN_PM25_31_60), Triple("pm25", "30", R.color.LOGIN_PM25_0_30),
            Triple("Temp(Cel)", "41", R.color.TEMP_41), Triple("h", "56", R.color.HUM_56_60), Triple("AQI-IN", "151", R.color.LOGIN_AQI_151_200),
            Triple("Rainfall", "900", R.color.LOGIN_AQI_0_50))
        assertEquals(named.map { color(it.third) }, named.map { Color.parseColor(c.findRangeColorLOGIN(it.first, it.second, false)) })
        assertEquals(listOf(color(R.color.LOGIN_TVOC_p23_p66), color(R.color.LOGIN_TVOC_p23_p66)),
            listOf("0.5" to true, "500" to false).map { Color.parseColor(c.findRangeColorMyDevices("TVOC", it.first, it.second)) })

        assertEquals(listOf("Good", "Moderate", "Moderate", "Poor", "Poor", "Unhealthy", "Severe", "Hazardous"),
            listOf(50.0, 51.0, 100.0, 101.0, 200.0, 201.0, 301.0, 401.0).map(c::aqiStatus))
    }
}
