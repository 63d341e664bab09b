package com.valviren.mpp.domain.authentication.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

/**
 * Marks the end of session setup; the implementation gives no failure path.
 */
interface AppSessionInitializationCompletedUseCase {
    /**
     * Notifies the app that the session initialization is complete
     */
    fun completeSessionInitialization(): ResultWrapper<Unit>
}
