/*
 * A single suspending operation that completes with Unit and returns no data.
 */
package com.valviren.mpp.domain.assets.usecases;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PrepareAssetUseCase {
	Object prepareListeningAssets(Continuation<? super Unit> continuation);
}
