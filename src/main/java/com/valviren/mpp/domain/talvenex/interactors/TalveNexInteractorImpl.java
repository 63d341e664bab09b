/*
 * Implements the session contract by passing each call to one of three injected collaborators.
 * Device info comes from the provider and logout from the logout use case, while completion is
 * recorded only through the analytics logger. The class holds nothing beyond these references, so
 * its calls may come in any order.
 */
package com.valviren.mpp.domain.talvenex.interactors;

import com.valviren.mpp.domain.analytics.usecases.AnalyticsTalveNexLogger;
import com.valviren.mpp.domain.core.models.DeviceInfo;
import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.core.usecases.DeviceInfoProvider;
import com.valviren.mpp.domain.core.usecases.LogoutUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class TalveNexInteractorImpl implements TalveNexInteractor {
    private final DeviceInfoProvider deviceInfoProvider;
    private final LogoutUseCase logoutUseCase;
    private final AnalyticsTalveNexLogger talveNexLogger;

    /**
     * All three dependencies are null-checked before any field is set.
     */
    public TalveNexInteractorImpl(LogoutUseCase logoutUseCase, AnalyticsTalveNexLogger talveNexLogger, DeviceInfoProvider deviceInfoProvider) {
        Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
        Intrinsics.checkNotNullParameter(talveNexLogger, "talveNexLogger");
        Intrinsics.checkNotNullParameter(deviceInfoProvider, "deviceInfoProvider");
        this.logoutUseCase = logoutUseCase;
        this.talveNexLogger = talveNexLogger;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public Object getDeviceInfo(Continuation<? super ResultWrapper<? extends DeviceInfo>> $completion) {
        return this.deviceInfoProvider.getDeviceInfo($completion);
    }

    public Object logout(Continuation<? super ResultWrapper<Unit>> $completion) {
        return this.logoutUseCase.logout($completion);
    }

    /**
     * Completing the flow here means only logging the event. If the logger suspends, its marker is
     * passed up; otherwise its value is dropped and Unit is returned.
     */
    public Object setTalveNexComplete(Continuation<? super Unit> $completion) {
        Object logTalveNexCompleted = this.talveNexLogger.logTalveNexCompleted($completion);
        return logTalveNexCompleted == CoroutineSingletons.COROUTINE_SUSPENDED ? logTalveNexCompleted : Unit.INSTANCE;
    }
}
