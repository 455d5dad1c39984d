/*
 * Open repository base that inherits everything from ApiStatusNew unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusNew

open class BaseRepositoryNew : ApiStatusNew()
