package app.continuation

import app.activation3.ConnectCodeDetails
import app.flow.sittings.TestFormat

/**
 * The connect code repository as the sitting activator calls it (no file declared it): looks a
 * code up for a test format and sets the user's names that the connect screen sends.
 */
internal interface CheckoutStore {
    suspend fun updateUser(firstName: String, lastName: String): Result<Unit?>

    suspend fun lookupConnectCode(
        connectCode: String,
        testFormat: TestFormat,
        testTakerReference: String
    ): Result<ConnectCodeDetails>
}
