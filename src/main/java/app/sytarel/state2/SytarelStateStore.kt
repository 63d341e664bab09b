/*
 * Keeps the current user's sytarel state in two places. A JSON-encoded SytarelStateDTO sits under
 * "KEY_SYTAREL_STATE" in ConnectCodeStore, and files sit in the per-user folder from sytarelPath.
 * saveState encodes and stores the DTO, and loadState removes both the key entry and the folder.
 * Most methods wrap a FileCache call and pass its Result on. Some take the user id from
 * UserIdProvider and return a failure when it is unavailable, while others take it as a parameter.
 */
package app.sytarel.state2

import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import app.filecache.AudioClip
import app.filecache.FileCache
import com.bumptech.glide.c_2
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import kotlinx.serialization.json.Json
import settings.ConnectCodeStore
import java.util.concurrent.CancellationException

internal class SytarelStateStore(
    private val userIdProvider: UserIdProvider,
    val storage: ConnectCodeStore,
    val errorReporter: CrashReportingProvider,
    val fileStore: FileCache,
    val json: Json
) : SytarelController {

    companion object {
        /**
         * Per-user folder, for example "abc" gives "abc/sytarel".
         */
        fun sytarelPath(userId: String): String = userId + "/sytarel"
    }

    /**
     * Despite the name, this deletes the saved state: the key-value entry first, then the user's
     * sytarel directory, and returns the directory result.
     */
    suspend fun loadState(): Result<Unit> {
        val userIdResult = userIdProvider.getUserId()
        // A user-id failure is returned unchanged, and nothing is deleted.
        val userId = userIdResult.getOrElse { return Result.Companion.failure(it) }

        // The key entry is removed before the directory, so it is gone even if the directory
        // deletion fails.
        storage.remove("KEY_SYTAREL_STATE")
        c_2.x(
            "\uD83D\uDCBE|" +
            SytarelStateStore::class.simpleName +
            "| Data deleted"
        )
        return fileStore.closeAndDelete(sytarelPath(userId))
    }

    suspend fun readSytarelValue(userId: String, fileName: String): Result<String> {
        val path = sytarelPath(userId)
        return fileStore.prepareFile(path, fileName)
    }

    suspend fun hasSavedState(fileName: String): Result<Boolean> {
        val userIdResult = userIdProvider.getUserId()
        // The provider's failure is replaced by a generic Throwable, unlike in loadState.
        val userId = userIdResult.getOrElse { return Result.Companion.failure(Throwable("Unable to get user id")) }

        val path = sytarelPath(userId)
        // The result is true only for a non-zero length. For example, a length of 0 gives
        // Result.success(false).
        return fileStore.copyFile(path, fileName).map { it.length() > 0 }
    }

    suspend fun fetchStateData(userId: String): Result<Boolean> {
        // userId is passed straight to removeDir, without the sytarelPath suffix.
        return fileStore.removeDir(userId)
    }

    override suspend fun saveState(state: SytarelStateDTO): Result<SytarelStateDTO> {
        return try {
            val className = SytarelStateDTO::class.simpleName
            // The hash code is only logged, so save calls can be matched in the log.
            val hashcode = state.hashCode()
            val tag = SytarelStateStore::class.simpleName
            val message = "\uD83D\uDCBE|" + tag + "| " + "Saving " + className + "! hashcode ->  " + hashcode

            c_2.x(message)

            val encoded = json.encodeToString(
                SytarelStateDTO.Companion.serializer(),
                state
            )
            storage.put("KEY_SYTAREL_STATE", encoded)
            Result.success(state)
        } catch (e: CancellationException) {
            // Cancellation is reported as a non-fatal event and returned as a failure rather than
            // rethrown.
            val excMessage = e.message
            val errorMessage = "[CancellationException] Failed to save state: $e - $excMessage"
            errorReporter.logNonFatalEvent(null, Throwable(errorMessage))
            Result.Companion.failure(e)
        } catch (e: Throwable) {
            val className = SytarelStateDTO::class.simpleName
            val excMessage = e.message
            // Any other error is thrown, not returned. Only its message is kept, and the original
            // cause is not attached.
            throw IllegalStateException("Failed to save $className: $excMessage")
        }
    }

    suspend fun writeToFile(content: AudioClip): Result<Unit> {
        return try {
            // fileStore.output must be set before this call. If it is null, the
            // IllegalStateException is caught below and returned as a failure.
            val output = fileStore.output
            if (output != null) {
                output.write(content.bytes)
            } else {
                throw IllegalStateException("Output stream is not initialized")
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.Companion.failure(e)
        }
    }

    suspend fun deleteStateFile(fileName: String): Result<String> {
        return fileStore.writeAtomically(fileName)
    }
}
