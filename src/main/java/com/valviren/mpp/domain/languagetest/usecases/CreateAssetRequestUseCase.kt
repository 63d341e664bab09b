package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.assets.models.AssetRequest
import com.valviren.mpp.domain.core.models.ResultWrapper

/** Builds the download requests of the sitting's audio assets. */
interface CreateAssetRequestUseCase {
    fun createAssetRequest(assetName: String, assetUrl: String): ResultWrapper<AssetRequest>
    suspend fun createListeningAssetRequests(): ResultWrapper<List<AssetRequest>>
}
