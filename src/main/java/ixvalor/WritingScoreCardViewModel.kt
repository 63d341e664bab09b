package ixvalor

/**
 * The writing score card of the score section.
 */
interface WritingScoreCardViewModel
