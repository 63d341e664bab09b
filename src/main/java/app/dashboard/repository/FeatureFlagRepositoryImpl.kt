/*
 * Holds two in-memory flags as nullable state flows, where null means not yet known. The spoken
 * flag is fetched lazily: when a collector starts and no value is held, it is loaded from the
 * remote source, and a failed load is thrown to that collector. Null values are filtered out, so
 * readers wait for the first real value. The writing flag is only set by callers and reads as
 * false until then.
 */
package app.dashboard.repository

import app.core.model.UserIdProvider
import app.remote.service.SpokenFeatureAvailabilityRemoteSource
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.dashboard.repository.FeatureFlagRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class FeatureFlagRepositoryImpl(
    private val userIdProvider: UserIdProvider,
    private val spokenDataSource: SpokenFeatureAvailabilityRemoteSource,
) : FeatureFlagRepository {
    private val writingEnabledFlow = MutableStateFlow<Boolean?>(null)
    private val spokenAvailableFlow = MutableStateFlow<Boolean?>(null)

    override suspend fun getSpokenAvailableFlow(): Flow<Boolean> =
        spokenAvailableFlow
            .onStart {
                // This check runs on each new collection, so once a value is held no further
                // remote call is made.
                if (spokenAvailableFlow.value == null) {
                    val refreshDataResponse = refreshSpokenData()
                    if (refreshDataResponse is ResultWrapper.Error) {
                        throw refreshDataResponse.throwable
                    }
                }
            }
            .filterNotNull()

    // Fails without a user id; a successful response is published to the spoken flow
    private suspend fun refreshSpokenData(): ResultWrapper<Boolean> {
        val userId = userIdProvider.getUserId().getOrElse {
            return ResultWrapper.Error(Throwable("Unable to get user id"))
        }
        // The source reads the user id itself (isSpokenFeatureAvailable takes none).
        return spokenDataSource.isSpokenFeatureAvailable()
            .also {
                when (it) {
                    is ResultWrapper.Success -> spokenAvailableFlow.emit(it.data)
                    is ResultWrapper.Error -> return it
                }
            }
    }

    /**
     * Unlike the spoken flow, null is not skipped here; an unset flag is read as false.
     */
    override suspend fun isWritingEnabled(): Flow<Boolean> = writingEnabledFlow.map { it == true }

    override suspend fun setIsWritingEnabled(bool: Boolean): Result<Unit> {
        writingEnabledFlow.emit(bool)
        return Result.success(Unit)
    }

    override suspend fun setSpokenAvailable(spokenAvailable: Boolean) {
        spokenAvailableFlow.emit(spokenAvailable)
    }
}
