/*
 * Holds one menu option's name, drawable Int, selection flag and position.
 */
package com.velrilia.data.ui.dashboard.viewmodel

data class MenuItemOption(
  var optionName: String = "",
  var optionDrawable: Int = 0,
  var optionSelected: Boolean = false,
  var selectedPosition: Int = 0
)
