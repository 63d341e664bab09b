/*
 * Checks an app version against the list of retired versions from the service checks repository.
 * It returns InvalidAppVersion when the version is listed, success otherwise, and passes any
 * lookup error through unchanged.
 */
package com.valviren.mpp.domain.authentication.usecases

import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.core.models.ResultWrapper

internal class AppUpdateCheckUseCase(
    private val serviceChecks: ServiceChecksRepository,
) {
    suspend fun isAppVersionValid(appVersion: String?): ResultWrapper<Unit> {
        return when (val result = serviceChecks.getRetiredAppVersions()) {
            is ResultWrapper.Success -> if (result.data.contains(appVersion)) {
                InvalidAppVersion()
            } else {
                ResultWrapper.Success(Unit)
            }
            is ResultWrapper.Error -> result
        }
    }

    /**
     * As an Error subtype, this lets callers tell a retired version apart from a failed lookup by
     * checking its type.
     */
    class InvalidAppVersion : ResultWrapper.Error(Throwable("App version is no longer supported. Please update the application."))
}
