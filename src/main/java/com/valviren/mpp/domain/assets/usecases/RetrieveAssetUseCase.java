/*
 * Fetches one asset item for a request as a suspending call, wrapped in a ResultWrapper, so
 * callers check for the error case before using the item.
 */
package com.valviren.mpp.domain.assets.usecases;

import com.valviren.mpp.domain.assets.models.AssetItem;
import com.valviren.mpp.domain.assets.models.AssetRequest;
import com.valviren.mpp.domain.core.models.ResultWrapper;

import kotlin.coroutines.Continuation;

public interface RetrieveAssetUseCase {
	Object getAssetItem(AssetRequest request, Continuation<? super ResultWrapper<AssetItem>> continuation);
}
