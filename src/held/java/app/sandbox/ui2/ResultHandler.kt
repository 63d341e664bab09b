/*
 * Handles values delivered to a bound function reference. The bound receiver is cast to
 * WebModuleFragment for selectors 0 and 1, and to BelmeTraModuleBottomSheet otherwise. Selector 0
 * turns a module result into either failure handling or a fragment result for the parent, selector
 * 1 opens an external link in a bottom sheet, and other selectors apply sheet events to the sheet.
 * The continuation argument is never read, and the return value is always Unit.
 */
package app.sandbox.ui2

import analytics.BelmeTraModuleFailed
import analytics.BelmeTraModuleResult
import androidx.core.os.bundleOf
import app.belmetra.sheet.BelmeTraModuleBottomSheet
import app.belmetra.sheet.SheetAction
import app.belmetra.sheet.SheetContentEvent
import app.belmetra.sheet.SheetEvent
import app.belmetra.sheet.SheetTask
import app.tasks.BoundTask
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import java.net.MalformedURLException
import kotlin.jvm.internal.a_2

/**
 * Bound function reference; [selector] picks which value type is handled and on which bound
 * fragment.
 */
internal class ResultHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val selector: Int,
) : a_2(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(
        value: Any?,
        continuation: Any?
    ): Any? {
        when (selector) {
            0 -> {
                val result = value as BelmeTraModuleResult
                val fragment = a as WebModuleFragment
                if (result is BelmeTraModuleFailed) {
                    fragment.handleFailure()
                } else {
                    // A missing request key falls back to an empty string, so the result is still
                    // posted rather than dropped.
                    val resultKey = fragment.requireArguments().getString("web_view_request_key") ?: ""
                    fragment.parentFragmentManager.setFragmentResult(
                        resultKey,
                        bundleOf("web_view_result_key" to result),
                    )
                }
            }
            1 -> {
                val url = value as String
                val fragment = a as WebModuleFragment
                try {
                    // externalLink is reset inside the try before the sheet is built, so it is
                    // already null even if a later step throws.
                    fragment.viewModel.externalLink.value = null
                    val sheet = BelmeTraModuleBottomSheet()
                    sheet.arguments = bundleOf("url" to url)
                    sheet.show(fragment.requireActivity().supportFragmentManager, "")
                } catch (e: MalformedURLException) {
                    Timber.e("CaptureSDK wrong external link: $url")
                }
            }
            else -> {
                val event = value as SheetEvent
                val sheet = a as BelmeTraModuleBottomSheet
                // CLOSE, LOADING and CLEAR are matched by equality and content events by type. Any
                // other event is ignored.
                if (event == SheetAction.CLOSE) {
                    sheet.dismiss()
                } else if (event == SheetAction.LOADING) {
                    sheet.setLoading(true)
                } else if (event is SheetContentEvent) {
                    // A content event passes true with a task bound to both the sheet and the
                    // event. CLEAR passes false with a task bound only to the sheet.
                    sheet.updateContent(true, BoundTask(sheet, event, 6))
                } else if (event == SheetAction.CLEAR) {
                    sheet.updateContent(false, SheetTask(sheet, 1))
                }
            }
        }
        return Unit
    }
}
