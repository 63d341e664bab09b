/*
 * Sealed family of network failures, each a ResultWrapper.Error built from an exception carrying
 * the reason text.
 */
package com.valviren.mpp.domain.core.errors

import com.valviren.mpp.domain.core.models.ResultWrapper

sealed class NetworkError(exception: Exception) : ResultWrapper.Error(exception) {
    open class UnknownException(reason: String) : NetworkError(Exception(reason))
    /**
     * Uses its own nested exception type, so callers can match on it.
     */
    class UnauthorizedAccess(reason: String) : NetworkError(UnauthorizedAccessException(reason)) {
        class UnauthorizedAccessException(reason: String) : Exception(reason)
    }

    open class ResourceNotFound(reason: String) : NetworkError(Exception(reason))
}
