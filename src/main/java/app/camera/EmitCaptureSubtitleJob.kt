/*
 * Pushes the STRICT mode into the view model's shared capture-event flow.
 */
package app.camera

internal class EmitCaptureSubtitleJob(
    private val viewModel: CameraSytarelViewModel
) {
    internal suspend fun run() {
        viewModel.captureEvents.emit(SytarelMode.STRICT)
    }
}
