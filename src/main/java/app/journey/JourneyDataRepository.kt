/*
 * Stores journey data as JSON text in a key-value store and fetches files through a file cache. It
 * holds the Json, store and logger that JourneyDataFlow also uses. Saving returns a Result instead
 * of throwing, and clearing removes both stored keys.
 */
package app.journey

import settings.ConnectCodeStore
import app.core.model.CrashReportingProvider
import app.filecache.FileCache
import app.itemflow.ItemFlowStore
import com.valviren.kmp.tellano.domain.models.JourneyData
import kotlinx.serialization.json.Json
import java.io.File
import java.util.concurrent.CancellationException

class JourneyDataRepository(
    val json: Json,
    val storage: ConnectCodeStore,
    val remote: FileCache,
    itemFlowHelper: ItemFlowStore,
    val logger: CrashReportingProvider,
) {
    suspend fun loadPfcFile(fileName: String, extension: String): Result<String> {
        // Every name is placed under the "pfc-file/" folder; for example, loadPfcFile("a", "pdf")
        // asks the cache for "pfc-file/a" with extension "pdf".
        return remote.prepareFile("pfc-file/$fileName", extension)
    }

    suspend fun clearJourneyData() {
        storage.remove(ASSESSMENT_FLOW_TYPE)
        storage.remove(DATA_KEY)
    }

    suspend fun saveJourneyData(journeyData: JourneyData): Result<JourneyData> {
        return try {
            val dataString = json.encodeToString(JourneyData.serializer(), journeyData)
            storage.put(DATA_KEY, dataString)
            Result.success(journeyData)
        } catch (cancellation: CancellationException) {
            val exception = Throwable("[CancellationException] Failed to save state: $cancellation - ${cancellation.message}")
            logger.logNonFatalEvent(null, exception)
            Result.failure(cancellation)
        } catch (saving: Exception) {
            // Any other exception removes DATA_KEY, so no entry is left under that key after a
            // failed save.
            storage.remove(DATA_KEY)
            logger.logNonFatalEvent(null, saving)
            Result.failure(saving)
        }
    }

    companion object {
        /**
         * DATA_KEY is public because JourneyDataFlow reads the same key.
         */
        const val DATA_KEY = "DATA_KEY"
        private const val ASSESSMENT_FLOW_TYPE = "ASSESSMENT_FLOW_TYPE"
    }
}
