package com.velrilia.data.base.constant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.velrilia.data.ApplicationClass
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.prefrences.MyPreferenceManager
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.utils.Common
import java.util.Locale

/**
 * Sensor bands, colours, icons and session helpers shared by the screens. Each band table lists the
 * inclusive upper limits of its bands and the colour resources named after them, from good to
 * hazardous; a value above the last limit takes the last colour. Gas limits are in ppm and are
 * scaled by 1000 when the reading is not in ppm.
 */
object AppConstants {

    private val AQI = floatArrayOf(50f, 100f, 150f, 200f, 300f) to intArrayOf(
        R.color.LOGIN_AQI_0_50, R.color.LOGIN_AQI_51_100, R.color.LOGIN_AQI_101_150,
        R.color.LOGIN_AQI_151_200, R.color.LOGIN_AQI_201_300, R.color.LOGIN_AQI_301_
    )
    private val PM25 = floatArrayOf(30f, 60f, 90f, 120f, 250f) to intArrayOf(
        R.color.LOGIN_PM25_0_30, R.color.LOGIN_PM25_31_60, R.color.LOGIN_PM25_61_90,
        R.color.LOGIN_PM25_91_120, R.color.LOGIN_PM25_121_250, R.color.LOGIN_PM25_251_
    )
    private val PM10 = floatArrayOf(50f, 100f, 250f, 350f, 430f) to intArrayOf(
        R.color.LOGIN_PM10_0_50, R.color.LOGIN_PM10_51_100, R.color.LOGIN_PM10_101_250,
        R.color.LOGIN_PM10_251_350, R.color.LOGIN_PM10_351_430, R.color.LOGIN_PM10_431_
    )
    private val PM1 = floatArrayOf(10f, 20f, 40f, 60f, 90f) to intArrayOf(
        R.color.LOGIN_PM1_0_10, R.color.LOGIN_PM1_11_20, R.color.LOGIN_PM1_21_40,
        R.color.LOGIN_PM1_41_60, R.color.LOGIN_PM1_61_90, R.color.LOGIN_PM1_91_
    )
    private val TVOC = floatArrayOf(0.06f, 0.22f, 0.66f, 1f, 2.2f) to intArrayOf(
        R.color.LOGIN_TVOC_0_p06, R.color.LOGIN_TVOC_p07_p22, R.color.LOGIN_TVOC_p23_p66,
        R.color.LOGIN_TVOC_p67_1, R.color.LOGIN_TVOC_1p01_2p20, R.color.LOGIN_TVOC_2p21_
    )
    private val HCHO = floatArrayOf(0.025f, 0.05f, 0.1f, 0.2f, 0.35f) to intArrayOf(
        R.color.LOGIN_HCHO_0_p025, R.color.LOGIN_HCHO_p026_p050, R.color.LOGIN_HCHO_p051_p100,
        R.color.LOGIN_HCHO_p101_p200, R.color.LOGIN_HCHO_p201_p350, R.color.LOGIN_HCHO_p351_
    )
    private val CO = floatArrayOf(9f, 24f, 40f, 55f, 70f) to intArrayOf(
        R.color.LOGIN_CO_0_9, R.color.LOGIN_CO_10_24, R.color.LOGIN_CO_25_40,
        R.color.LOGIN_CO_41_55, R.color.LOGIN_CO_56_70, R.color.LOGIN_CO_71_
    )
    private val CO2 = floatArrayOf(600f, 800f, 1000f, 1200f, 1500f) to intArrayOf(
        R.color.LOGIN_CO2_0_600, R.color.LOGIN_CO2_601_800, R.color.LOGIN_CO2_801_1000,
        R.color.LOGIN_CO2_1001_1200, R.color.LOGIN_CO2_1201_1500, R.color.LOGIN_CO2_1501_
    )
    private val O3 = floatArrayOf(0.05f, 0.09f, 0.12f, 0.16f, 0.2f) to intArrayOf(
        R.color.LOGIN_O3_0_p5, R.color.LOGIN_O3_p6_p9, R.color.LOGIN_O3_p10_p12,
        R.color.LOGIN_O3_p13_p16, R.color.LOGIN_O3_p17_p20, R.color.LOGIN_O3_21_
    )
    private val NO2 = floatArrayOf(0.053f, 0.1f, 0.36f, 0.649f, 1.249f) to intArrayOf(
        R.color.LOGIN_NO2_0_p053, R.color.LOGIN_NO2_p054_p100, R.color.LOGIN_NO2_p101_p360,
        R.color.LOGIN_NO2_p361_p649, R.color.LOGIN_NO2_p650_1p249, R.color.LOGIN_NO2_1p250
    )
    private val SO2 = floatArrayOf(0.035f, 0.075f, 0.185f, 0.304f, 0.604f) to intArrayOf(
        R.color.LOGIN_SO2_0_p035, R.color.LOGIN_SO2_p036_p075, R.color.LOGIN_SO2_p076_p185,
        R.color.LOGIN_SO2_p186_p304, R.color.LOGIN_SO2_p305_p604, R.color.LOGIN_SO2_p605
    )
    private val NOISE = floatArrayOf(10f, 20f, 30f, 40f, 50f, 60f, 70f, 80f, 90f, 100f, 110f, 120f) to intArrayOf(
        R.color.NOISE_0_10, R.color.NOISE_10_20, R.color.NOISE_20_30, R.color.NOISE_30_40,
        R.color.NOISE_40_50, R.color.NOISE_50_60, R.color.NOISE_60_70, R.color.NOISE_70_80,
        R.color.NOISE_80_90, R.color.NOISE_90_100, R.color.NOISE_100_110, R.color.NOISE_110_120,
        R.color.NOISE_120
    )
    private val LIGHT = floatArrayOf(0.3f, 2f, 10f, 50f, 100f, 200f, 400f, 600f) to intArrayOf(
        R.color.LIGHT_0_p3, R.color.LIGHT_p4_2, R.color.LIGHT_3_10, R.color.LIGHT_10_50,
        R.color.LIGHT_50_100, R.color.LIGHT_100_200, R.color.LIGHT_200_400, R.color.LIGHT_400_600,
        R.color.LIGHT_600
    )
    private val HUM = floatArrayOf(25f, 40f, 55f, 60f, 65f, 70f, 75f) to intArrayOf(
        R.color.HUM_0_25, R.color.HUM_25_40, R.color.HUM_40_55, R.color.HUM_56_60,
        R.color.HUM_61_65, R.color.HUM_66_70, R.color.HUM_71_75, R.color.HUM_76
    )
    private val TEMP = floatArrayOf(-20f, -10f, 0f, 10f, 20f, 30f, 40f) to intArrayOf(
        R.color.TEMP_min30_min20, R.color.TEMP_min19_min10, R.color.TEMP_min9_0, R.color.TEMP_1_10,
        R.color.TEMP_11_20, R.color.TEMP_21_30, R.color.TEMP_31_40, R.color.TEMP_41
    )

