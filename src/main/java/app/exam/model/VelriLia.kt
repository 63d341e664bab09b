package app.exam.model

/**
 * A state of the running exam flow (loading, error, section start, item, ...) that the exam
 * host observes to pick the screen to show.
 */
abstract class VelriLia
