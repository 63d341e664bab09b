/*
 * Preloads app data by fetching scored sittings, the spoken feature flag and the product manifest
 * list concurrently on the default dispatcher. The flows pass through handleError with the crash
 * reporter, and only their first value is used. The results are then checked in the order flag,
 * manifest, sittings, and the first failure found becomes the result.
 */
package com.valviren.mpp.domain.authentication.usecases

import app.core.model.CrashReportingProvider
import com.valviren.mpp.domain.core.errors.handleError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import com.valviren.mpp.domain.productcatalog.repositories.ProductCatalogRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class AppDataSetupUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val sittingsRepository: SittingsRepository,
    private val productsRepository: ProductCatalogRepository,
    private val featureFlagRepository: FeatureFlagRepository,
) : AppDataSetupUseCase {
    override suspend fun preLoadData(): ResultWrapper<Unit> {
        val asyncResult = withContext(Dispatchers.Default) {
            // If the sittings flow completes without emitting, firstOrNull gives null and an Error
            // is produced instead of a success.
            val loadSittingsRequest = async {
                sittingsRepository.getScoredSittingsFlow()
                    .handleError(crashReportingProvider)
                    .firstOrNull()
                    ?.toSuccess()
                    ?: ResultWrapper.Error(Throwable("Failed to retrieve sittings"))
            }

            val preloadSpokenFlag = async {
                featureFlagRepository.getSpokenAvailableFlow()
                    .handleError(crashReportingProvider)
                    .firstOrNull()
            }

            val loadProductManifestResult = async {
                productsRepository.loadProductManifestList()
            }

            // Only a missing value counts as a failure here. A true or false flag is not used
            // further; this step only confirms that the flag loaded.
            when (val isSpokenFlagEnabled = preloadSpokenFlag.await()) {
                null -> {
                    // Returning early from withContext still waits for the other async children to
                    // finish before this error reaches the caller.
                    return@withContext ResultWrapper.Error(Throwable("Failed to load Spoken flag"))
                }
                true,
                false -> {
                }
            }

            when (val result = loadProductManifestResult.await()) {
                is ResultWrapper.Error -> {
                    return@withContext result
                }
                is ResultWrapper.Success -> {
                }
            }

            when (val result = loadSittingsRequest.await()) {
                is ResultWrapper.Error -> {
                    return@withContext result
                }
                is ResultWrapper.Success -> {
                }
            }

            ResultWrapper.Success(Unit)
        }

        return when (asyncResult) {
            is ResultWrapper.Success -> ResultWrapper.Success(Unit)
            is ResultWrapper.Error -> asyncResult
        }
    }
}
