/*
 * Records a NO_CODE exit under the tracking id, then emits CaptureLogPayload on the view model's
 * events.
 */
package app.connect2

import app.connect.ConnectExitReason

internal class EmitEventStep(private val connectVM: ConnectViewModel) {
    suspend operator fun invoke() {
        connectVM.connectTracker.run(connectVM.trackingId, ConnectExitReason.NO_CODE)
        connectVM.events.emit(CaptureLogPayload)
    }
}
