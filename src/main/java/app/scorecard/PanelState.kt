package app.scorecard

/**
 * The bottom panel of a score card: buttons, a status line, a locked note or a navigation text.
 */
internal sealed class PanelState
