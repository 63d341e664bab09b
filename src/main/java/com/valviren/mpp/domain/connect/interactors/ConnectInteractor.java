/*
 * Three suspending connect-code operations for the presentation layer: validate a code, accept its
 * permissions and update a name, each answered with a ResultWrapper.
 */
package com.valviren.mpp.domain.connect.interactors;

import com.valviren.mpp.domain.connect.models.CodeValidation;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConnectInteractor {
	Object validateConnectCode(String code, Continuation<? super ResultWrapper<? extends CodeValidation>> continuation);
	Object acceptCodePermissions(String code, Continuation<? super ResultWrapper<Unit>> continuation);
	Object updateName(String newName, Continuation<? super ResultWrapper<Unit>> continuation);
}
