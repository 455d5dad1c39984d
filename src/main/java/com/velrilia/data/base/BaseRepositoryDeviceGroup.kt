/*
 * Open repository base that inherits everything from ApiStatusDevicesGroup unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusDevicesGroup

open class BaseRepositoryDeviceGroup : ApiStatusDevicesGroup()
