/*
 * Chart popup built from custom_marker_view_double, with two text views. When an entry is
 * highlighted, the first view shows the entry's value. The second view shows the string from
 * averageListTwo at the same x index. The offsets place the popup centred above the touched point.
 */
package com.velrilia.data.api.auth.models

import android.content.Context
import android.util.Log
import android.widget.TextView

import com.velrilia.data.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

@Suppress("DEPRECATION")
class ChartMarkerViewDouble : MarkerView {




    /**
     * Both lookups depend on the super constructor having already inflated the layout.
     */
    private val tvContent: TextView  = findViewById(R.id.tvContent)
    private val tvContentTwo: TextView=findViewById(R.id.tvContentTwo)
    var averageList: List<String> = ArrayList()
    var timeList: List<String> = ArrayList()
    var averageListTwo: List<String> = ArrayList()
    var timeListTwo: List<String> = ArrayList()


    constructor(context: Context, averageList: List<String>, timeList: List<String>, averageListTwo: List<String>, timeListTwo: List<String>):super(context,R.layout.custom_marker_view_double){
        this.averageList = averageList
        this.timeList = timeList
        this.averageListTwo = averageListTwo
        this.timeListTwo = timeListTwo
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        try {

            Log.e("DataFor>>","For>>> "+e.data)
            if (averageList!=null&&timeList!=null)
            {
                // The first line of the popup is the entry's own float value, made into text.
                tvContent.text = ""+e.`val`

            }

            if (averageListTwo!=null&&timeListTwo!=null)
            {
                // The string is picked by the entry's x index, so xIndex 2 shows the third
                // element. An index past the end of the list throws, and the catch below swallows
                // it. The leading newline pushes the text down one line.
                tvContentTwo.text = "\n"+averageListTwo.get(e.xIndex)

            }
        }catch (e: Exception)
        {
            // A failure in either lookup only prints its stack trace, and the text views keep
            // their previous content.
            e.printStackTrace()
        }
    }




    override fun getXOffset(xpos: Float): Int {
        return -(width / 2)
    }

    override fun getYOffset(ypos: Float): Int {
        return -height
    }
}
