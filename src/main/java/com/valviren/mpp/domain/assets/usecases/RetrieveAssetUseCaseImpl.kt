/*
 * Fetches the asset item for a request from the assets repository. Any Error result is reported to
 * crash reporting as a fatal event, and the repository's result is returned unchanged either way.
 */
package com.valviren.mpp.domain.assets.usecases

import com.valviren.mpp.domain.assets.models.AssetItem
import com.valviren.mpp.domain.assets.models.AssetRequest
import com.valviren.mpp.domain.assets.repositories.AssetsRepository
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository

class RetrieveAssetUseCaseImpl(
    private val crashReportingRepository: CrashReportingRepository,
    private val assetsRepository: AssetsRepository
) : RetrieveAssetUseCase {

    override suspend fun getAssetItem(
        request: AssetRequest
    ): ResultWrapper<AssetItem> {
        val result = assetsRepository.getAssetItem(request)
        // Logging does not replace the error; the caller still receives it.
        if (result is ResultWrapper.Error) {
            crashReportingRepository.logFatalEvent(result.throwable)
        }
        return result
    }
}
