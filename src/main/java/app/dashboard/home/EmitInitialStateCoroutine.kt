/*
 * Publishes EmptyReceiver, which the home observer shows as flipper child 0, when the data flow
 * starts.
 */
package app.dashboard.home

internal suspend fun DashboardViewModel.emitInitialStateCoroutine() {
    mutableResult.emit(EmptyReceiver.INSTANCE)
}
