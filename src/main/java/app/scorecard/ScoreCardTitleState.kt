/*
 * Wraps the title string shown on a score card.
 */
package app.scorecard

data class ScoreCardTitleState(val title: String)
