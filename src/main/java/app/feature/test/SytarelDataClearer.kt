/*
 * Clears the stored Sytarel state by setting it to null, discarding any returned value.
 */
package app.feature.test

import app.flow.SytarelStateStore

class SytarelDataClearer(
    private val cleaner: SytarelStateStore
) {

    suspend fun clearData(): Result<Unit> {
        return cleaner.setState(null).map { }
    }

}
