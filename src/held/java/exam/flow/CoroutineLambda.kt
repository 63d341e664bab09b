/*
 * Runs one of several suspend callbacks, chosen by an integer case, so that flow collectors, flow
 * error handlers, ktor pipeline interceptors and node handlers can all share one function type.
 * Each call casts both arguments and the captured values to the types its case expects. A case id
 * must therefore be paired with matching constructor values and arguments, or a ClassCastException
 * follows. Depending on the case, the result is Unit, a Boolean continue flag or whatever a helper
 * returns, or the handed-in error is rethrown.
 */
package exam.flow

import android.util.Log
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.viewModelScope
import audio.AudioEvent
import certificatestore.CertificateStoreViewModel
import certificatestore.ErrorToaster
import certificatestore.StoreError
import currency.CurrencyFailed
import currency.CurrencyStore
import app.exam.model.VelriLia
import app.exam.model.TerminalEvent
import handlers.NodeHandler
import input.InputNode
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.wrapWithContent
import io.ktor.client.plugins.DownloadProgressListenerAttributeKey
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.utils.HttpResponseReceiveFail
import io.ktor.client.utils.HttpResponseReceiveFailed
import io.ktor.client.utils.observable
import io.ktor.http.HttpHeaders
import io.ktor.util.InternalAPI
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import plugins.BodyTransformer
import pointer.NodeOwner
import app.recording.RecordingError
import app.recording.ValidRecordingCompleted
import app.dashboard.repository.SittingsRepositoryImpl
import tracking.NodeHolder
import app.sytarel.ui.RecordingAvailable
import app.sytarel.ui.RecordingError2
import app.sytarel.warning.AudioDelay
import app.sytarel.warning.NoWarning

/**
 * Several two-argument suspend blocks sharing one class; [caseId] selects the block,
 * [captured] and [holder] carry the values the block closes over.
 */
@OptIn(InternalAPI::class)
class CoroutineLambda(
    private val caseId: Int,
    private val captured: Any? = null,
    private val holder: Any? = null,
) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        // Any case id that is not listed, including negatives, runs the final branch, which wraps
        // the response receive.
        return when (caseId) {
            // Moved into TerminalEventGate.
            0 -> TerminalEventGate()(first as FlowCollector<Any?>, second)
            // Forwards every value of the flow passed as the second argument into the collector,
            // suspending until that flow completes.
            1 -> {
                (first as FlowCollector<Any?>).emitAll(second as Flow<Any?>)
                Unit
            }
            2 -> {
                // The error is kept so that it can be rethrown after a null is emitted on the
                // repository's events, which lets observers get a signal before the failure
                // propagates.
                val error = second as Throwable
                (captured as SittingsRepositoryImpl).events.emit(null)
                throw error
            }
            3 -> {
                // Wraps the response body so that the download progress listener is notified.
                val context = first as PipelineContext<HttpResponse, Unit>
                val response = second as HttpResponse
                // With no listener attached to the request, the response is left untouched and the
                // pipeline continues with its current subject.
                val listener = response.call.request.attributes.getOrNull(DownloadProgressListenerAttributeKey)
                if (listener != null) {
                    // A missing header gives a null length, which is passed on as an unknown size.
                    val contentLength = response.headers["Content-Length"]?.toLong()
                    val content = response.content.observable(response.coroutineContext, contentLength, listener)
                    // Replaces the pipeline subject with a response whose body is the observed
                    // channel, so later stages read through the listener.
                    context.proceedWith(response.call.wrapWithContent(content).response)
                }
                Unit
            }
            4 -> {
                val context = first as PipelineContext<Any, HttpRequestBuilder>
                // A null result means the transformer declined, and the original body continues
                // unchanged.
                val transformed = (captured as BodyTransformer).transform(context.context, context.subject)
                if (transformed != null) {
                    context.proceedWith(transformed)
                }
                Unit
            }
            // Moved into AudioWarningEmitter.
            5 -> AudioWarningEmitter()(first as FlowCollector<Any?>, second)
            // Cases 6 and 7 differ only in where the node comes from, a NodeHolder or a NodeOwner;
            // both require that node to be an InputNode.
            6 -> {
                (captured as NodeHandler).invoke((holder as NodeHolder).node as InputNode)
                Unit
            }
            7 -> {
                (captured as NodeHandler).invoke((holder as NodeOwner).node as InputNode)
                Unit
            }
            8 -> {
                val collector = first as FlowCollector<Any?>
                Log.e("FirebaseSessionsRepo", "Error reading stored session data.", second as Throwable)
                // Empty preferences stand in for the failed read, so downstream collectors
                // continue instead of receiving the exception.
                collector.emit(emptyPreferences())
                Unit
            }
            9 -> {
                // Stops collecting once the recording has finished or failed.
                val collector = first as FlowCollector<Any?>
                // The Boolean tells the caller whether to keep going. For example, an in-progress
                // state returns true and emits nothing, while ValidRecordingCompleted emits
                // RecordingAvailable with its data and returns false.
                when (val state = second) {
                    is ValidRecordingCompleted -> {
                        collector.emit(RecordingAvailable(state.data))
                        false
                    }
                    is RecordingError -> {
                        collector.emit(RecordingError2(state.message))
                        false
                    }
                    else -> true
                }
            }
            10 -> {
                val error = second as Throwable
                val viewModel = captured as CertificateStoreViewModel
                // The toast runs in its own coroutine on the main dispatcher, so this branch goes
                // on to log and emit StoreError without waiting for it.
                viewModel.viewModelScope.launch(Dispatchers.Main, block = ErrorToaster(error, null))
                Log.d("Certificate Store:", "Error state propagated: $error")
                viewModel.events.emit(StoreError)
                Unit
            }
            // The throwable is only logged and turned into CurrencyFailed on the store's events;
            // it is not rethrown.
            11 -> {
                Log.d("Certificate Store:", "Currency error: ${second as Throwable} ")
                (captured as CurrencyStore).events.emit(CurrencyFailed)
                Unit
            }
            else -> {
                // Reports a failed response receive to the client's monitor before rethrowing.
                val context = first as PipelineContext<HttpResponseContainer, HttpClientCall>
                try {
                    context.proceed()
                } catch (cause: Throwable) {
                    (captured as HttpClient).monitor.raise(
                        HttpResponseReceiveFailed,
                        HttpResponseReceiveFail(context.context.response, cause)
                    )
                    // The error is rethrown after the monitor event, so the failure still reaches
                    // whoever ran the pipeline.
                    throw cause
                }
                Unit
            }
        }
    }
}
