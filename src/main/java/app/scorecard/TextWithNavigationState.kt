/*
 * Panel state carrying a single text string, compared by value.
 */
package app.scorecard

internal data class TextWithNavigationState(val text: String) : PanelState()
