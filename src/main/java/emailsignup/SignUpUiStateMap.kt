package emailsignup

import app.auth.state.FlagParcel6
import app.auth.state.FlagParcel7
import app.auth.state.StringParcel
import parcel.ViewState

/**
 * Cases 13 to 16 of the merged `app.di.modules.ModuleDefinitionLambda`, which calls this: what the
 * sign-up form reads from its state.
 */
@Suppress("UNCHECKED_CAST")
class SignUpUiStateMap<R>(private val kind: Int) : (Any) -> R {
    override fun invoke(p1: Any): R {
        return when (kind) {
            13 -> {
                (p1 as ViewState is FlagParcel6)
            }

            14 -> {
                (p1 as ViewState is FlagParcel7)
            }

            15 -> {
                // Returns 0 for StringParcel and 4 otherwise, mirroring case 8 for a different
                // state type.
                if (p1 as ViewState is StringParcel) 0 else 4
            }

            else -> {
                (p1 as ViewState).let { state ->
                    (state as? StringParcel)?.text ?: "Something went wrong."
                }
            }
        } as R
    }
}
