package app.flow

import app.certificate4.UIContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * MappingCollector's selector 11 on its own: forwards the certificate's content and quietly drops
 * values of other types, and null.
 */
class UIContentCollector(
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value as? UIContent ?: return)
    }
}
