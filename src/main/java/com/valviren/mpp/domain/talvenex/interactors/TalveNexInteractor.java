/*
 * Suspending contract for three session tasks: reading device information, logging out, and
 * marking the flow complete. Each call returns either its result or a suspension marker.
 */
package com.valviren.mpp.domain.talvenex.interactors;

import com.valviren.mpp.domain.core.models.DeviceInfo;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TalveNexInteractor {
    Object getDeviceInfo(Continuation<? super ResultWrapper<? extends DeviceInfo>> $completion);

    Object logout(Continuation<? super ResultWrapper<Unit>> $completion);

    Object setTalveNexComplete(Continuation<? super Unit> $completion);
}
