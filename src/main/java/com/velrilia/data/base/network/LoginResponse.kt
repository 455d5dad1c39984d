package com.velrilia.data.base.network

import com.google.gson.annotations.Expose

/**
 * Structure of the login response
 */
data class LoginResponse(@Expose var userToken: String? = null,
                         @Expose var status: Boolean? = null,
                         @Expose var message: String? = null,
                         @Expose var data: ResponseWrapper? = null
)
