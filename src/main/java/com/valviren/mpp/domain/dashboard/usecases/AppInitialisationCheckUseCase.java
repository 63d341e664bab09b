package com.valviren.mpp.domain.dashboard.usecases;

import com.valviren.mpp.domain.core.models.ResultWrapper;

/**
 * Synchronous, unlike the other use cases here: it takes no continuation.
 */
public interface AppInitialisationCheckUseCase {

    /**
     * Checks if the session state has been initialised.
     *
     * @return A [ResultWrapper] containing the result of the check. A successful result holds a
     * [Boolean] value indicating the result of the check.
     */
    ResultWrapper<Boolean> isSessionInitialised();
}
