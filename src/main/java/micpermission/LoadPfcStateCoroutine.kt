/*
 * Sends a more-info event tagged with the view model's session, throwing when that session is
 * null.
 */
package micpermission

import app.feature.notification.PfcMicrophoneMoreInfoEvent

suspend fun loadPfcStateCoroutine(viewModel: MicPermissionViewModel) {
    val pfcEvent =
            PfcMicrophoneMoreInfoEvent(
                    assessmentType = viewModel.pfcDataState.session!!
            )
    viewModel.repository.repository.send(pfcEvent)
}
