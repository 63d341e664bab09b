/*
 * Event mapped to the permission screen's directions, carrying the connect code and organization
 * name.
 */
package app.connect2

data class ConnectPermissionEvent(
    val organizationName: String,
    val connectCode: String,
) : ConnectUiState()
