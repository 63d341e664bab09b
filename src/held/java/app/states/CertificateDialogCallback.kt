/*
 * Dispatches one-argument callbacks by an integer kind fixed at construction. On each call, invoke
 * casts the stored target and the incoming argument to the types that kind expects, then runs that
 * branch's work. That work includes forwarding dialog events to observers, clearing a view model's
 * submit job, feeding lists to adapters or drag callbacks, handling back presses in a web view,
 * and reacting to progress and finished signals in test template fragments. Most branches return
 * Unit, and the rest return their last expression, such as a PlayerView for kind 4 or projection
 * text for kind 26. A target or input of the wrong type for the kind fails at the cast with a
 * ClassCastException.
 */
package app.states

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.base3.AvailablePaymentOption
import app.base3.CancelableMarker
import app.binding.keys.ImagePickerStrings
import app.binding.keys.ViewIds
import app.certificate.images.CertificateImageEvent
import app.certificate2.ContactInfoEvent
import app.certificate2.DefaultTextStyle
import app.certificate2.HoldVerifyEvent
import app.certificate2.PresentationEvent
import app.certificate3.CertificateBase
import app.certificate3.NamePickerLambda
import app.certificate3.SecondaryChoice
import app.country.CountryStrings
import app.core.model.ProctorScope
import app.core.model.SafeBlockRunner
import app.dashboard.DashboardCardAdapter
import app.dialog.ErrorDialogConfig
import app.solnezo.QuestionViewModel
import app.feature.auth.AudioLoggingService
import app.feature.auth.LogFlushJob
import app.feature.auth.ResourceUploadService
import app.feature.common.UploadManager
import app.feature.writing.AppLifecycleObserver
import gapfilltitle.GapFillTitleTemplateViewModel
import app.logging3.logEnded
import app.logging3.logMessage
import app.logging3.logWorkerStopped
import app.sytarel.violation.CaptureUploader
import app.sytarel.violation.SytarelMonitor
import app.source.EventKeys
import app.tasks.DeferredTaskRunner
import app.util3.TypeProjection
import app.util3.Variance
import camera.support.CertificateStoreState
import certificate.navigation.ActionCertificateImagePickerToCertificateContactInfoDialog
import certificate.navigation.ActionCertificateImagePickerToCertificatePresentationDialog
import certificate.navigation.ActionCertificateImagePickerToVerifyDialog
import certificate.navigation.CertificateFormatter
import certificate.navigation.CertificateStateHolder
import com.bumptech.glide.d_2
import com.valviren.features.certificatestore.certificategeneration.contact.DialogCertificateContactFragment
import com.valviren.features.certificatestore.certificategeneration.image.DialogCertificateImagePickerFragment
import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import com.valviren.features.certificatestore.certificategeneration.verify.DialogCertificateVerifyFragment
import com.valviren.features.certificatestore.certificategeneration.webview.LinkedinWebViewActivity
import com.valviren.features.languagetest.templates.solnezo.SolneZoTemplateFragment
import com.valviren.features.languagetest.templates.zalvovan.ZalvoVanTemplateFragment
import com.valviren.features.languagetest.templates.gapfillparagraph.GapFillParagraphTemplateFragment
import com.valviren.features.languagetest.templates.gapfilltitle.GapFillTitleTemplateFragment
import com.valviren.features.talvenex.lordevia.LordeViaFragment
import com.valviren.sandbox.dashboard.lead.SandboxLeadFragment
import com.valviren.sandbox.dashboard.list.SandboxDashboardFragment
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.common.util.concurrent.ListenableFuture
import compose.stability.StabilityProvider
import describeimage.DescribeImageViewModel
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.U_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.guava.ListenableFutureKt
import kotlinx.coroutines.tasks.TasksKt
import leads.LeadCardSelection
import lordevia.LordeViaIntent
import lordevia.SendMicrophoneEventCoroutine
import navigation.NavigationHelper
import parcel.EventWrapper
import parcel.FinishedSignal
import parcel.ParcelSignal
import parcel.ProgressSignal
import parcel.ViewHolderWrapper
import playback.ScreenModel
import ui.languagetest.selectable.SelectableOptionViewModel
import viewutils.PreDrawActions

