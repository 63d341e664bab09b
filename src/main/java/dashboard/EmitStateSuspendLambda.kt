/*
 * Emits the EmptyState singleton into stateFlow, suspending until emit returns.
 */
package dashboard

suspend fun AllReportsDashboardViewModel.emitState() {
    stateFlow.emit(EmptyState.INSTANCE)
}
