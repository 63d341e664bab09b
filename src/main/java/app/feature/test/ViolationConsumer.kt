/*
 * Marks photos in the shared resource state as consumed, one id at a time. consumeViolations runs
 * each id through an atomic updateAndGet on the store's state flow. It looks for the id among
 * violation photos first and falls back to static photos. The matching photo is then replaced with
 * a copy flagged as consumed. The state must already be set, or the update throws
 * IllegalStateException.
 */
package app.feature.test

import app.core.model.CrashReportingProvider
import app.flow.SytarelResourceStore
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.updateAndGet

/**
 * Marks the given violation or static photos as consumed by setting isConsumed to true
 */
internal class ViolationConsumer(
    private val store: SytarelResourceStore,
    crashReportingProvider: CrashReportingProvider
) {

    suspend fun consumeViolations(violationIds: ArrayList<String>) {
        // Each id is its own update, so ids earlier in the list stay consumed if a later one
        // throws, and updateAndGet may rerun the lambda under contention.
        violationIds.forEach { violationId ->
            val updatedState = store.stateFlow.updateAndGet { state ->
                val unwrappedState = state ?: throw IllegalStateException(
                    "Attempted to modify ${SytarelStateDTO::class.simpleName}" +
                        " before it was set. Updating isConsumed to true"
                )

                val isViolationPhoto = unwrappedState.violationPhotos.any { dataId ->
                    dataId.link == violationId
                }

                if (isViolationPhoto) {
                    val consumedPhoto = unwrappedState.violationPhotos.first { photo ->
                        photo.link == violationId
                    }
                    // minus drops the first equal element and plus appends, so the photo moves to
                    // the end: consuming b in [a, b, c] gives [a, c, b'].
                    val newViolationPhotos = unwrappedState.violationPhotos
                        .minus(consumedPhoto)
                        .plus(consumedPhoto.copy(isConsumed = true))

                    unwrappedState.copy(violationPhotos = newViolationPhotos)
                } else {
                    // An id found in neither list makes first throw NoSuchElementException.
                    val consumedPhoto = unwrappedState.staticPhotos.first { photo ->
                        photo.link == violationId
                    }
                    val newStaticPhotos = unwrappedState.staticPhotos
                        .minus(consumedPhoto)
                        .plus(consumedPhoto.copy(isConsumed = true))

                    unwrappedState.copy(staticPhotos = newStaticPhotos)
                }
            }!!

            updatedState.violationPhotos
                .plus(updatedState.staticPhotos)
                .first { filter -> filter.link == violationId }
                .let { consumedPhoto ->
                    flowOf(consumedPhoto)
                        .first()
                }
        }
    }
}
