/*
 * Emits the given progress flow itself, not its values, into the owner's sittings state.
 */
package app.dashboard.repository

import kotlinx.coroutines.flow.Flow

internal class SittingsSyncCollector(
    private val owner: SharedFlowOwner,
) {
    suspend operator fun invoke(flow: Flow<SittingSyncProgressData?>) =
        owner.sittingsState.emit(flow)
}
