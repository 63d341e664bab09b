package app.ralletro

import app.mapping.CertificateStoreFunctionPair
import app.flow.SytarelResourceStore
import app.streams.WrappedFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Coroutine body: builds the event flow from the speech source, forwards every non-null
 * event with [forwardBannerEvent] and swallows upstream errors.
 *
 * Collection runs on [Dispatchers.Default].
 */
suspend fun BannerViewModel.collectSpeechFlows() {
    val speechFlow = speechInteractor.speechFlow
    val updates = (speechFlow.store as SytarelResourceStore).observeReactions()
    // The 20 given to WrappedFlow is passed through unchanged; nothing here depends on its
    // meaning.
    val wrapped = WrappedFlow(updates, 20)
    val source = flow { speechFlow.emitUpdates(this, wrapped) }
    CertificateStoreFunctionPair(source, this, 1)
        .filterNotNull()
        .onEach { forwardBannerEvent(it) }
        .catch { }
        .flowOn(Dispatchers.Default)
        .collect()
}
