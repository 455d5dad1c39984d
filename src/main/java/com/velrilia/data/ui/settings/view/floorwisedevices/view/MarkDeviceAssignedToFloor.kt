/*
 * Function object that, when invoked, copies a floor assignment onto the listed device if its
 * deviceID equals the selected device's. It takes the floor from the fragment's selectFloor at the
 * moment of invocation, not at construction.
 */
package com.velrilia.data.ui.settings.view.floorwisedevices.view

import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel

internal class MarkDeviceAssignedToFloor(
    private val listedDevice: AddDevicesModel,
    private val selectedDevice: AddDevicesModel,
    private val fragment: FloorWiseDevicesFragment
) : () -> Unit {

    override fun invoke() = assignIfSameDevice()

    // Marks the matching device as assigned to the currently selected floor
    private fun assignIfSameDevice() {
        // A device with any other deviceID is left unchanged.
        if (listedDevice.deviceID == selectedDevice.deviceID) {
            listedDevice.apply {
                deviceAssign = true
                floorNumber = fragment.selectFloor
                assignFloorOrRoom = selectedDevice.assignFloorOrRoom
            }
        }
    }
}
