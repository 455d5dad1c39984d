/*
 * Holds a sensor name, a selection flag and a position.
 */
package com.velrilia.data.api.auth.models

class DeviceFilterModel (var sensorName: String? = null,
                         var optionSelected: Boolean = false,
                         var selectedPosition: Int = 0)
