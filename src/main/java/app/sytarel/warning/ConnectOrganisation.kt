/*
 * Holds the organisation name to connect to, as a single string.
 */
package app.sytarel.warning

data class ConnectOrganisation(val orgName: String)
