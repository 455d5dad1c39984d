/*
 * Open repository base that inherits everything from ApiStatusHistory unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusHistory

open class BaseRepositoryHistory : ApiStatusHistory()
