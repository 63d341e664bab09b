/*
 * Forwards each value of the receiver flow into this collector through a FilterCollector built
 * from the given string and 5.
 */
package certificatestore

import app.flow.filter.FilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.collectCertificateState(receiver: Flow<Any?>, it: String) {
    receiver.collect(FilterCollector(this, it, 5))
}
