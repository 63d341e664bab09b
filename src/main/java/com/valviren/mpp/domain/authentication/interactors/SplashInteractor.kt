/*
 * Contract for startup initialisation given an optional app version string.
 */
package com.valviren.mpp.domain.authentication.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper

interface SplashInteractor {
    suspend fun initialiseApp(appVersion: String?): ResultWrapper<Unit>
}
