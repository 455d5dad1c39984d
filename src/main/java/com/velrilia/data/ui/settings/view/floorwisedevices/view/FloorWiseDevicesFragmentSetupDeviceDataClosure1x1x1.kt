package com.velrilia.data.ui.settings.view.floorwisedevices.view

import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel

internal class FloorWiseDevicesFragmentSetupDeviceDataClosure1x1x1(
    private val deviceList: AddDevicesModel,
    private val selectedDevice: AddDevicesModel,
    private val fragment: FloorWiseDevicesFragment
) : () -> Unit {

    override fun invoke() = assignIfSameDevice()

    // Marks the matching device as assigned to the currently selected floor
    private fun assignIfSameDevice() {
        if (deviceList.deviceID == selectedDevice.deviceID) {
            deviceList.apply {
                deviceAssign = true
                floorNumber = fragment.selectFloor
                assignFloorOrRoom = selectedDevice.assignFloorOrRoom
            }
        }
    }
}
