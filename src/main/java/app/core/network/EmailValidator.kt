package app.core.network

import android.util.Patterns

/**
 * Tells whether a typed e-mail address has the form of one, before the sign-in forms send it.
 */
class EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
