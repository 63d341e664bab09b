/*
 * Suspending wrapper that passes the event straight to handleEvent.
 */
package app.sytarel.ui

internal suspend fun TellaNoViewModel.handleEventCoroutine(event: TellaNoEvent) {
  handleEvent(event)
}
