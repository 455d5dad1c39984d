/*
 * Short 200 ms view animations: rotating an arrow to 180° when expanded or back to 0°, fading a
 * view in after making it visible, and fading it out before hiding it.
 */
package com.velrilia.data.utils

import android.view.View

object Animations {

    private const val DURATION = 200L

    fun toggleArrow(view: View, isExpanded: Boolean) {
        view.animate().setDuration(DURATION).rotation(if (isExpanded) 180f else 0f)
    }

    fun expand(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate().setDuration(DURATION).alpha(1f)
    }

    fun collapse(view: View) {
        // GONE is applied only in the end action, so the view keeps its space until the fade
        // finishes.
        view.animate().setDuration(DURATION).alpha(0f).withEndAction { view.visibility = View.GONE }
    }
}
