package micpermission

import app.feature.notification.PfcMicrophonePermissionEvent
import app.permissions.PermissionStep

/**
 * Sends a permission event pairing the view model's session with the given grant step; a null
 * session throws before anything is sent.
 */
suspend fun recordGrantTypeCoroutine(viewModel: MicPermissionViewModel, grantType: PermissionStep) {
    val pfcEvent =
            PfcMicrophonePermissionEvent(
                    assessmentType = viewModel.pfcDataState.session!!,
                    grantType = grantType
            )
    viewModel.repository.repository.send(pfcEvent)
}
