package app.face.entry

/**
 * A proctoring reaction that is shown to the test taker.
 */
interface ProctorEntry
