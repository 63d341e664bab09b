/*
 * Panel showing only a status text, used while awaiting a score.
 */
package app.scorecard

internal data class StatusInfoState(val text: String) : PanelState()
