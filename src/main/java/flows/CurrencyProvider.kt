package flows

import app.certificate.images.toCertificateVerifyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8's merged mapping of an upstream flow, [variant] picking the mapping (in no file; the held
 * `checkout.CurrencyProvider` is the same hub): variant 5, the one a built caller names, gives the certificate verify
 * dialog's state for each image type.
 */
class CurrencyProvider(private val upstream: Flow<Any?>, private val variant: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit(toCertificateVerifyState(it)) }
    }
}
