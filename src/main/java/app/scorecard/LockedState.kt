/*
 * Panel showing only a status text, used for disabled cards.
 */
package app.scorecard

internal data class LockedState(val text: String) : PanelState()