/**
 * Shared single-argument callback; [kind] selects which behaviour runs against [target].
 */
class CertificateDialogCallback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * The when is used as an expression, so each branch's final expression is the return value,
     * which is why most branches end with an explicit Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // A fresh ContactDialogEventObserver is built for every call, so no observer state
            // carries over between events.
            0 -> { ContactDialogEventObserver(target as DialogCertificateContactFragment).onChanged(input as ContactDialogEvent); Unit }
            1 -> {
                // This is a completion handler: whatever throwable is passed, the view model's
                // submitJob is reset to null.
                val cause = input as Throwable
                (target as AnswerItemViewModel).submitJob = null
                Unit
            }
            2 -> {
                // The input is not used, and the branch returns the store state's result.
                val ignored = input as Void?
                (target as CertificateStoreState).result
            }
            // input!! throws NullPointerException on a null event before the observer sees it.
            3 -> { certificate.navigation.ImagePickerEventObserver(target as DialogCertificateImagePickerFragment).onChanged(input!!); Unit }
            4 -> {
                // Builds a PlayerView from the given Context and attaches the ScreenModel as its
                // player, and the view itself is the return value.
                val tag = input as Context
                val view = PlayerView(tag)
                view.player = target as ScreenModel
                // Turning the controller off keeps media3's built-in playback controls from
                // appearing over the view.
                view.useController = false
                view
            }
            5 -> {
                val result = input as CertificateBase
                val fragment = target as DialogCertificateNamePickerFragment
                // Any result that is not a CancelableMarker triggers d_2.n on the fragment first,
                // and a cancelable result skips that call.
                if (result !is CancelableMarker) {
                    d_2.n(fragment)
                }
                // SecondaryChoice leads to d_2.q and AvailablePaymentOption leads to an error
                // dialog, while any other CertificateBase subtype gets no further handling here.
                if (result is SecondaryChoice) {
                    d_2.q(fragment)
                } else if (result is AvailablePaymentOption) {
                    // NamePickerLambda with kind 1 goes to d_2.o as onDismiss, together with the
                    // activity and the dialog config.
                    val onDismiss = NamePickerLambda(fragment, 1)
                    // Title, body and button text are read from resources at call time, so they
                    // follow the configuration current at that moment.
                    val dialogTitle = fragment.resources.getString(CountryStrings.dialog_error_generic_title)
                    val dialogBody = fragment.resources.getString(CountryStrings.dialog_error_generic_body)
                    val positiveButton = fragment.resources.getString(CountryStrings.dialog_error_generic_btn)
                    d_2.o(fragment.requireActivity(), ErrorDialogConfig(dialogTitle = dialogTitle, dialogBody = dialogBody, positiveButtonText = positiveButton), onDismiss)
                }
                Unit
            }
            6 -> {
                val cause = input as Throwable
                // Passes the ending throwable to logWorkerStopped, and kinds 10, 18 and 19 do the
                // same for their own target types.
                logWorkerStopped(target as UploadManager, cause)
                Unit
            }
            7 -> {
                val boolValue = input as Boolean
                val fragment = target as SandboxLeadFragment
                // Pairs the boolean with the click handler's type in a new LeadCardSelection set
                // on the binding.
                fragment.binding.setLead(LeadCardSelection(boolValue, fragment.clickHandler.type))
                // Tells data binding that the property with id 101 changed, so views bound to it
                // are refreshed.
                fragment.binding.notifyPropertyChanged(101)
                Unit
            }
            8 -> {
                // A null event fails the is-check and throws NoWhenBranchMatchedException, while
                // any non-null CertificateImageEvent dismisses the verify dialog.
                val event = input as CertificateImageEvent?
                if (event !is CertificateImageEvent) {
                    throw NoWhenBranchMatchedException()
                }
                (target as DialogCertificateVerifyFragment).dismiss()
                Unit
            }
            9 -> {
                val cause = input as Throwable
                (target as DescribeImageViewModel).submitJob = null
                Unit
            }
            10 -> {
                val cause = input as Throwable
                logWorkerStopped(target as ResourceUploadService, cause)
                Unit
            }
            11 -> {
                val cause = input as Throwable
                val audioLoggingService = target as AudioLoggingService
                logWorkerStopped(audioLoggingService, cause)
                // pendingLog is read once, and a null value means there is nothing to flush, so
                // the branch ends after logging.
                val pending = audioLoggingService.pendingLog.value
                if (pending != null) {
                    val job = LogFlushJob(audioLoggingService, pending, null)
                    // The dispatcher must be a ProctorScope to reach its scope, and a dispatcher
                    // of any other type throws ClassCastException here.
                    val launcher = audioLoggingService.dispatcher as ProctorScope
                    val scope = launcher.scope
                    // Only flush while the launcher's scope is still alive
                    if (scope != null && scope.isActive) {
                        // The pending value goes to a LogFlushJob wrapped in SafeBlockRunner,
                        // which runs on Dispatchers.Default so the flush stays off the calling
                        // thread.
                        launcher.scope!!.launch(Dispatchers.Default, block = SafeBlockRunner(job, launcher, null))
                    }
                }
                Unit
            }
            12 -> {
                val payload = input as List<*>?
                ((target as SandboxDashboardFragment).binding.recyclerView.adapter as DashboardCardAdapter).submitList(payload)
                Unit
            }
            13 -> {
                val tag = input as OnBackPressedCallback
                val activity = target as LinkedinWebViewActivity
                // Each back press steps back one page while the WebView has history, and only when
                // none remains is the page torn down.
                if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack()
                } else {
                    // destroy() comes before finish() so the WebView releases its resources, and
                    // no WebView method may be called on it after this.
                    activity.binding.webView.destroy()
                    activity.finish()
                }
                Unit
            }
            14 -> {
                val event = input as ParcelSignal
                // FinishedSignal is ignored in this fragment, and only ProgressSignal and
                // ViewHolderWrapper cause work.
                if (event !is FinishedSignal) {
                    val isProgress = event is ProgressSignal
                    val fragment = target as SolneZoTemplateFragment
                    if (isProgress) {
                        // The current items are copied into the drag callback, and a null value
                        // leaves the callback's previous items in place.
                        val payload = fragment.viewModel.currentItems.value as List<*>?
                        if (payload != null) {
                            fragment.dragCallback.items = payload
                        }
                    } else if (event is ViewHolderWrapper) {
                        // The wrapped holder starts a drag through the ItemTouchHelper, and this
                        // wrapper is the same type kind 15 posts.
                        fragment.itemTouchHelper.startDrag(event.viewHolder)
                    }
                }
                Unit
            }
            15 -> {
                // Wraps the view holder and posts it to eventTrigger, so observers receive it as a
                // ViewHolderWrapper signal.
                val viewHolder = input as RecyclerView.ViewHolder
                (target as QuestionViewModel).eventTrigger.value = ViewHolderWrapper(viewHolder)
                Unit
            }
            16 -> {
                val cause = input as Throwable
                val lifecycleObserver = target as AppLifecycleObserver
                // The order is: log the unregistering, remove the observer from the application's
                // activity lifecycle callbacks, then log the end with the throwable.
                logMessage(lifecycleObserver, "Unregistering " + EventKeys.keyOf(lifecycleObserver) + " from app lifecycle.", null)
                lifecycleObserver.application.unregisterActivityLifecycleCallbacks(lifecycleObserver)
                logEnded(lifecycleObserver, cause)
                Unit
            }
            17 -> {
                val event = input as ParcelSignal
                val isProgress = event is ProgressSignal
                val fragment = target as ZalvoVanTemplateFragment
                if (isProgress) {
                    // A ProgressSignal schedules DeferredTaskRunner with kind 3 for the next
                    // pre-draw of rootTemplate.
                    PreDrawActions.runOnNextPreDraw(fragment.binding.rootTemplate, DeferredTaskRunner(fragment.binding.rootTemplate, fragment, 3))
                    // requestLayout and invalidate force a fresh layout and draw pass, so the
                    // pre-draw callback fires even when nothing else changed.
                    fragment.binding.rootTemplate.requestLayout()
                    fragment.binding.rootTemplate.invalidate()
                } else if (event is FinishedSignal) {
                    // A FinishedSignal goes to the fragment's own handler, and any other signal is
                    // ignored.
                    fragment.handleFinishedSignal()
                }
                Unit
            }
            18 -> {
                val cause = input as Throwable
                logWorkerStopped(target as SytarelMonitor, cause)
                Unit
            }
            19 -> {
                val cause = input as Throwable
                logWorkerStopped(target as CaptureUploader, cause)
                Unit
            }
            20 -> {
                val event = input as ParcelSignal
                val isProgress = event is ProgressSignal
                val fragment = target as GapFillParagraphTemplateFragment
                if (isProgress) {
                    // This mirrors kind 17 for the paragraph template, but uses DeferredTaskRunner
                    // kind 5.
                    PreDrawActions.runOnNextPreDraw(fragment.binding.rootTemplate, DeferredTaskRunner(fragment.binding.rootTemplate, fragment, 5))
                    fragment.binding.rootTemplate.requestLayout()
                    fragment.binding.rootTemplate.invalidate()
                } else if (event is FinishedSignal) {
                    fragment.handleFinishedSignal()
                }
                Unit
            }
            21 -> {
                val intent = input as LordeViaIntent
                val fragment = target as LordeViaFragment
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = SendMicrophoneEventCoroutine(fragment, intent, null))
                Unit
            }
            22 -> {
                // Forwards the intent to another CertificateDialogCallback held as the target, and
                // returns Unit whatever that callback returns.
                val intent = input as LordeViaIntent
                (target as CertificateDialogCallback).invoke(intent)
                Unit
            }
            23 -> {
                val svm = target as StabilityProvider
                // The input is not read, and the branch returns whatever the provider's invoke
                // yields.
                svm.invoke()
            }
            24 -> {
                // Only a ProgressSignal reaches handleProgressSignal, and every other signal
                // returns Unit with no effect.
                val event = input as ParcelSignal
                if (event is ProgressSignal) {
                    (target as GapFillTitleTemplateFragment).handleProgressSignal()
                } else if (event is FinishedSignal) {
                }
                Unit
            }
            25 -> {
                val userInput = input as SelectableOptionViewModel
                val svm = target as GapFillTitleTemplateViewModel
                // Stores the chosen option text under SAVED_GAP_FILL_INPUT, and the safe calls
                // skip the store when there is no current question or saved state.
                svm.questionState.value?.savedState?.put(userInput.optionText, "SAVED_GAP_FILL_INPUT")
                // ALLOW_TEST_PROGRESSION is set to true even when the previous line stored
                // nothing.
                svm.savedState.put(true, "ALLOW_TEST_PROGRESSION")
                Unit
            }
            26 -> {
                // Renders a type projection as source text, e.g. "out T" or "*"
                val typeProjection = input as TypeProjection
                // A null variance marks a star projection, so "*" is returned before the type is
                // read.
                val variance = typeProjection.variance ?: return "*"

                val kType = typeProjection.type
                // A type that is a U_2 is rendered by its c(true), and any other type falls back
                // to toString().
                val kTypeStr = (kType as? U_2)?.c(true) ?: kType.toString()

                // For example, variance OUT over a type rendered as String gives "out String",
                // while INVARIANT returns the bare type text.
                when (variance) {
                    Variance.INVARIANT -> kTypeStr
                    Variance.IN -> "in $kTypeStr"
                    Variance.OUT -> "out $kTypeStr"
                }
            }
            27 -> {
                val cause = input as Throwable
                // This branch and the next two hand the throwable and the target to a
                // kotlinx-coroutines interop helper and return the helper's result.
                FutureKt.a(target as CompletableFuture<*>, cause)
            }
            28 -> {
                val cause = input as Throwable
                ListenableFutureKt.b(target as ListenableFuture<*>, cause)
            }
            else -> {
                // Every kind above 28, and any negative kind, lands here and needs a
                // CancellationTokenSource target.
                val cause = input as Throwable
                TasksKt.c(target as CancellationTokenSource, cause)
            }
        }
    }
}
