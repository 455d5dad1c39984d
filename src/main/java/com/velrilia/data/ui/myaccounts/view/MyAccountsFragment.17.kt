/*
 * Colours line-chart points by air-quality and environment bands, using a LineDataSet subclass
 * nested in a fragment. The chart library calls getColor with an x index. The override reads that
 * entry's value, picks a branch by matching the set's title against fixed indicator names, and
 * walks ascending thresholds to return one entry of the inherited mColors list. Title and unit are
 * fixed at construction, so the colour list must be set on the data set, in band order, before the
 * chart draws. Gas branches multiply their thresholds by 1000 unless the unit is exactly "ppm".
 */
package com.velrilia.data.ui.myaccounts.view

import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.network.SelectedComponents
import com.github.mikephil.charting.data.LineDataSet
import java.util.Locale

/**
 * Only the nested data set class is declared in this body; the fragment's other behaviour comes
 * from BaseFragment and SelectedComponents.
 */
class MyAccountsFragment :
        BaseFragment(),
        SelectedComponents {

    // Line data set that picks each point's colour from the band its value falls in for the
    // indicator named by its title. Gas thresholds are in ppm and are scaled by 1000 for other units.
    class MyLineDataSet(private val title: String, private val unit: String) :
            LineDataSet(ArrayList(), title) {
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
