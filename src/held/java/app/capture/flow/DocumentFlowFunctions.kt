/*
 * Holds five stateless functions, selected by kind and shared as companion instances, for handling
 * document-flow stream errors and filtering events. Kind 0 turns one error type into a navigation
 * event and re-emits others. Kinds 1 and 2 log an error and report it handled, and kinds 3 and 4
 * are predicates.
 */
package app.capture.flow

import app.capture.dispatch.NavigationState
import app.util.collections.CollectionUtils
import app.workflow.screens.FaceUploadVideoNavigation
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import io.reactivex.rxjava3.core.Observable

public class DocumentFlowFunctions(
    val kind: Int,
) : Function1<Any?, Any> {
    public override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val error = p0 as Throwable
                // Only an AvatarViewModel throwable is recovered, by emitting the
                // NavigateToPaymentEvent object; every other error is re-emitted unchanged, so
                // downstream still sees the failure.
                return if (error is AvatarViewModel) {
                    Observable.just<NavigateToPaymentEvent>(NavigateToPaymentEvent)
                } else {
                    Observable.error<NavigateToPaymentEvent>(error)
                }
            }

            1 -> {
                Timber.e(p0 as Throwable, "Error during submitting DocumentCapture task completion")
                // Always returns true after logging, so a caller using the result as a condition
                // treats every error as handled.
                return true
            }

            2 -> {
                Timber.e(p0 as Throwable, "Error during submitting document with nfc task completion")
                return true
            }

            // Kind 3 tests for FormEvent; any kind above 3 casts the input to NavigationState and
            // returns true only when the entry CollectionUtils selects from its destinations is a
            // FaceUploadVideoNavigation.
            3 -> return p0 is FormEvent
            else -> return CollectionUtils.selectEntry((p0 as NavigationState).destinations) is FaceUploadVideoNavigation
        }
    }

    public companion object {
        public val RECOVER_ERROR: DocumentFlowFunctions = DocumentFlowFunctions(0)

        public val LOG_DOCUMENT_ERROR: DocumentFlowFunctions = DocumentFlowFunctions(1)

        public val LOG_NFC_ERROR: DocumentFlowFunctions = DocumentFlowFunctions(2)

        public val IS_FORM_EVENT: DocumentFlowFunctions = DocumentFlowFunctions(3)

        public val IS_NFC_RESULT: DocumentFlowFunctions = DocumentFlowFunctions(4)
    }
}
