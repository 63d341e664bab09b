/*
 * Bundles many small no-argument callbacks into one Function0, where index picks the branch and
 * the two captured values, representation and context, are cast to whatever that branch needs.
 * Branches update Compose MutableState flags, run callback lambdas in a fixed order, forward
 * certificate clicks to score-card view models, restart the splash app-version check, navigate,
 * build a span, or test camera stream use cases. Side-effect branches return Unit, while 8, 11, 18
 * and the default branch return a value. Each cast is unchecked, so the captures must match the
 * index or the branch throws ClassCastException.
 */
package app.ixsafen

import K.a1_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import assessment.AssessmentViewModel
import app.assessment.ExamStartUIState
import app.events2.EmptyEvent
import app.connect2.ToggleState
import app.connect2.ToggledStatePluginInteraction
import app.dashboard2.CoreSkillsScoreCardViewModelImpl
import app.factory.ModelFactory
import app.flow.sittings.FlowType
import app.gapfill.SingleDrawableSpan
import app.sytarel.ui.AddSittingContinuation
import app.sytarel.ui.ConfirmAction
import app.sytarel.ui.DismissAction
import app.sytarel.ui.sendAction
import app.splash.HighRiskLanguageDialog
import app.ui.focus.FocusHandle
import app.ui.focusaction.releaseFocus
import app.ui.input.InputState
import app.ui.state.LoadState
import app.ui2.ButtonItem
import app.ui2.ButtonItemClick
import com.valviren.coreui.dialog.ErrorDialogFragment
import com.valviren.features.authentication.splash.SplashFragment
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlin.jvm.internal.Ref
import ui.speakingscore.SpeakingScoreCardViewModelImpl
import ixvalor.WritingScoreCardViewModelImpl
import x.s0_2
import java.util.Date

/**
 * The captures have no fixed type; their meaning depends on index, and index values that are not
 * listed fall through to the camera branch.
 */
class DispatchingAction(val representation: Any?, val context: Any?, val index: Int) : Function0<Any?>
{
    // Same captures in the opposite order; the flag only selects this overload.
    constructor(context: Any?, representation: Any?, reversed: Boolean, index: Int) : this(representation, context, index)

