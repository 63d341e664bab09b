package ui.speakingscore

/**
 * The speaking score card of the score section.
 */
interface SpeakingScoreCardViewModel
