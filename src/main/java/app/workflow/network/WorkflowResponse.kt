/*
 * Describes the current task; config and input default to empty objects when absent, while id,
 * task_def_id and precedes_applicant_task have no defaults.
 */
package app.workflow.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.ixsafen.workflow.internal.network.WorkflowResponse")
internal data class WorkflowResponse(
    val id: String?,
    @SerialName("task_def_id") val taskDefId: String?,
    @SerialName("config") val configuration: JsonObject? = JsonObject(emptyMap()),
    @SerialName("input") val taskInput: JsonObject? = JsonObject(emptyMap()),
    @SerialName("precedes_applicant_task") val hasNextTask: Boolean?
)
