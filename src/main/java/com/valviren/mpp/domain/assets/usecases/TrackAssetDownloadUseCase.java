/*
 * Exposes download tracking as two suspending calls that each complete with a Flow: one of raw
 * AssetProcessingState values and one of AssetDownloadProgress UI models.
 */
package com.valviren.mpp.domain.assets.usecases;

import com.valviren.mpp.domain.assets.models.AssetProcessingState;
import com.valviren.mpp.domain.languagetest.uimodels.AssetDownloadProgress;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface TrackAssetDownloadUseCase {

	Object getDownloadStateFlow(Continuation<? super Flow<? extends AssetProcessingState>> continuation);
	Object getDownloadProgressFlow(Continuation<? super Flow<AssetDownloadProgress>> continuation);
}
