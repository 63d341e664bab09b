/*
 * An input change carrying a field key, its JSON value and whether it is ready for validation.
 */
package app.connect2

import kotlinx.serialization.json.JsonElement

data class OnInputChanged(
    val key: String,
    val value: JsonElement?,
    val isReadyForValidation: Boolean
) : ConnectCodeEvent()
