/*
 * Advertising data comes from a suspending call, while the attribution device id is returned
 * synchronously, and both are wrapped in ResultWrapper.
 */
package com.valviren.mpp.domain.core.repositories;

import com.valviren.mpp.domain.analytics.models.adjust.AdjustAdvertisingData;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface AdjustDataProvider {
	Object getAdvertisingData(Continuation<? super ResultWrapper<AdjustAdvertisingData>> continuation);
	ResultWrapper<String> getAttributionDeviceId();
}
