package app.continuation

import app.activation3.ConnectCodeDetails
import app.flow.sittings.TestFormat

/**
 * The connect code repository as the sitting activator calls it (no file declared it): looks a
 * code up for a test format and sends the sitting's reference.
 */
internal interface CheckoutStore {
    suspend fun updateUser(sittingId: String, invoiceId: String): Result<Unit?>

    suspend fun lookupConnectCode(
        connectCode: String,
        testFormat: TestFormat,
        testTakerReference: String
    ): Result<ConnectCodeDetails>
}
