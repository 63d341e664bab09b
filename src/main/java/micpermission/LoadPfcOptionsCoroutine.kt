/*
 * Sends a microphone-permission-denied event tagged with the view model's session; a null session
 * throws before the send.
 */
package micpermission

import app.feature.notification.PfcMicrophonePermissionDeniedEvent

suspend fun loadPfcOptionsCoroutine(viewModel: MicPermissionViewModel) {
    val pfcEvent =
            PfcMicrophonePermissionDeniedEvent(
                    assessmentType = viewModel.pfcDataState.session!!
            )
    viewModel.repository.repository.send(pfcEvent)
}
