package app.capture

import app.storage.StorageCleaner

/**
 * Each invocation delegates to StorageCleaner.clearData and returns its result.
 */
class PaymentMethodMapper(private val source: StorageCleaner) {
    suspend operator fun invoke() = source.clearData()
}
