package app.garranor

/**
 * The violation-abuse warning dialog, as its view model and observer name it (written from them; the merged
 * observer calls its events `GarraNorEvent`).
 */
object ViolationAbuseWarningDialog {
    /** What the warning's view model sends to the dialog. */
    sealed class Events {
        /** The warning is left: it hides, and the dialog closes. */
        object ExitTest : Events()
    }
}
