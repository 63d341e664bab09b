package app.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8's merged flow operator over the banner's reactions (`FlowCollectionCoroutine`, its one caller, with
 * selector 20, whose step no file gives): written as passing its upstream on unchanged.
 */
class WrappedFlow(private val upstream: Flow<*>, private val selector: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect { collector.emit(it) }
}
