package app.core.network

import android.util.Patterns

/**
 * Tells whether a typed e-mail address has the form of one, before the sign-in forms send it.
 */
class EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The sign-up form's name for [isValid]. */
    fun isValidEmail(email: String): Boolean = isValid(email)

    /** A password is taken when it is not empty, as the sign-in form takes it. */
    fun isValidPassword(password: String): Boolean = password.isNotEmpty()
}
