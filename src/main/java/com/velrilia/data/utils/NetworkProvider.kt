/*
 * Reports whether an active network is connected; a null context or a missing connectivity service
 * yields false.
 */
package com.velrilia.data.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkProvider {

    fun isConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
