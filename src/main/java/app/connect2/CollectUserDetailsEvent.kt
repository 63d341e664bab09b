/*
 * Event mapped to user details navigation, carrying the code, organization, ttrid and ID-check
 * flag.
 */
package app.connect2

data class CollectUserDetailsEvent(
    val connectCode: String,
    val organizationName: String,
    val ttrid: String?,
    val isIDCheckVerificationExpected: Boolean
) : ConnectUiState()
