/*
 * Open repository base that inherits everything from ApiStatusGroup unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusGroup

open class BaseRepositoryGroup : ApiStatusGroup()
