package app.core.model

/** Gives the signed-in user's id. */
interface UserIdProvider {
    suspend fun getUserId(): Result<String>
}
