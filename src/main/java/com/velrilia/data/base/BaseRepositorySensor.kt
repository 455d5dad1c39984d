/*
 * Open repository base that inherits everything from ApiStatusSensor unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusSensor

open class BaseRepositorySensor : ApiStatusSensor()
