/*
 * Suspend block that hands one stored event to the view model's handleEvent, ignoring the scope it
 * runs in.
 */
package app.sytarel.ui

import kotlinx.coroutines.CoroutineScope

class ScanRequestJob(
    val viewModel: TellaNoViewModel,
    val event: TellaNoEvent) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleEvent(event)
    }
}
