/*
 * Validates a connect code, sending the format's serialized value, or null when the format is null
 * or UNKNOWN.
 */
package app.feature.history

import app.connectcode2.ConnectCodeValidator
import app.flow.sittings.TestFormat

internal class TokenRequester(
    private val service: ConnectCodeValidator
) {
    suspend fun requestToken(code: String, format: TestFormat?) =
        service.validateConnectCode(code, format.takeIf { it != TestFormat.UNKNOWN }?.serializedValue)
}
