package app.defaults

/**
 * Cases 2 to 4 of the merged `app.di.modules.ModuleDefinitionLambda`, which calls these: what the
 * forgot-password dialog reads from its state.
 */
class ForgotPasswordUiStateMap(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            2 -> {
                (p1 as ForgotPasswordUIState is ForgotPasswordDefaultParcelable)
            }

            3 -> {
                (p1 as ForgotPasswordUIState).let {
                    // Returns 1 for the sent state or PrimaryOption and 0 for every other state,
                    // so callers get a flag as an Int.
                    if (it is ForgotPasswordSentState || it is PrimaryOption) 1 else 0
                }
            }

            else -> {
                (p1 as ForgotPasswordUIState is ForgotPasswordIdleState)
            }
        }
    }
}
