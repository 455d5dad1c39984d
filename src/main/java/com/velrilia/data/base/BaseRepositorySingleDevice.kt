/*
 * Open repository base that inherits everything from ApiStatusSingleDevice unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusSingleDevice

open class BaseRepositorySingleDevice : ApiStatusSingleDevice()
