/*
 * Open repository base that inherits everything from ApiStatusLocation unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusLocation

open class BaseRepositoryLocation : ApiStatusLocation()
