/*
 * Sends a PfcCompletedEvent built from the session, the security mode and the session id held in
 * pfcDataState.
 */
package app.talvenex.complete

import app.feature.notification.PfcCompletedEvent

suspend fun PFCCompleteViewModel.loadSecurityMode() {
    // Both session and securityMode must already be set; the !! throws if either is null.
    val session = pfcDataState.session!!
    val securityMode = pfcDataState.securityMode!!

    repository.repository.send(
        PfcCompletedEvent(
            session,
            securityMode,
            pfcDataState.sessionId ?: ""
        )
    )
}
