package app.scorecard

/**
 * The bottom panel of a score card (CardBottomPanelView's state): buttons, a status line, a locked
 * note or a navigation text.
 */
sealed class PanelState
