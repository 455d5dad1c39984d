/*
 * Shows the user's devices arranged by group, floor and room, and compares indoor sensor readings
 * with those of the nearest outdoor location. The helper methods only start requests on
 * DeviceViewModel. apiResponse registers observers on the view model's LiveData, and those
 * observers fill the lists, adapters and activity callback when results arrive. The device
 * response tags each nested room and device with its floor and room number. The location response
 * copies matching outdoor sensor values into arrayRealTimeData for the indoor/outdoor adapter.
 * Every observer uses the activity as its lifecycle owner, so it stays registered as long as the
 * activity does.
 */
package com.velrilia.data.ui.myaccounts.view

import android.widget.Toast
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.LocationDataModel
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.base.FragmentToActivity
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.base.network.SelectedComponents
import com.velrilia.data.databinding.FragmentMyAccountsBinding
import com.velrilia.data.ui.dashboard.MyGroupModel
import com.velrilia.data.ui.dashboard.view.mydevices.MyDevicesAdapter
import com.velrilia.data.ui.dashboard.viewmodel.AddDevicesModel
import com.velrilia.data.ui.myaccounts.view.indoor_outdoor.IndoorOutdoorAdapter
import com.velrilia.data.ui.myaccounts.viewmodel.DeviceViewModel
import com.velrilia.data.utils.Common
import com.velrilia.data.utils.NetworkProvider
import java.util.Locale

class MyAccountsFragment : BaseFragment(), SelectedComponents {
   private lateinit var binding: FragmentMyAccountsBinding
  private lateinit var myDevicesAdapter: MyDevicesAdapter
  private lateinit var indoorOutdoorAdapter: IndoorOutdoorAdapter

  /**
   * Dereferenced with !! in the device observer, so it must be assigned before a device response
   * arrives or that observer throws.
   */
  private var mCallback: FragmentToActivity? = null

  private lateinit var viewModel: DeviceViewModel

  private var selectedNearestLocation: String? = null

  /**
   * Default coordinates, kept as strings, that getNearestLocation sends to the nearest-location
   * request.
   */
  private var deviceLatitude: String = "28.6139"
  private var deviceLongitude: String = "77.2090"

  /**
   * Despite the str prefix, these hold numeric device counts and an average that the device
   * response overwrites.
   */
  private var strOfflineDevices: Int = 0
  private var strOnlineDevices: Int = 0
  private var strTotalDevices: Int = 0
  private var strAverageAQI: Double = 0.0

  private var arrayMyDevicesItems = mutableListOf<AddDevicesModel>()
  private var arrayLocationList = mutableListOf<LocationDataModel>()
  private var arrayGroupList = mutableListOf<MyGroupModel>()
  /**
   * This list is never cleared before addAll, unlike arrayGroupList, so it gathers the groups from
   * every device response.
   */
  private var arrayTempGroupList = mutableListOf<MyGroupModel>()
  private var arrayRealTimeData = mutableListOf<RealTimeDataModel>()

  /**
   * Both are filled from the first entry of the nearest-location response.
   */
  private var locationid = ""
  private var searchtype = ""



  /**
   * Uses loginTempToken, while getMyDeviceList uses loginToken. When offline it only shows a toast
   * and sends no request.
   */
  private fun getNearestLocation() {
    if (NetworkProvider.isConnected((requireContext())))
      viewModel.callGetNearestLocationAPI(
        preference.loginTempToken,
        deviceLatitude,
        deviceLongitude
      )
    else
      Common.showToast(requireContext(), getString(R.string.no_internet_connection))
  }

  /**
   * Shows the loading dialog before checking connectivity, then asks for the user's devices
   * grouped by group.
   */
  private fun getMyDeviceList() {
    Common.showLoadingDialog(requireActivity())
    if (NetworkProvider.isConnected(context))
      viewModel.callGetUserDevicesWithGroups(
        preference.loginToken
      )
    else
      Toast.makeText(requireContext(), getString(R.string.NO_INTERNET_CONNECTION), Toast.LENGTH_LONG)
        .show()
  }



