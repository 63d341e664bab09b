/*
 * Data-layer operations for connect codes, all suspending and answered with ResultWrapper. They
 * validate, delete, set a status, apply a code to a sitting and fetch info. Info is selected by a
 * ConnectCodeStatus rather than by a code string.
 */
package com.valviren.mpp.domain.connect.repositories;

import com.valviren.mpp.domain.connect.models.CodeValidation;
import com.valviren.mpp.domain.connect.models.ConnectCodeStatus;
import com.valviren.mpp.domain.connect.models.ConnectInfo;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConnectRepository {
    Object deleteCode(String code, Continuation<? super ResultWrapper<Unit>> continuation);
    Object updateCodeStatus(String code, ConnectCodeStatus connectCodeStatus, Continuation<? super ResultWrapper<Unit>> continuation);
    Object validateCode(String code, Continuation<? super ResultWrapper<? extends CodeValidation>> continuation);
    Object applyCode(String code, String sittingId, Continuation<? super ResultWrapper<Unit>> continuation);
    Object getConnectInfo(ConnectCodeStatus connectCodeStatus, Continuation<? super ResultWrapper<? extends ConnectInfo>> continuation);
}
