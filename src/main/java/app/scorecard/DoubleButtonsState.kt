/*
 * Panel with certificate and retest callbacks and an optional certifiable flag.
 */
package app.scorecard

internal data class DoubleButtonsState(
    val onCertificateClicked: () -> Unit,
    val onTestAgainClicked: () -> Unit,
    val isSittingCertifiable: Boolean?
) : PanelState()
