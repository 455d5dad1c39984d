/*
 * Holds the response wrapper classes. Each nested class extends one of the base repository classes
 * and keeps its parsed payload in private constructor fields, which read-only getters or
 * properties expose, so the data cannot be reassigned after parsing. The Gson SerializedName
 * annotations tie the keys "data", "user", "token", "SensorList" and "floorlist" to their fields.
 * Fields without that annotation are matched by their own names under Gson's default naming.
 * Several classes declare no fields and add nothing to their base class.
 */
package com.velrilia.data.api.auth

import com.velrilia.data.api.auth.models.DeviceModel
import com.velrilia.data.api.auth.models.FilterDataModel
import com.velrilia.data.api.auth.models.HistoryDataModel
import com.velrilia.data.api.auth.models.LocationDataModel
import com.velrilia.data.api.auth.models.UserModel
import com.velrilia.data.base.BaseRepository
import com.velrilia.data.base.BaseRepositoryDeviceGroup
import com.velrilia.data.base.BaseRepositoryGroup
import com.velrilia.data.base.BaseRepositoryGroupObject
import com.velrilia.data.base.BaseRepositoryHistory
import com.velrilia.data.base.BaseRepositoryHistoryLocal
import com.velrilia.data.base.BaseRepositoryLocation
import com.velrilia.data.base.BaseRepositoryNew
import com.velrilia.data.base.BaseRepositorySensor
import com.velrilia.data.base.BaseRepositorySingleDevice
import com.velrilia.data.base.BaseRepositoryUser
import com.velrilia.data.ui.dashboard.viewmodel.AddFloorModel
import com.google.gson.annotations.SerializedName

class AuthRepository {

    /**
     * The login payload sits under "data", which holds the user and the token. A caller gets them
     * through allUserDetails.userDetails and allUserDetails.userToken.
     */
    class LoginRepository(
        @SerializedName("data") private val loginDetails: LoginDetails,

        ) : BaseRepository() {

        val allUserDetails: LoginDetails get() = loginDetails

        data class LoginDetails(
            @SerializedName("user")  private val userModel: UserModel,
            @SerializedName("token") private val token: String

        ) {
            val userDetails: UserModel get() = userModel

            val userToken: String get() = token
        }

    }

    /**
     * Nothing here carries SerializedName, so under default naming the JSON must use the keys
     * "deviceListDetails" and, inside it, "deviceModel".
     */
    class DeviceListRepository( private val deviceListDetails: DeviceListDetails
 ) :
        BaseRepositoryNew() {

        fun getAllDeviceListDetails(): DeviceListDetails = deviceListDetails

        data class DeviceListDetails(
        private val deviceModel: List<DeviceModel>
        ) {
            fun getDeviceList(): List<DeviceModel> = deviceModel
        }

    }

    class HistoryRepository(private val historyDetails: HistoryDetails) :
        BaseRepositoryHistory() {

        fun getAllHistoryDetails(): HistoryDetails = historyDetails

        data class HistoryDetails(
            private val historyModel: List<HistoryDataModel>
        ) {
            fun getHistoryModel(): List<HistoryDataModel> = historyModel
        }

    }

    class GetNearestLocationRepository(private val locationListDetails: LocationListDetails) :
        BaseRepositoryLocation() {

        fun getAllLocation(): LocationListDetails = locationListDetails

        data class LocationListDetails(
            private val locationDataModel: List<LocationDataModel>
        ) {
            fun getLocationData(): List<LocationDataModel> = locationDataModel
        }

    }


    /**
     * This class declares no constructor or body, so everything it holds comes from
     * BaseRepositoryHistoryLocal.
     */
    class LocalHistoryRepository :
        BaseRepositoryHistoryLocal()

    /**
     * The outer class and the inner data class both declare getUserSingleDeviceModel, with
     * different return types. Reaching the device list takes the chain
     * getUserSingleDeviceModel().getUserSingleDeviceModel().
     */
    class UserSingleDeviceRepository(
        private val userSingleDevice: SingleDeviceData
    ) :
        BaseRepositorySingleDevice() {

        fun getUserSingleDeviceModel(): SingleDeviceData = userSingleDevice

        data class SingleDeviceData(
            private val userSingleDeviceModel: List<DeviceModel>
        ) {
            fun getUserSingleDeviceModel(): List<DeviceModel> = userSingleDeviceModel
        }

    }

    class UserDetailsRepository(
        private val userDataDevice: UserDataDetails
    ) :
        BaseRepositoryUser() {

        fun getAllUserDataDetails(): UserDataDetails = userDataDevice

        data class UserDataDetails(
            private val userDataDeviceModel: UserModel
        ) {
            fun getUserModel(): UserModel = userDataDeviceModel
        }

    }

    class FilterListRepository(
        private val filterDeviceModelDetails: FilterDataModelDetails
    ) :
        BaseRepositorySensor() {

        fun getAllFilterList(): FilterDataModelDetails = filterDeviceModelDetails

        /**
         * The capitalised key "SensorList" must match the server's JSON exactly, while the Kotlin
         * field keeps the name filterList.
         */
        data class FilterDataModelDetails(
            @SerializedName("SensorList") private val filterList: List<FilterDataModel>
        ) {
            fun getFilterList(): List<FilterDataModel> = filterList
        }

    }

    /**
     * This class shares BaseRepositorySensor with FilterListRepository but carries no payload of
     * its own.
     */
    class ChangePasswordRepository() :
        BaseRepositorySensor() {
    }


     class CreateGroupRepository(
         private val createGroupModelDetails: CreateGroupModelDetails
     ) :
         BaseRepositorySensor() {

         fun getCreateGroupModelDetails(): CreateGroupModelDetails = createGroupModelDetails

         /**
          * The lowercase key "floorlist" fills a list of AddFloorModel, a type that comes from the
          * dashboard viewmodel package.
          */
         data class CreateGroupModelDetails( @SerializedName("floorlist") private val floorList: List<AddFloorModel>) {
             fun getFloorList(): List<AddFloorModel> = floorList
         }

     }

    class AssignRoomToFloorRepository() :
        BaseRepositorySensor() {
    }

    /**
     * These last three classes have empty bodies and differ only in which base repository class
     * they extend.
     */
    class GroupStructureRepository() :
        BaseRepositoryGroupObject() {
    }

    class GetUserAllGroupRepository :
        BaseRepositoryGroup() {
    }

    class GetUserDevicesWithGroupRepository() :
        BaseRepositoryDeviceGroup() {
    }

}
