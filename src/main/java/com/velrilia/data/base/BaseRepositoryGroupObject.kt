/*
 * Open repository base that inherits everything from ApiStatusGroupObject unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusGroupObject

open class BaseRepositoryGroupObject : ApiStatusGroupObject()
