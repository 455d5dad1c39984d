/*
 * Mutable sort option; every property has a default, so all constructor arguments are optional.
 */
package com.velrilia.data.api.auth.models

class DeviceSortModel(
    var sortName: String? = "",
    var sortIcon: Int = 0,
    var sortType: Int? = 0,
    var optionSelected: Boolean = false,
    var selectedPosition: Int = 0
)
