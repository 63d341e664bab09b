/*
 * Hands each collected view event straight to the view model.
 */
package app.sytarel.ui

internal suspend fun collectViewEvent(viewModel: TellaNoViewModel, event: TellaNoEvent) {
    viewModel.handleEvent(event)
}
