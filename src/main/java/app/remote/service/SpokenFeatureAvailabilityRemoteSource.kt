/*
 * Reports whether the spoken feature is enabled, using the startup check for the current user. A
 * missing user id and a failed check each produce a separate error.
 */
package app.remote.service

import app.certificate5.StartupCheckRepository
import app.core.model.UserIdProvider
import com.valviren.mpp.domain.core.models.ResultWrapper

internal class SpokenFeatureAvailabilityRemoteSource(
    private val userIdProvider: UserIdProvider,
    private val startupCheckRepository: StartupCheckRepository
) : PaymentMarker {
    override suspend fun isSpokenFeatureAvailable(): ResultWrapper<Boolean> {
        val userId = userIdProvider.getUserId().getOrElse {
            return ResultWrapper.Error(Throwable("Unable to get user id"))
        }
        // getOrNull discards any failure cause, so every failure of the check becomes the same
        // generic error.
        return when (val response =
            startupCheckRepository.checkStartup(userId).getOrNull()) {
            null -> ResultWrapper.Error(Throwable("Unable to get feature flag"))
            else -> ResultWrapper.Success(response.featureSpoken.isSelected)
        }
    }
}
