/*
 * A suspending fetch of a user id, returned bare rather than in a ResultWrapper.
 */
package com.valviren.mpp.domain.core.repositories;

import kotlin.coroutines.Continuation;

public interface UserIdProvider {
	Object getUserId(Continuation<? super String> continuation);
}
