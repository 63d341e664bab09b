/*
 * Declares suspending asset storage operations, seen from Java as methods that take a Continuation
 * and return Object: either the finished result or the coroutine suspension marker. Single items
 * come back in a ResultWrapper, while download state and item lists arrive as Flows built for a
 * list of requests. It extends StorageRepository.
 */
package com.valviren.mpp.domain.assets.repositories;

import com.valviren.mpp.domain.assets.models.AssetItem;
import com.valviren.mpp.domain.assets.models.AssetProcessingState;
import com.valviren.mpp.domain.assets.models.AssetRequest;
import com.valviren.mpp.domain.core.models.ResultWrapper;
import com.valviren.mpp.domain.core.repositories.StorageRepository;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AssetsRepository extends StorageRepository {
	Object getAssetItem(AssetRequest request, Continuation<? super ResultWrapper<AssetItem>> continuation);
	Object getDownloadState(List<? extends AssetRequest> items, Continuation<? super Flow<? extends AssetProcessingState>> continuation);
	Object requestAssets(List<? extends AssetRequest> items, Continuation<? super Unit> continuation);
	Object getAssetItemsFlow(List<? extends AssetRequest> items, Continuation<? super Flow<? extends List<AssetItem>>> continuation);
}
