/*
 * Keeps one connect-info record as a JSON string under a single storage key, decoding it for
 * observers and re-encoding it on each write. connectCodeDataFlow turns an unreadable record into
 * removal, a report and null. The two update methods read the raw string once, decode it, require
 * the caller's code to match, copy one field and hand the result to saveConnectInfo, which removes
 * the key before writing. Errors inside their try blocks are logged and returned as
 * Result.failure.
 */
package app.connectcode

import app.activation3.ActivationStatus
import app.content.ProfilingForm
import app.core.model.CrashReportingProvider
import settings.ConnectCodeStore
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

/**
 * This class manages the local storage of [ConnectInfoDTO] using [ConnectCodeStore].
 */
internal class ConnectCodeRepository(
    private val storage: ConnectCodeStore,
    private val json: Json,
    private val logger: CrashReportingProvider
) : ConnectCodeDataSource {

    companion object {
        /**
         * The flow, clear, save and both update methods all use this key, so records written under
         * an earlier value would no longer be read.
         */
        private const val KEY = "KEY_CONNECT_CODE_DATA_DTO"
    }

    /**
     * The stored connect info; a record that fails to read is removed and reported, and reads as none
     * (SytarelSuspendLambda's case 11).
     */
    override val connectCodeDataFlow: Flow<ConnectInfoDTO?> =
        storage.observe(KEY)
            .map { stored -> stored?.let { json.decodeFromString(ConnectInfoDTO.serializer(), it) } }
            .catch { error ->
                storage.remove(KEY)
                // catch only sees upstream errors, here storage failures and decode failures in
                // map; after it emits null the flow completes, so this collector gets no later
                // storage changes.
                logger.logNonFatalEvent("Failed to get the ${ConnectInfoDTO::class.simpleName} state: ${error.message}", error)
                emit(null)
            }

    override suspend fun clearConnectCodeData() {
        storage.remove(KEY)
    }

    override suspend fun saveConnectInfo(connectInfo: ConnectInfoDTO): Result<Unit> {
        // Removal comes first, so a failure in encodeToString or put leaves no record under KEY
        // rather than the previous one.
        clearConnectCodeData() // Clear before saving
        return try {
            // Encode the ConnectInfoDTO to a JSON string
            val stateString = json.encodeToString(ConnectInfoDTO.serializer(), connectInfo)
            storage.put(KEY, stateString)
            Result.success(Unit)
        } catch (exception: CancellationException) {
            // Log: Cancellation specifically with KEY
            logger.logNonFatalEvent(
                null,
                Throwable("[CancellationException] Failed to save state: $exception - ${exception.message}")
            )
            // Coroutine cancellation lands here too and is returned as a failure instead of being
            // rethrown.
            Result.failure(exception)
        } catch (exception: Exception) {
            // Log: general exception specifically with KEY
            logger.logNonFatalEvent(null, exception)
            Result.failure(exception)
        }
    }

    override suspend fun updateConnectCodeStatus(
        connectCode: String,
        status: ActivationStatus
    ): Result<Unit> {
        // Reads the raw string via firstOrNull, not through connectCodeDataFlow, so a record that
        // fails to decode stays stored and its exception goes to the catch below.
        return try {
            // Get the existing ConnectInfoDTO
            val storedConnectInfo = storage.observe(KEY).firstOrNull()
            if (storedConnectInfo == null) {
                logger.logNonFatalEvent(null, Throwable("No connect code data found in local storage."))
                return Result.failure(Throwable("No connect code data found in local storage."))
            }
            val existingConnectInfo = json.decodeFromString(ConnectInfoDTO.serializer(), storedConnectInfo)

            // Check if the code matches
            if (existingConnectInfo.code == connectCode) {
                // Update the status and save the updated ConnectInfoDTO
                val updatedConnectInfo = existingConnectInfo.copy(status = status)
                // On a match the Result is saveConnectInfo's own, so a failed save comes back
                // unwrapped.
                saveConnectInfo(updatedConnectInfo)
            } else {
                // Fail indicating that the provided code does not match
                "Connect code mismatch connectCode: $connectCode & code  ${existingConnectInfo.code}.".let {
                    // Example: stored code "A1" and argument "B2" give a failure naming both
                    // codes, and nothing is written.
                    logger.logNonFatalEvent(null, Throwable(it))
                    Result.failure(Throwable(it))
                }
            }
        } catch (ex: Throwable) {
            // Any Throwable, decode errors included, is logged and replaced by a new Throwable
            // holding only its message.
            logger.logNonFatalEvent(null, ex)
            // Fail indicating that an error occurred while updating the status
            Result.failure(Throwable("Unable to update the status of the connect code: ${ex.message}"))
        }
    }

    override suspend fun updateConnectCodeOwnerStatus(
        connectCode: String,
        profilingForm: ProfilingForm
    ): Result<Unit> {
        return try {
            // Same steps as updateConnectCodeStatus, except that profilingForm is the copied field
            // and the mismatch message names neither code.
            val storedConnectInfo = storage.observe(KEY).firstOrNull()
            if (storedConnectInfo == null) {
                logger.logNonFatalEvent(null, Throwable("No connect code data found in local storage."))
                return Result.failure(Throwable("No connect code data found in local storage."))
            }
            val existingConnectInfo = json.decodeFromString(ConnectInfoDTO.serializer(), storedConnectInfo)

            if (existingConnectInfo.code == connectCode) {
                // Update the profiling form and save the updated ConnectInfoDTO
                val updatedConnectInfo = existingConnectInfo.copy(profilingForm = profilingForm)
                saveConnectInfo(updatedConnectInfo)
            } else {
                "Connect code mismatch.".let {
                    logger.logNonFatalEvent(null, Throwable(it))
                    Result.failure(Throwable(it))
                }
            }
        } catch (ex: Throwable) {
            logger.logNonFatalEvent(null, ex)
            Result.failure(Throwable("Unable to update the status of the connect code: ${ex.message}"))
        }
    }
}
