package app.core.model

/** Decides whether the user may go on to a gated flow. */
interface EligibilityChecker {
    suspend fun isEligible(): Result<Boolean>
}
