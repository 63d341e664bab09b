/*
 * Connects semantics nodes to the platform view translation API, which is available from API 31.
 * It builds one translation request for each virtual view that has text, and hands translated text
 * back through each node's SetTranslatedText action. Responses are applied directly on the main
 * thread; otherwise they are posted to the view as a TaskRunnable with selector 0.
 */
package app.compose.view

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import app.semantics.SemanticsAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsProperties
import app.text.AnnotatedString
import app.translation.ViewTranslationAdapter
import java.util.function.Consumer

object ViewTranslationHelper {

    /**
     * Responses are keyed by virtual view id. Entries lacking a response, text value, text or node
     * are skipped, and each remaining node's SetTranslatedText action is invoked with the
     * translated text. Nodes without that action stay unchanged.
     */
    @JvmStatic
    fun applyTranslationResponses(
        t: ReadException,
        responses: LongSparseArray<ViewTranslationResponse?>,
    ) {
        for (i in 0 until responses.size()) {
            val virtualId = responses.keyAt(i)
            val response = responses[virtualId] ?: continue
            val responseValue = ViewTranslationAdapter.getTextValue(response) ?: continue
            val text = responseValue.text ?: continue
            val textViewAccessibilityId = ReadException.ACTION_IDS
            val provideVirtualView = t.virtualViewNodes().get(virtualId.toInt()) as VirtualViewNode? ?: continue
            val config = provideVirtualView.semanticsNode
            if (config != null) {
                val copyAction =
                    config.configuration.props.get(SemanticsActions.SetTranslatedText) as SemanticsAction?
                if (copyAction != null) {
                    val cb = copyAction.action as Function1<AnnotatedString, Boolean?>?
                    if (cb != null) cb.invoke(AnnotatedString(6, text.toString(), null))
                }
            }
        }
    }

    fun createTranslationRequests(
        t: ReadException,
        sourceViewId: LongArray,
        translationAdapters: IntArray,
        requestsCollector: Consumer<ViewTranslationRequest>,
    ) {
        for (currentVirtualViewId in sourceViewId) {
            val textViewAccessibilityId = ReadException.ACTION_IDS
            // Ids without a virtual view node, or nodes without semantics, produce no request.
            val provideVirtualView =
                t.virtualViewNodes().get(currentVirtualViewId.toInt()) as VirtualViewNode? ?: continue
            val config = provideVirtualView.semanticsNode ?: continue

            ViewTranslationAdapter.ensureAvailable()
            // Each request is addressed by the host view's autofill id plus the node's id.
            val requestBuilder = ViewTranslationAdapter.newRequestBuilder(
                t.view.autofillId,
                config.id,
            )

            // The node's text lines are joined with newlines, so "a" and "b" become "a\nb". A node
            // with no Text property produces no request.
            val textLines = config.configuration.props.get(SemanticsProperties.Text) as List<*>?
            val text = if (textLines != null) textLines.joinToString("\n") else null
            if (text != null) {
                ViewTranslationAdapter.setTextValue(
                    requestBuilder,
                    TranslationRequestValue.forText(AnnotatedString(6, text, null)),
                )
                requestsCollector.accept(requestBuilder.build())
            }
        }
    }

    fun dispatchTranslationResponses(
        t: ReadException,
        responses: LongSparseArray<ViewTranslationResponse?>,
    ) {
        // Below API 31 the responses are ignored.
        if (Build.VERSION.SDK_INT < 31) {
            return
        }
        val target = t.view
        // On the main thread the responses are applied at once; otherwise they are posted to the
        // view so they run on its thread.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(t, responses)
        } else {
            target.post(TaskRunnable(t, responses, 0x0))
        }
    }
}
