/*
 * Marks the session as initialised by setting the flag on the service checks repository, and then
 * reports success because this step has no failure path of its own.
 */
package com.valviren.mpp.domain.authentication.usecases

import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess

internal class AppSessionInitializationCompletedUseCaseImpl(
    private val serviceChecksRepository: ServiceChecksRepository,
) : AppSessionInitializationCompletedUseCase {
    override fun completeSessionInitialization(): ResultWrapper<Unit> {
        serviceChecksRepository.isSessionInitialised = true
        return Unit.toSuccess()
    }
}
