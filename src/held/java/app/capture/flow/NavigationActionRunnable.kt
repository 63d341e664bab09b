/*
 * Runs one of eleven deferred actions chosen by kind, each casting target and argument to the
 * types that branch expects. Kinds 0 to 4 store supported documents or drive workflow navigation
 * from a task. Kinds 5 and above forward the pair to static methods on analytics, announcement,
 * capture and liveness classes. A mismatched type throws ClassCastException when the action runs,
 * not when it is built.
 */
package app.capture.flow

import analytics.BelmeTraModuleModuleInfo
import app.tasks.CaptureSdkModuleTask
import app.tasks.DocumentTask
import app.tasks.MotionTask
import verification.task.RetryTask
import app.workflow.retry.RetryScreenArgs
import app.workflow.screens.NavigateToCertificate
import app.workflow.screens.NavigateToMotion
import app.workflow.screens.NavigateToNfc
import app.workflow.screens.PermissionsScreen
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import com.ixsafen.android.sdk.capture.internal.camera.IxsafenImage
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessCaptureViewModel
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesViewModel
import android.view.accessibility.AccessibilityEvent
import io.reactivex.rxjava3.functions.Action

public class NavigationActionRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int,
) : Action {
    public override fun run() {
        when (kind) {
            // Hands the task's supported documents to the store held by the helper; this branch
            // does no navigation.
            0 -> (target as DocumentCaptureHelper).workflowSupportedDocumentsStore.a((argument as DocumentTask).supportedDocuments)
            // Opens motion capture with the task's options and a fixed true flag.
            1 -> (target as CaptureFlowController).navigator.navigateTo(NavigateToMotion((argument as MotionTask).options, true))
            2 -> {
                // Here the target is the module task and the argument is the router, the reverse
                // of the other navigation branches; module name and input are wrapped for the NFC
                // screen with a false flag.
                val cs = target as CaptureSdkModuleTask
                (argument as CompletionRouter).navigator.navigateTo(
                    NavigateToNfc(BelmeTraModuleModuleInfo(cs.moduleName, cs.moduleInput), false)
                )
            }

            3 -> (target as PermissionsFlowHelper).navigator.navigateTo(
                PermissionsScreen(
                    true,
                    argument as CaptureStepDataBundle
                )
            )

            // Copies title, message and action from the retry details into the certificate
            // screen's arguments.
            4 -> {
                val details = (argument as RetryTask).details
                (target as CertificateTabAdapter).navigator.navigateTo(
                    NavigateToCertificate(
                        RetryScreenArgs(details.title, details.message, details.action)
                    )
                )
            }

            5 -> IxsafenAnalyticsImpl.b(target as IxsafenAnalyticsImpl, argument as AnalyticsEvent)
            6 -> AnnouncementService.f(target as AnnouncementService, argument as AccessibilityEvent)
            7 -> AnnouncementService.g(target as AnnouncementService, argument as Array<String>)
            // Kind 8 and the final branch both take a LivenessChallengesViewModel as target,
            // paired with a CapturePresenter or a LivenessCaptureViewModel argument respectively.
            8 -> CapturePresenter.u(target as LivenessChallengesViewModel, argument as CapturePresenter)
            9 -> CapturePresenter.I(target as CapturePresenter, argument as IxsafenImage)
            else -> LivenessCaptureViewModel.E(target as LivenessChallengesViewModel, argument as LivenessCaptureViewModel)
        }
    }
}
