package app.exam.model

/**
 * Nothing is left to answer: the exam ends, and the state flow stops after it. Written from its
 * callers.
 */
object TerminalEvent : VelriLia()
