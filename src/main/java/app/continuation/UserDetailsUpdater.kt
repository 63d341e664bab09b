package app.continuation

import app.content.ProfilingForm
import app.feature.catalog.ConnectCodeRepository

/**
 * Keeps the profiling form that the connect code asks the test taker to fill (no file declared it) with the connect
 * info on the device, for the code that asked for it.
 */
internal class UserDetailsUpdater(
    private val connectCodeRepository: ConnectCodeRepository
) {
    suspend fun updateUserDetails(connectCode: String, profilingForm: ProfilingForm): Result<Unit?> =
        connectCodeRepository.updateProfile(connectCode, profilingForm)
}
