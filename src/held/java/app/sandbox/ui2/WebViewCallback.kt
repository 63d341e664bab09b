/*
 * Receives the string result of a WebView script evaluation. Depending on the selector, it either
 * marks the web module's evaluation state EVALUATED and logs the result, or turns off the bottom
 * sheet's loading indicator.
 */
package app.sandbox.ui2

import analytics.EvaluationState
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import app.belmetra.sheet.BelmeTraModuleBottomSheet
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

internal class WebViewCallback(
    private val fragment: Fragment,
    private val selector: Int,
) : ValueCallback<String?> {
    override fun onReceiveValue(result: String?) {
        // Selector 0 expects a WebModuleFragment; any other value expects a
        // BelmeTraModuleBottomSheet, otherwise the cast throws.
        when (selector) {
            0 -> {
                (fragment as WebModuleFragment).viewModel.evaluationState.value =
                    EvaluationState.EVALUATED
                // The result may be null, and it is logged as received.
                Timber.d("Script has been evaluated: $result")
            }
            else -> {
                (fragment as BelmeTraModuleBottomSheet).setLoading(false)
            }
        }
    }
}
