/*
 * Shared fetch state: the tasks in flight as a state flow, and finished or failed fetches as
 * events.
 */
package app.chunk

import app.core.model.AppConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class DownloadSession(val fetcher: AssetFetcher, val config: AppConfig) {
    val events = MutableSharedFlow<SytarelSessionBase>()
    val tasks = MutableStateFlow<List<DownloadTask>>(emptyList())


}
