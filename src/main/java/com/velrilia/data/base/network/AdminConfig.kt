package com.velrilia.data.base.network

import com.google.gson.annotations.Expose

/**
 * Object containing information relating to the admin of the system, particularly default account password
 */
data class AdminConfig(@Expose var globalPassword: String? = null)
