package app.garranor

internal class ViolationSignalsEmitter(
    val state: ViolationAbuseWarningDialogViewModel
) {

    // Hides the dialog, then signals that the test should be exited
    suspend fun emit() {
        // Visibility is cleared before ExitTest goes out, so collectors of the event see the
        // dialog already hidden.
        state._visibility.emit(false)
        state._events.emit(ViolationAbuseWarningDialog.Events.ExitTest)
    }
}
