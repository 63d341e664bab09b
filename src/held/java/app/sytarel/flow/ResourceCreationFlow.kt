package app.sytarel.flow

import app.flow.SytarelResourceStore
import app.flow.StaticPhotoRecorder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Emits one newly recorded photo resource for itemIndex, numbered after the resources passed in.
 */
class ResourceCreationFlow(
    private val itemIndex: Int,
    private val monitor: CaptureMonitor,
) : suspend FlowCollector<Any?>.(List<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, resources: List<*>) {

        // Reads only the current value and does not keep observing it.
        val nextResourceCreateAllowedFrom = monitor.captureRepository.id.first()
        // The next index follows the resources already known
        val nextIndex = resources.size + 1
        // Zero-padded to three digits, so the fourth resource becomes "sytarel_004"; at 1000 or
        // more the name simply grows longer.
        val nextFilename = "$RECORD_FILE_NAME_PREFIX${nextIndex.toString().padStart(3, '0')}"
        // Throws if no user id is available, which fails this emission and its flow.
        val userId = monitor.userService.getUserId().getOrThrow()

        monitor.logMessage("Creating a new resource for $itemIndex")

        // Assumes settings also implements SytarelResourceStore; otherwise the cast throws.
        collector.emitAll(
            flow(
                StaticPhotoRecorder(
                    nextFilename,
                    nextIndex,
                    itemIndex,
                    monitor.settings as SytarelResourceStore,
                    userId,
                    nextResourceCreateAllowedFrom
                )
            )
        )

    }

    companion object {
        const val RECORD_FILE_NAME_PREFIX = "sytarel_"
    }
}
