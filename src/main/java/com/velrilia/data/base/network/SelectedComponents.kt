/*
 * Callback that is handed the id of a chosen component as a String.
 */
package com.velrilia.data.base.network

interface SelectedComponents {
    fun componentId(componentId: String)
}
