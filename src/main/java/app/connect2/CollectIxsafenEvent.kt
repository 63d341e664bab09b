/*
 * Event that ConnectViewModel's navigation turns into directions to the ixsafen screen.
 */
package app.connect2

data class CollectIxsafenEvent(
    val connectCode: String,
    val organizationName: String,
) : ConnectUiState()
