/*
 * Answers whether the session has been initialised by asking ServiceChecksRepository and wrapping
 * its boolean answer in a successful ResultWrapper.
 */
package com.valviren.mpp.domain.dashboard.usecases;

import com.valviren.mpp.domain.authentication.repositories.ServiceChecksRepository;
import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.core.models.ResultWrapperKt;

import kotlin.jvm.internal.Intrinsics;

public final class AppInitialisationCheckUseCaseImpl implements AppInitialisationCheckUseCase {
    private final ServiceChecksRepository serviceChecksRepository;

    public AppInitialisationCheckUseCaseImpl(ServiceChecksRepository serviceChecksRepository) {
        Intrinsics.checkNotNullParameter(serviceChecksRepository, "serviceChecksRepository");
        this.serviceChecksRepository = serviceChecksRepository;
    }

    @Override
    public ResultWrapper<Boolean> isSessionInitialised() {
        // The check runs synchronously and always builds a success result, so a false answer is a
        // success holding false. Exceptions from the repository propagate to the caller rather
        // than becoming a failure result.
        return ResultWrapperKt.toSuccess(Boolean.valueOf(this.serviceChecksRepository.isSessionInitialised()));
    }
}
