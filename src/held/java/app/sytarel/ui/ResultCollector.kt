/*
 * Forwards the given event unchanged to the view model's handleEvent.
 */
package app.sytarel.ui

suspend fun TellaNoViewModel.collectResult(result: TellaNoEvent) {
    handleEvent(result)
}
