package usp

/**
 * One selling point of a certificate, shown as a row of the store's list.
 */
data class UspItem(val text: String)
