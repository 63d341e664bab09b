/*
 * A fixed lookup from Firebase Auth error code strings to English messages; looking up a code that
 * is not listed gives null.
 */
package app.services

/**
 * Readable messages for Firebase Auth's error codes, as the sign-in errors are logged.
 */
object AuthErrorManager {
    /**
     * Keys must match the codes exactly, including their case and the ERROR_ prefix.
     */
    val errorMessages: Map<String, String> = mapOf(
        "ERROR_INVALID_EMAIL" to "The email address is badly formatted.",
        "ERROR_WRONG_PASSWORD" to "The password is invalid or the user does not have a password.",
        "ERROR_USER_NOT_FOUND" to "There is no user record corresponding to this identifier.",
        "ERROR_EMAIL_ALREADY_IN_USE" to "The email address is already in use by another account.",
        "ERROR_INVALID_CREDENTIAL" to "The supplied auth credential is malformed or has expired.",
        "ERROR_USER_DISABLED" to "The user account has been disabled.",
        "ERROR_TOO_MANY_REQUESTS" to "Too many requests from this device; try again later.",
    )
}