  private fun apiResponse() {

    viewModel.responseDeviceWithGroup.observe(requireActivity(), {

      val response = it
      // The !! operators throw if the response leaves any count null.
      strTotalDevices = response.totaldevice!!
      strOfflineDevices = response.totalofflinedevice!!
      strOnlineDevices = response.totalonlinedevice!!

      strAverageAQI /= strTotalDevices


      // Sends the activity the first group's name, its first real-time sensor value rounded by
      // roundOffDecimal, and the online, offline and total counts as strings.
      mCallback!!.communicate(
        response.grouplist[0].group_name.toString(),
        roundOffDecimal(response.grouplist[0].realtime[0].sensorvalue!!).toString(),
        response.totalonlinedevice!!.toString(),
        response.totalofflinedevice.toString(),
        strTotalDevices.toString()
      )

      if (strTotalDevices == 0) showNoDeviceDialog()

      if (response.grouplist.isNotEmpty()) {
        arrayGroupList.clear()
        /*Adding Floor & rooms  values to the list of devices */
        for (groups in response.grouplist) {
          if (groups.floorlist.isNotEmpty()) {
            for (floors in groups.floorlist) {
              if (floors.listOfRoom.isNotEmpty()) {
                for (rooms in floors.listOfRoom) {
                  if (rooms.listOfDevices.isNotEmpty()) for (devices in rooms.listOfDevices) {
                    devices.roomNumber = rooms.room_no
                  }
                  rooms.floor_no = floors.floor_no
                }
              }
              floors.group_id = groups.group_id
            }
          }
        }
        arrayTempGroupList.addAll(response.grouplist)
        arrayGroupList.addAll(response.grouplist)
      }
      // setupGroupData runs first, then the adapter receives arrayMyDevicesItems.
      setupGroupData()
      Common.printlog(
        "Alpha123456",
        "Size====>" + arrayMyDevicesItems.size
      )
      myDevicesAdapter.getListOfRealTimeData(arrayMyDevicesItems)
    })

    viewModel.listOfLocationData.observe(requireActivity(), {
      val response = it
      if (response.isNotEmpty()) {

        arrayLocationList.clear()
        arrayLocationList.addAll(response)
        // The first location in the list becomes the selected nearest location. Its id, search
        // type and name are stored and shown before the history calls start.
        locationid = arrayLocationList[0].locationId!!
        searchtype = arrayLocationList[0].searchType!!
        binding.tvNestestDeviceSelect.text = arrayLocationList[0].locationName
        selectedNearestLocation = arrayLocationList[0].locationName
        callLocalHistoryAPIs()

        // Gives each real-time reading the value of the outdoor component that matches it. A
        // sensor name matches an uppercased senDevId exactly, so "pm25" becomes "PM25" and matches
        // a sensor named "PM25". Besides that, "Hum" matches id "h", and "temp(cel)" in any case
        // matches id "t".
        for (i in 0 until arrayRealTimeData.size-1) {
          if (arrayLocationList[0].airComponentsList.size>0)
          for (j in 0 until arrayLocationList[0].airComponentsList.size) {
            if (arrayRealTimeData[i].sensorname.equals(
                arrayLocationList[0].airComponentsList[j].senDevId!!.uppercase(Locale.getDefault()),
                ignoreCase = false
              )
            )
            {
              arrayRealTimeData[i].nearestSensorvalue =
                arrayLocationList[0].airComponentsList[j].sensorData!!
            }
            else if (arrayRealTimeData[i].sensorname.equals("Hum", ignoreCase = false) && arrayLocationList[0].airComponentsList[j].senDevId.equals("h", ignoreCase = false))
            {
              arrayRealTimeData[i].nearestSensorvalue =
                arrayLocationList[0].airComponentsList[j].sensorData!!
            }
            else if (arrayRealTimeData[i].sensorname.equals("temp(cel)", ignoreCase = true) && arrayLocationList[0].airComponentsList[j].senDevId.equals("t", ignoreCase = false))
            {
              arrayRealTimeData[i].nearestSensorvalue =
                arrayLocationList[0].airComponentsList[j].sensorData!!
            }
            // spinnerValue runs once for every component that is compared, not once per location.
            spinnerValue()
          }
        }
        // Hands the updated readings to the indoor/outdoor adapter after passing them through
        // AppConstants.IndoorOutdoor.
        indoorOutdoorAdapter.getListOfIndoorOutdoorData(AppConstants.IndoorOutdoor(arrayRealTimeData))

      } else {
        // An empty location list shows the failure dialog and leaves the current selection
        // unchanged.
        Common.showErrorValidateDialog(
          requireActivity(),
          resources.getString(R.string.failure_message)
        )
      }
    })

    // The remaining observers each pass their value to a dedicated handler method.
    viewModel.listOfHistoryData.observe(requireActivity(), {

      onHistoryListChanged(it)

    })

    viewModel.listOfUserSingleDevices.observe(requireActivity(), {
      onSingleDeviceListChanged(it)
    })

    viewModel.listOfData.observe(requireActivity(), {
      onHistoryResponse(it)
    })

    viewModel.status.observe(requireActivity(), {
      onStatusChanged(it)
    })

    viewModel.session_status.observe(requireActivity(), {
      onSessionStatusChanged(it)
    })

    viewModel.historyStatus.observe(requireActivity(), {
      onHistoryStatusChanged(it)
    })


    viewModel.invalidToken.observe(requireActivity(), {
      onInvalidToken(it)
    })

    viewModel.noHistoryFound.observe(requireActivity(), {
      onNoHistoryFound(it)
    })
    viewModel.responseMessage.observe(requireActivity(), {
      onResponseMessage(it)
    })
    viewModel.isError.observe(requireActivity(), {
      onError(it)
    })
    viewModel.isFail.observe(requireActivity(), {
      onFail(it)
    })

    viewModel.listOfFilterData.observe(requireActivity(), {
      onFilterDataChanged(it)
    })

  }


}
