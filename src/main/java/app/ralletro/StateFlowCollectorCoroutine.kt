package app.ralletro

import kotlinx.coroutines.Dispatchers
import app.exam.model.VelriLia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Coroutine body: emits every value of the noise monitor's state source into
 * [BannerViewModel.bannerState]. The upstream runs on [Dispatchers.Default].
 */
suspend fun BannerViewModel.collectBannerState() {
    val state = bannerState
    // emitAll suspends until the source completes, and flowOn moves only the upstream to Default
    // while emissions land in bannerState.
    state.emitAll((noiseMonitor.settings.buildFlow() as Flow<VelriLia?>).flowOn(Dispatchers.Default))
}
