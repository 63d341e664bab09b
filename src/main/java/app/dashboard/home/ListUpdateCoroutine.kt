/*
 * Logs each new card list and publishes it to observers as ReadyState.
 */
package app.dashboard.home

import android.util.Log

internal suspend fun DashboardViewModel.listUpdateCoroutine(newData: List<*>) {
    Log.d("[Dashboard-HOME]", "DRG: NEW DATA: $newData")
    mutableResult.emit(ReadyState(newData))
}
