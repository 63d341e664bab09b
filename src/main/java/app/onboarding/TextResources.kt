/*
 * Pair of optional title and subtitle strings for onboarding text.
 */
package app.onboarding

data class TextResources(
    val title: String?,
    val subtitle: String?
)