    /**
     * Each call re-reads the captured state, so a MutableState branch acts on its value at click
     * time, not at construction.
     */
    override operator fun invoke(): Any? {
                    return when (index) {
                        0 -> {
                            // Expects the state to hold a Content; any other value throws when the
                            // cast runs.
                            val state = context as MutableState<*>
                            val content = state.value as Content
                            val content1 = state.value as Content
                            (representation as ((ChallengeStartedPayload) -> Unit)).invoke(ChallengeStartedPayload(confirmation = ConfirmationType.Declined(workflowRunId = content.workflowRunId, sdkToken = content1.sdkToken)))
                        }
                        // Fires only when the captured state equals ToggleState.ENABLED; any other
                        // state does nothing and returns Unit.
                        19 -> if (context == ToggleState.ENABLED) (representation as ((ToggledStatePluginInteraction) -> Unit)).invoke(ToggledStatePluginInteraction) else Unit
                        // One-shot guard: the flag is set before the callback runs, so later calls
                        // skip the callback until something sets the flag back to false.
                        2 -> run {
                            val v: () -> Unit = representation as () -> Unit
                            val composableValue: MutableState<Boolean> = context as MutableState<Boolean>
                            if (!composableValue.value) {
                                composableValue.value = true
                                v.invoke()
                            }
                        }
                        // Releases focus first, then sets the flag to true.
                        3 -> {
                            releaseFocus(representation as FocusHandle)
                            (context as MutableState<Boolean>).value = true
                            Unit
                        }
                        // A report button's debounced click: moved to ButtonItemClick
                        4 -> ButtonItemClick(representation as Ref.LongRef, context as ButtonItem).invoke()
                        // Branches 5 to 7 pass the scored card's certificate redirect behaviour to
                        // the matching view model.
                        5 -> (representation as WritingScoreCardViewModelImpl).onCertificateClicked((context as DashboardComponentData.ScoreSectionData.IxvaLorData.WritingScoredData).certificateRedirectBehaviour)
                        6 -> (representation as CoreSkillsScoreCardViewModelImpl).onCertificateClicked((context as DashboardComponentData.ScoreSectionData.CoreSkillsCardData.ScoredData).certificateRedirectBehaviour)
                        7 -> (representation as SpeakingScoreCardViewModelImpl).onCertificateClicked((context as DashboardComponentData.ScoreSectionData.SpeakingCardData.SpeakingScoredData).certificateRedirectBehaviour)
                        // Only the drawable is used here; representation is ignored.
                        8 -> SingleDrawableSpan(drawable = (context as Drawable))
                        // Branches 9 and 10 re-run the app version check using the context of the
                        // dialog that triggered it.
                        9 -> (representation as SplashFragment).viewModel.checkAppVersion(appVersion = SplashFragment.getAppVersionName(context = (context as ErrorDialogFragment).requireContext()))
                        10 -> (representation as SplashFragment).viewModel.checkAppVersion(appVersion = SplashFragment.getAppVersionName(context = (context as HighRiskLanguageDialog).requireContext()))
                        // Returns true only when the counter is 0 and the flag is false, for
                        // example 0 and false gives true, while 1 or true gives false.
                        11 -> (context as MutableState<Int>).value == 0 && !(representation as MutableState<Boolean>).value

                        12 -> {
                            // The confirm action is sent before the callback runs.
                            sendAction(context as AddSittingContinuation, ConfirmAction)
                            (representation as (() -> Unit)).invoke()
                        }
                        13 -> {
                            (context as MutableState<Boolean>).value = false
                            sendAction(representation as AddSittingContinuation, DismissAction)
                        }
                        // Runs the two callbacks in a fixed order, representation first and
                        // context second.
                        14 -> {
                            (representation as (() -> Unit)).invoke()
                            (context as (() -> Unit)).invoke()
                        }
                        // Branches 15 and 17 call the callback only when the state equals ENABLED
                        // and otherwise return Unit.
                        15 -> if (representation == InputState.ENABLED) (context as (() -> Unit)).invoke() else Unit
                        16 -> {
                            (representation as NavController).navigate("score_explanation")
                            Toast.makeText(context as Context, "Clicked", Toast.LENGTH_LONG).show()
                        }
                        17 -> if (representation == LoadState.ENABLED) (context as (() -> Unit)).invoke() else Unit
                        18 -> {
                            // Builds and returns the message text instead of throwing it, for
                            // example "class X not supported by" followed by the factory's
                            // canonical name.
                            val canonicalName = (context as ModelFactory).javaClass.canonicalName
                            "${representation as Class<*>} not supported by $canonicalName"
                        }
                        1 -> {
                            val viewModel = representation as AssessmentViewModel
                            // Only valid while the flow is in its Error state; any other value
                            // throws here, and the retry flag is copied from that error.
                            val error = viewModel.flowLiveData.value as ExamStartUIState.Error
                            // Restarts the given flow type with the same retry flag as the failed
                            // attempt.
                            viewModel.startFlow(context as FlowType, error.isRetry)
                        }
                        else -> (representation as s0_2).m.let { characteristicsCompat ->
                            Build.VERSION.SDK_INT >= 33 && (characteristicsCompat.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?).let { useCases ->
                                !useCases.isNullOrEmpty() && useCases.toHashSet().let { availableUseCases ->
                                    (context as List<a1_2>).all {
                                        // True only on API 33 or later, when the use-case array is
                                        // non-null and non-empty and every list item's c.value is
                                        // in it; with use cases {1, 3}, items [1, 3] give true and
                                        // [2] gives false, and an empty list gives true.
                                        availableUseCases.contains(it.c.value)
                                    }
                                }
                            }
                        }
                    }
                }
}
