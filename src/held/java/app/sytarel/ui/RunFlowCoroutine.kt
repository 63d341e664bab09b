/*
 * Signals the journey finish through the settings repository, nothing else.
 */
package app.sytarel.ui

internal suspend fun TellaNoViewModel.runFlowCoroutine() {
  settingsRepository.emitJourneyFinish()
}
