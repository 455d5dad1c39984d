/*
 * Open repository base that inherits everything from ApiStatus unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatus

open class BaseRepository : ApiStatus()
