/*
 * A suspending fetch of an auth token string, with any failure reported through a ResultWrapper.
 */
package com.valviren.mpp.domain.core.repositories;

import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface AuthTokenProvider {
	Object getAuthToken(Continuation<? super ResultWrapper<String>> continuation);
}
