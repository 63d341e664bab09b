/*
 * Holds the signed-in user's record in an in-memory state flow, backed by local storage and a
 * remote user service. Reads try memory first, then storage, then the remote source. Each
 * successful remote create or update writes the returned record to both the flow and storage, so
 * collectors of getUserFlow see the change. Update methods first read the current user through
 * getUser and then send a modified copy. Clearing resets the flow to null before wiping storage.
 */
package app.dashboard.repository

import app.core.crypto.SessionResumedEvent
import app.core.crypto.SittingEvent
import app.core.crypto.StoredDataCleaner
import app.manifest.UserSource
import app.remote.service.UserRemoteDataSource
import com.valviren.mpp.data.dtos.account.DeleteUserDto
import com.valviren.mpp.data.dtos.authentication.UserDto
import com.valviren.mpp.domain.authentication.models.AuthenticationProviderUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import com.valviren.mpp.domain.profiling.models.Motivation
import com.valviren.mpp.domain.profiling.repositories.ProfilingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

internal class UserRepositoryImpl(
    private val api: UserRemoteDataSource,
    private val storage: UserSource,
) : UserRepository,
    StoredDataCleaner,
    ProfilingRepository {

    /**
     * Null means no user is held in memory; getUserFlow filters these nulls out before emitting.
     */
    internal val userState: MutableStateFlow<UserDto?> = MutableStateFlow(null)
    /**
     * Only SessionResumedEvent is handled; any other event makes error throw an
     * IllegalStateException.
     */
    override suspend fun clearStoredData(event: SittingEvent) = when (event) {
        is SessionResumedEvent -> {
            userState.emit(null)
            storage.clear()
        }

        else -> {
            error("Event ($event) handling not implemented.")
        }
    }

    // Cached user first, then the locally stored one, then refreshed from the remote source.
    override suspend fun getUser(): Result<UserDto> {
        val user = userState.value
        if (user != null) return Result.success(user)
        // The stored user is cached but the method still goes on to the remote lookup; if that
        // lookup fails, the stored copy stays cached and the next call returns it without a remote
        // call.
        val logged = storage.loadUser()
        if (logged.isSuccess) {
            userState.value = logged.getOrThrow()
        }
        // After a successful storage load this id comes from the just-filled cache; otherwise
        // getUserId falls back to the stored id.
        val id = getUserId()
        // The underlying cause from getUserId is dropped and replaced with a fixed message.
        if (id.isFailure) return Result.failure(Throwable("Unable to get user id"))
        val found = api.findUser(id.getOrThrow())
        if (found.isSuccess) {
            userState.value = found.getOrThrow()
            storage.saveUser(found.getOrThrow())
        }
        return found
    }

    /**
     * A collector that finds no user in memory loads it (UserDtoCollector); a failed load ends the
     * flow with its error.
     */
    override suspend fun getUserFlow(): Flow<UserDto> = userState.onEach {
        UserDtoCollector(this)(it)
    }.filterNotNull()

    override suspend fun getUserId(): Result<String> {
        // A cached user's id wins; storage is read only when memory is empty.
        userState.value?.let { return Result.success(it.userId) }
        val stored = storage.loadUserId()
        return if (stored.isSuccess) stored else Result.failure(Throwable("Unable to get user id"))
    }

    override suspend fun getOrCreateUser(user: AuthenticationProviderUser, attributes: UserAttributes): Result<UserDto> {
        // No local lookup happens first; the remote result alone decides, and only a success is
        // cached and saved.
        val creation = api.createUser(user, attributes)
        if (creation.isSuccess) {
            val dto = creation.getOrThrow()
            userState.emit(dto)
            storage.saveUser(dto)
        }
        return creation
    }

    override suspend fun updateUser(firstName: String, lastName: String?): Result<UserDto> {
        if (getUser().isFailure) return Result.failure(Throwable("Unable to update user"))
        // If the first call succeeded, the user is now cached, so this second call returns it
        // without another remote lookup.
        val user = getUser().getOrThrow()

        // full_name is overwritten with the first name only.
        user.copy(
            first_name = firstName,
            last_name = lastName,
            full_name = firstName,
        ).let { updatedUser ->
            val updated = api.updateUser(updatedUser)
            if (updated.isSuccess) {
                val dto = updated.getOrThrow()
                userState.emit(dto)
                storage.saveUser(dto)
            }
            return updated
        }
    }

    override suspend fun updateUser(attributes: UserAttributes): Result<UserDto> {
        val user = getUser().getOrElse { return Result.failure(it) }
        // Each attribute replaces the stored value only when non-null; for example a null
        // deviceName keeps the user's current one, while a null first_name is sent as an empty
        // string.
        user.copy(
            campaignUtm = attributes.attributionCampaignData ?: user.campaignUtm,
            pushNotificationDeviceId = attributes.pushNotificationDeviceId ?: user.pushNotificationDeviceId,
            first_name = user.first_name ?: "",
            countryLocale = attributes.countryLocale ?: user.countryLocale,
            countrySim = attributes.countrySim ?: user.countrySim,
            latestAppVersion = attributes.appVersion ?: user.latestAppVersion,
            deviceName = attributes.deviceName ?: user.deviceName,
        ).let {
            val updated = api.updateUser(it)
            if (updated.isSuccess) {
                val dto = updated.getOrThrow()
                userState.emit(dto)
                storage.saveUser(dto)
            }
            return updated
        }
    }

    override suspend fun updateUser(fields: Map<String, String>): Result<UserDto> {
        val user = getUser().getOrElse { return Result.failure(it) }
        // The whole profiling map is replaced by fields, not merged with existing answers.
        user.copy(profiling = fields).let { updateUser ->
            val updated = api.updateUser(updateUser)
            if (updated.isSuccess) {
                val dto = updated.getOrThrow()
                userState.emit(dto)
                storage.saveUser(dto)
            }
            return updated
        }
    }

    override suspend fun deleteAccount(): Result<Unit> {
        val user = getUser().getOrElse { return Result.failure(it) }
        // The request carries the user's email and id plus an empty third field.
        val deleted = api.deleteUser(
            DeleteUserDto(user.email, user.userId, "")
        )
        // Memory and storage are cleared only after the remote delete succeeds, so a failed delete
        // leaves the user loaded.
        if (deleted.isSuccess) {
            userState.emit(null)
            storage.clear()
        }
        return deleted
    }

    override suspend fun updateProfiling(motivation: Motivation): Result<Unit> {
        val user = getUser().getOrElse { return Result.failure(it) }
        val motivationDto = motivation.toMotivationTypeDto()
        val profiling = user.copy(motivationType = motivationDto)

        // A remote failure returns at once with nothing cached; on success the server's returned
        // record is cached and saved, and the caller receives only Unit.
        val updated = api.updateUser(profiling).getOrElse {
            return Result.failure(it)
        }
        userState.emit(updated)
        storage.saveUser(updated)
        return Result.success(Unit)
    }

}
