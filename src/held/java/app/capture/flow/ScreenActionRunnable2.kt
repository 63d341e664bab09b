/*
 * Runs one of thirteen no-argument actions chosen by kind against a single target, letting one
 * Action class stand in for many screen and service callbacks. Kinds 0 to 3 reset helper state,
 * leave the current screen or move to the next step. Higher kinds hand the target to a static
 * method on its own class. The target must match the type its kind casts to, or run throws
 * ClassCastException.
 */
package app.capture.flow

import app.nfc.NfcFlowPresenter
import app.util.holder.ComposeHelpers
import app.workflow.screens.NavigateToNextStep
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.MotionCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.util.AvcTimer
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostViewModel
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.token.TokenExpirationServiceConnector
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessCaptureViewModel
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import io.reactivex.rxjava3.functions.Action

public class ScreenActionRunnable2(
    val target: Any,
    val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            // Resets the helper's state holder through ComposeHelpers instead of navigating.
            0 -> ComposeHelpers.reset((target as CaptureDocumentHelper).state)
            1 -> (target as Navigator).exitCurrentScreen()
            // Moves forward through the pair's navigator with a fixed true flag.
            2 -> (target as CertificateStoreFunctionPair).navigator.navigateTo(NavigateToNextStep(true))
            // Unlike kind 1, which needs the Navigator itself as target, this branch reaches the
            // navigator through the presenter.
            3 -> (target as NfcFlowPresenter).navigator.exitCurrentScreen()
            4 -> MotionCaptureViewModelImpl.b(target as MotionCaptureViewModelImpl)
            // The target must be a no-argument function, which is passed as-is to AvcTimer.
            5 -> AvcTimer.a(target as () -> Unit)
            6 -> MotionHostViewModel.q(target as MotionHostViewModel)
            7 -> IxsafenAnalyticsImpl.a(target as IxsafenAnalyticsImpl)
            8 -> AnnouncementService.d(target as AnnouncementService)
            9 -> TokenExpirationServiceConnector.a(target as TokenExpirationServiceConnector)
            10 -> LivenessCaptureViewModel.q(target as LivenessCaptureViewModel)
            11 -> LivenessConfirmationPresenter.c(target as LivenessConfirmationPresenter)
            else -> PoaDocumentSubmissionViewModel.v(target as PoaDocumentSubmissionViewModel)
        }
    }
}
