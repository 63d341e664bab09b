/*
 * One entry of the completion request's data list: an upload id serialized under the key id.
 */
package app.workflow.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixsafen.workflow.internal.network.CompleteTaskRequest.CompletionMetaData")
internal class CompletionMetaData(
    @SerialName("id") val uploadId: String
)