    private val BANDS = mapOf(
        "AQI" to AQI, "PM25" to PM25, "PM10" to PM10, "PM1" to PM1, "TVOC" to TVOC, "HCHO" to HCHO,
        "CO" to CO, "CO2" to CO2, "O3" to O3, "NO2" to NO2, "SO2" to SO2, "NOISE" to NOISE,
        "LIGHT" to LIGHT, "HUM" to HUM, "TEMP" to TEMP
    )
    private val GASES = setOf("TVOC", "HCHO", "CO", "CO2", "O3", "NO2", "SO2")

    /** Progress-bar maximum per sensor, a little above the start of its last band. */
    private val MAX = mapOf(
        "AQI" to 500, "PM25" to 300, "PM10" to 500, "PM1" to 120, "TVOC" to 3000, "HCHO" to 500,
        "CO" to 100, "CO2" to 2000, "O3" to 300, "NO2" to 2000, "SO2" to 1000, "NOISE" to 140,
        "LIGHT" to 1000, "HUM" to 100, "TEMP" to 50
    )

    /** Particle sizes, smallest first, and the colour each is drawn in. */
    private val PARTICLES = listOf(
        "0.3" to "#1E88E5", "0.5" to "#D81B60", "1.0" to "#43A047",
        "3.0" to "#616161", "5.0" to "#8E24AA", "10" to "#F9A825"
    )

    /** The sensor names the server sends, reduced to one key per sensor ("PM2.5", "pm25" -> "PM25"). */
    private fun key(sensorName: String?): String {
        val name = (sensorName ?: "").uppercase(Locale.ROOT).substringBefore("(").trim()
        return when (name) {
            "AQI-IN", "AQI IN", "AQI-US" -> "AQI"
            "PM2.5" -> "PM25"
            "T", "TEMP B", "TEMPERATURE" -> "TEMP"
            "H", "HUMIDITY", "HUMI B" -> "HUM"
            "NO", "NOX" -> "NO2"
            else -> name
        }
    }

    /** Colour resource of the band that value falls in; limits are multiplied by factor. */
    private fun band(value: Float, table: Pair<FloatArray, IntArray>, factor: Float = 1f): Int {
        val index = table.first.indexOfFirst { value <= it * factor }
        return table.second[if (index < 0) table.second.lastIndex else index]
    }

    private fun ppm(isPPM: Boolean) = if (isPPM) 1f else 1000f

