/*
 * Carries the link that a call to action asks to open.
 */
package lorbenor

data class OpenUrl(val url: String)
