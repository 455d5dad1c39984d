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
package com.velrilia.data.ui.myaccounts.view

import androidx.core.content.ContextCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import java.util.Locale

/**
 * Extends BaseFragment and implements SelectedComponents. The colour state below belongs to each
 * fragment instance and is overwritten on every call to setColorSetNew.
 */
class MyAccountsFragment : BaseFragment(), SelectedComponents {

    /**
     * Selected reading whose sensorname drives every branch in setColorSetNew. Because it is
     * lateinit, reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSelectedComponent: RealTimeDataModel
    /**
     * Legend palette for the current sensor type; null until setColorSetNew first runs, and never
     * null after that. Its length depends on the branch taken: six for AQI, particulate and gas
     * sensors, eight for temperature and humidity, nine for light, thirteen for noise and one for
     * names that match nothing.
     */
    private var colorsSet1: IntArray? = null
    /**
     * Per-value colours, aligned by index with the averages last passed in, so entry i colours
     * averageArray[i]. Each branch replaces the list with a fresh ArrayList instead of clearing
     * it, so a reference taken earlier keeps the old colours.
     */
    private var colorsSetNew = ArrayList<Int>()
    /**
     * Unit flag passed to the TVOC, HCHO, CO, CO2, O3, NO2 and SO2 colour lookups; it starts as
     * false. The particulate, noise, light, humidity, temperature and AQI lookups do not receive
     * it.
     */
    private var isPPM = false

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
                    colorsSetNew.add(ContextCompat.getColor(requireActivity(), AppConstants.getColorCodeTemp1(averageArray[i].toDouble())))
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
}
