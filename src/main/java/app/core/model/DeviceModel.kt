package app.core.model

/**
 * Updates the signed-in user's name (UserDetailsProviderImpl), which no file declared.
 */
interface DeviceModel {
    suspend fun updateUser(fullName: String, lastName: String): Result<Unit>
}
