/*
 * Runs SingleSyncUseCase.refresh from Koin on Dispatchers.Default, suspending the caller until it
 * returns.
 */
package app.sytarel.photos

import app.feature.preflight.SingleSyncUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SecurityGridViewModel.loadDataOnDefaultCoroutine() {
    withContext(Dispatchers.Default) { getKoin().get<SingleSyncUseCase>().refresh() }
}
