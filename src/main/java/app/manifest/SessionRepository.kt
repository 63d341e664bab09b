package app.manifest

import com.valviren.mpp.data.dtos.authentication.UserDto

import app.core3.LocalStorage

import kotlinx.serialization.json.Json

class SessionRepository(val storage: InstallationStorage) : UserSource {
    companion object {}

    // The user kept by saveUser, decoded from its stored JSON.
    override fun loadUser(): Result<UserDto> =
        storage.readValue<String>("KEY_USER_DTO").mapCatching { Json.Default.decodeFromString(UserDto.serializer(), it) }

    override fun loadUserId(): Result<String> = storage.readValue("KEY_USER_ID")

    // Removes both stored values and returns the first failed removal, or Unit when both succeeded.
    override fun clear(): Result<Unit> {
        val empty = emptyList<Result<Unit>>()
        // The cast assumes the storage is a LocalStorage. Any other InstallationStorage throws
        // ClassCastException.
        val localStorage = this.storage as LocalStorage
        val dtoRemoved = localStorage.removeValue("KEY_USER_DTO")
        val withDto = empty + dtoRemoved
        val idRemoved = localStorage.removeValue("KEY_USER_ID")
        // The id result is placed ahead of the dto result, so when both removals fail, the id failure
        // is reported first.
        val withId = listOf(idRemoved) + withDto
        val arrayList = ArrayList<Result<Unit>>()
        val it = withId.iterator()
        while (it.hasNext()) {
            val next = it.next()
            // Keeps only the results that hold a failure.
            if (next.isFailure) {
                arrayList.add(next)
            }
        }
        // When no removal failed, the result is Unit. Otherwise it is the failure from the first
        // entry kept.
        return if (arrayList.isEmpty()) Result.success(Unit) else arrayList.first()
    }

    override fun saveUser(user: UserDto): Result<Unit> {
        val result: Result<Unit>
        val installationStorage = this.storage
        result = try {
            val userId = user.userId
            val localStorage = installationStorage as LocalStorage
            // The id is written before the dto. If encoding or the second write throws, the id
            // stays stored on its own.
            localStorage.writeValue(userId, "KEY_USER_ID")
            localStorage.writeValue(Json.Default.encodeToString(UserDto.serializer(), user), "KEY_USER_DTO")
        } catch (th: Throwable) {
            // Any throwable, including one from encoding, is returned as a failure value instead
            // of being thrown.
            Result.failure(th)
        }
        return result
    }
}
