package app.auth.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the e-mail sign-in form stands; kept in the view model's saved state, so each state is
 * Parcelable.
 */
sealed class EmailLoginState : Parcelable {
    @Parcelize
    data object Idle : EmailLoginState()

    @Parcelize
    data object Processing : EmailLoginState()

    @Parcelize
    data object Complete : EmailLoginState()

    /** The sign-in was refused; the message is the refusal's, when it had one. */
    @Parcelize
    data class Failure(val message: String?) : EmailLoginState()

    @Parcelize
    data object EmailError : EmailLoginState()

    @Parcelize
    data object PasswordError : EmailLoginState()

    @Parcelize
    data object EmailInputError : EmailLoginState()

    @Parcelize
    data object PasswordInputError : EmailLoginState()
}
