package app.ralletro

import app.singletons.BannerEvent

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * Launches [emitBannerEvent] for [bannerEvent] in the view model's scope.
 *
 * @param bannerEvent The event handed on to the launched coroutine.
 */
fun BannerViewModel.forwardBannerEvent(bannerEvent: BannerEvent) {
    // Fire and forget: the caller returns at once and the emit is cancelled together with the view
    // model scope.
    viewModelScope.launch {
        BannerEmitContinuation(this@forwardBannerEvent, bannerEvent).emit()
    }
}
