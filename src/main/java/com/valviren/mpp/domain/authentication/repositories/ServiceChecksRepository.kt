package com.valviren.mpp.domain.authentication.repositories

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * Provides data to handle different constraints of the application usage, such as determining if an app version needs
 * to be upgraded, etc.
 */
interface ServiceChecksRepository {
    /**
     * Whether the current user session is initialised.
     */
    var isSessionInitialised: Boolean

    /**
     * This method retrieves the versions of the app which are considered retired.
     */
    suspend fun getRetiredAppVersions(): ResultWrapper<List<String>>
}
