/*
 * Request body wrapper that carries an arbitrary JSON object as its data field.
 */
package app.workflow.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = CompleteTaskRequestCustomBodySerializer::class)
class CompleteTaskRequestCustomBody(
    val data: JsonObject,
)
