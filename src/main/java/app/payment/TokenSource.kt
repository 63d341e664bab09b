package app.payment

import app.flow.sittings.ExtendedScores

/**
 * Suspending source of the user's scored sittings.
 */
interface TokenSource {
    suspend fun get(): Result<List<ExtendedScores>>
}
