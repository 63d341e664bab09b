package app.continuation

import app.content.ProfilingForm

/**
 * Sends the profiling form that the connect code asks the test taker to fill (no file declared it).
 */
interface UserDetailsUpdater {
    suspend fun updateUserDetails(sittingId: String, profilingForm: ProfilingForm): Result<Unit?>
}
