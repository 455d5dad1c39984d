package com.velrilia.data.base.network

/**
 * Data class for response handler.
 */

data class ResponseHandler(var status: Boolean, var message: String, var data: ResponseWrapper)
