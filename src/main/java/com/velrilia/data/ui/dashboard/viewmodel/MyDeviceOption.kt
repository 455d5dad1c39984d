/*
 * Mutable holder for one option's name, selection flag and position.
 */
package com.velrilia.data.ui.dashboard.viewmodel

data class MyDeviceOption(
    var optionName:String="",
    var optionSelected:Boolean=false,
    var selectedPosition:Int=0
)
