/*
 * Open repository base that inherits everything from ApiStatusHistoryLocal unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusHistoryLocal

open class BaseRepositoryHistoryLocal : ApiStatusHistoryLocal()
