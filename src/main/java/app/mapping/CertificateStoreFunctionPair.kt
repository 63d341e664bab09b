package app.mapping

import app.face.result.MainTestFlowAction
import app.face.result.OutOfAppWarning
import app.ralletro.BannerViewModel
import app.singletons.BannerEvent
import app.singletons.OutOfAppCancelEvent
import app.singletons.OutOfAppWarningEvent
import app.sytarel.warning.WarningType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8's merged map of the banner's reactions to its events (`FlowCollectionCoroutine`, its one caller, with
 * the view model and selector 1), written from the events `RalleTroObserver` opens dialogs on: the out-of-app
 * rules' warning and cancel; any other reaction maps to null, which the caller drops.
 */
class CertificateStoreFunctionPair(
    private val upstream: Flow<Any?>,
    private val viewModel: BannerViewModel,
    private val selector: Int
) : Flow<BannerEvent?> {
    override suspend fun collect(collector: FlowCollector<BannerEvent?>) = upstream.collect { reaction ->
        collector.emit(
            when (reaction) {
                is OutOfAppWarning -> OutOfAppWarningEvent(WarningType.OUT_OF_APP.name)
                MainTestFlowAction.triggerNavigateBack -> OutOfAppCancelEvent.INSTANCE
                else -> null
            }
        )
    }
}
