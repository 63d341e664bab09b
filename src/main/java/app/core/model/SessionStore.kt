package app.core.model

/**
 * Hands the signed-in user's ID token to the remote services, which send it as their bearer token.
 */
interface SessionStore {
    suspend fun getIdToken(): Result<String>
}
