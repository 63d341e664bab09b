/*
 * Forwards refresh to the data clearer and returns its Result unchanged.
 */
package app.feature.preflight

import app.feature.test.SytarelDataClearer

class SingleSyncUseCase(
    val source: SytarelDataClearer
) {

    suspend fun refresh(): Result<Any?> {
        return source.clearData()
    }
}
