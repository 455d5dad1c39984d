/*
 * Lists component names in a popup's RecyclerView, with one row per string in listOfComponents and
 * an icon chosen from each name. Tapping a row passes that name to the SelectedComponents callback
 * and then dismisses the popup passed in. The callback therefore runs before the popup closes.
 */
package com.velrilia.data.ui.myaccounts.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.velrilia.data.R
import com.velrilia.data.base.network.SelectedComponents

class ComponentsAdapter(
    private val mActivity: FragmentActivity,
    private var listOfComponents: ArrayList<String>,
    private val selectedComponents: SelectedComponents,
    private val mPopupWindow:PopupWindow
) :
    RecyclerView.Adapter<ComponentsAdapter.ViewHolder>() {
    inner class ViewHolder internal constructor(
        itemView: View,
        adapter: ComponentsAdapter
    ) :
        RecyclerView.ViewHolder(itemView) {
        val tvComponents: TextView = itemView.findViewById(R.id.tv_components)
        private var tvAqiValue: TextView? = null
        private var tvFloorNoText: TextView? = null
        private var tvAqiText: TextView? = null
        val llComponents: LinearLayout = itemView.findViewById(R.id.llComponents)
        var ivIcon: ImageView? = itemView.findViewById(R.id.iv_icon)

    }

    /**
     * Each row inflates custom_component without attaching it to the parent, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parentViewGroup: ViewGroup, viewType: Int): ViewHolder {
        val rowView = LayoutInflater.from(parentViewGroup.context)
            .inflate(R.layout.custom_component, parentViewGroup, false)
        return ViewHolder(rowView, this)

    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Reads by adapterPosition rather than the position argument, so the name comes from the
        // holder's current place in the list.
        val components = listOfComponents[viewHolder.adapterPosition]
        // Names match exactly and case-sensitively. Any unlisted name, such as "pm25" in lower
        // case, gets the same icon as AQI-IN.
        when (components) {
            "AQI-IN" -> viewHolder.ivIcon?.setImageResource(R.drawable.img_icon_q)
            "PM25","PM25(2)","PM2.5"-> viewHolder.ivIcon?.setImageResource(R.drawable.icon_param_pm25)
            "PM10" -> viewHolder.ivIcon?.setImageResource(R.drawable.icon_param_pm10)
            "PM1" -> viewHolder.ivIcon?.setImageResource(R.drawable.icon_param_pm10)
            "Temp","Temp(Cel)","Temp(Fer)","t" -> viewHolder.ivIcon?.setImageResource(R.drawable.icon_param_temp)
            "HUM","Humidity","Hum" -> viewHolder.ivIcon?.setImageResource(R.drawable.icon_param_hum)
            else -> viewHolder.ivIcon?.setImageResource(R.drawable.img_icon_q)
        }
        viewHolder.tvComponents.text = components
        // The listener captures this row's name, so a rebind replaces it with the new name. The id
        // check passes only for clicks on llComponents itself.
        viewHolder.llComponents.setOnClickListener { view: View ->
            if (view.id == R.id.llComponents) {
                selectedComponents.componentId(components)
                mPopupWindow.dismiss()
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfComponents.size
    }

}