    /** Colour resource for any sensor; a sensor without bands takes the first AQI colour. */
    private fun colorRes(sensorName: String, value: Float, isPPM: Boolean): Int {
        val key = key(sensorName)
        val table = BANDS[key] ?: return AQI.second[0]
        return band(value, table, if (key in GASES) ppm(isPPM) else 1f)
    }

    private fun hex(colorRes: Int) =
        String.format("#%08X", ContextCompat.getColor(ApplicationClass.context, colorRes))

    fun getColorCodeAQI(value: Float) = band(value, AQI)
    fun getColorCodePM25(value: Float) = band(value, PM25)
    fun getColorCodePM10(value: Float) = band(value, PM10)
    fun getColorCodePM1(value: Float) = band(value, PM1)
    fun getColorCodeNoise(value: Float) = band(value, NOISE)
    fun getColorCodeLight(value: Float) = band(value, LIGHT)
    fun getColorCodeHumidity(value: Float) = band(value, HUM)
    fun getColorCodeTemp(value: Double) = band(value.toFloat(), TEMP)
    fun getColorCodeTVOC(value: Float, isPPM: Boolean) = band(value, TVOC, ppm(isPPM))
    fun getColorCodeHCHO(value: Float, isPPM: Boolean) = band(value, HCHO, ppm(isPPM))
    fun getColorCodeCO(value: Float, isPPM: Boolean) = band(value, CO, ppm(isPPM))
    fun getColorCodeCO2(value: Float, isPPM: Boolean) = band(value, CO2, ppm(isPPM))
    fun getColorCodeO3(value: Float, isPPM: Boolean) = band(value, O3, ppm(isPPM))
    fun getColorCodeNo2(value: Float, isPPM: Boolean) = band(value, NO2, ppm(isPPM))
    fun getColorCodeSo2(value: Float, isPPM: Boolean) = band(value, SO2, ppm(isPPM))

    /** Band colour of a reading as "#AARRGGBB", for Color.parseColor. */
    fun findRangeColorLOGIN(sensorName: String, value: String, isPPM: Boolean): String =
        hex(colorRes(sensorName, value.toFloatOrNull() ?: 0f, isPPM))

    fun findRangeColorMyDevices(sensorName: String, value: String, isPPM: Boolean): String =
        findRangeColorLOGIN(sensorName, value, isPPM)

    fun getParamMax(context: Context, sensorName: String?): Int = MAX[key(sensorName)] ?: 500

    fun getParamIcon(context: Context, sensorName: String?): Drawable? =
        ContextCompat.getDrawable(context, when (key(sensorName)) {
            "PM25" -> R.drawable.icon_param_pm25
            "PM10", "PM1" -> R.drawable.icon_param_pm10
            "TEMP" -> R.drawable.icon_param_temp
            "HUM" -> R.drawable.icon_param_hum
            else -> R.drawable.img_icon_q
        })

    /** The status word of an AQI value, in the bands of the AQI card. */
    fun aqiStatus(value: Double): String = Common.getConditionCodeAQI(value.toInt())

    /** Tile background of an AQI value, in the AQI colour bands. */
    fun aqiDeviceBackground(context: Context, value: Double): Drawable? =
        ContextCompat.getDrawable(context, band(value.toFloat(), floatArrayOf(50f, 100f, 150f, 200f, 300f) to intArrayOf(
            R.drawable.bg_real_time_green, R.drawable.bg_real_time_yellow, R.drawable.bg_real_time_orange,
            R.drawable.bg_real_time_pink_dark, R.drawable.bg_real_time_pink, R.drawable.bg_real_time_red
        )))

    /** Colour of a particle-count reading by its size, e.g. "(0.3 μm)" or "particle(0.3)". */
    fun aqiParticleColorCode(particleName: String): String =
        PARTICLES.firstOrNull { particleName.contains(it.first) }?.second ?: "#000000"

    fun pieChartColorCode(context: Context, sensorName: String): Int =
        Color.parseColor(aqiParticleColorCode(sensorName))

    /** "yyyy-MM-dd HH:mm:ss" from the server as "dd MMM yyyy". */
    fun formatDate(dateTime: String): String =
        Common.changeDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")

    /** The readings shown in the indoor/outdoor comparison: all but the particle counts. */
    fun indoorOutdoorReadings(sBuffer: List<RealTimeDataModel>): List<RealTimeDataModel> =
        sBuffer.filter { it.sensorname?.contains("particle", ignoreCase = true) != true }

    /** Ends an expired session: clears the login token and returns to sign-in with a fresh task. */
    fun invalidTokenWOS(activity: Activity) {
        MyPreferenceManager(activity).setLoginToken("")
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
