/*
 * Declares one coroutine-style call that consumes the active ConnectInfo and hands it back inside
 * a ResultWrapper.
 */
package com.valviren.mpp.domain.core.usecases;

import com.valviren.mpp.domain.connect.models.ConnectInfo;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface ConsumeConnectInfoUseCase {

    Object consumeActiveConnectInfo(Continuation<? super ResultWrapper<? extends ConnectInfo>> continuation);

}
