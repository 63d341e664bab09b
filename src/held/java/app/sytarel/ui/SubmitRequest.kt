/*
 * Emits a journey carrying the given guide type through the settings repository.
 */
package app.sytarel.ui

import sytarel.analytics.events.GuideType

private suspend fun TellaNoViewModel.submitRequest(descriptor: GuideType) {
    settingsRepository.emitJourneyWithPayload(descriptor)
}
