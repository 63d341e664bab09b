package app.ixsafen

/**
 * What the verify identity screen shows: loading its status, idle, verifying, or the verify step.
 */
sealed class VerifyState {
    object Loading : VerifyState()
    object Idle : VerifyState()
    object Verifying : VerifyState()
}
