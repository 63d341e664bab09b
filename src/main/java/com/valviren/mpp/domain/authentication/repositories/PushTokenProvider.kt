package com.valviren.mpp.domain.authentication.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 *  This repository interface owns the provision of the push notification provider token.
 */
interface PushTokenProvider {
    /**
     *  [getPushDeviceToken] returns a String with the token of the push notification provider.
     */
    suspend fun getPushDeviceToken(): ResultWrapper<String>
    /**
     * Error subtype that lets callers tell a missing push token apart from other failures.
     */
    class TokenUnavailableResultWrapper(t: Throwable): ResultWrapper.Error(t)
}
