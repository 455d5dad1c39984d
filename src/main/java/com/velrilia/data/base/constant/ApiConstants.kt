/*
 * Integer codes used by the server: response status values and the type numbers for a deleted
 * group, floor or room.
 */
package com.velrilia.data.base.constant

object ApiConstants {

    enum class ResponseStatus(val status: Int) {
        SUCCESS(1), FAIL(0), SESSION_EXPIRED(9)
    }

    enum class DeletedType(val TYPE: Int) {
        GROUP(1), FLOOR(2), ROOM(3)
    }
}
