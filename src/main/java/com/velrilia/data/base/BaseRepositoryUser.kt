/*
 * Open repository base that inherits everything from ApiStatusUser unchanged.
 */
package com.velrilia.data.base

import com.velrilia.data.api.service.ApiStatusUser

open class BaseRepositoryUser : ApiStatusUser()
