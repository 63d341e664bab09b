/*
 * Button display state; withEnabled returns a copy differing only in enabled.
 */
package app.brand.ui

internal data class UIState(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val lockVisible: Boolean
) {
    fun withEnabled(enabled: Boolean) = copy(enabled = enabled)
}
