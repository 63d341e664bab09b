package app.exam.model

/**
 * The proctoring interrupted the section; the in-progress screen opens the security host.
 * Written from its callers.
 */
object SectionInterruptFlow : VelriLia()
