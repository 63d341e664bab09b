/*
 * Hands a list to the ViolationConsumer inside runCatching, so any thrown exception becomes a
 * failed Result instead of propagating.
 */
package app.feature.preflight

import app.feature.test.TestRepository
import app.feature.test.ViolationConsumer
import java.util.ArrayList

internal class ListSyncUseCase(
    val reader: ViolationConsumer,
    val writer: TestRepository
) {

    suspend fun syncItems(settings: ArrayList<*>): Result<Any?> {
        return runCatching { reader.consumeViolations(settings as ArrayList<String>) }
    }
}
