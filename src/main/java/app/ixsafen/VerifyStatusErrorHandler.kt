package app.ixsafen

/**
 * VerifyErrorHandler's case 0, moved out unchanged: a failed status read resets the verify identity
 * screen to idle.
 */
internal class VerifyStatusErrorHandler(private val target: Any?) {

    suspend fun handle(collector: Any?, error: Any?): Any? {
        return (target as VerifyIdentityViewModel)._state.emit(VerifyState.Idle)
    }
}
