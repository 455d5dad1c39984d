package com.velrilia.data.base.network

/**
 * Payload of LoginResponse and ResponseHandler.
 */
class ResponseWrapper
