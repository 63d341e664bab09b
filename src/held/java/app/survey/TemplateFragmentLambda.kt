/*
 * Maps a numeric index to one fragment's Compose screen, and serves as the composable content
 * function for that fragment. Each call first checks whether recomposition can be skipped. It then
 * casts the held fragment to the type that the index names and calls the matching screen with the
 * fragment's view model, tracker state or scopes and the passed composer. Index and fragment must
 * agree, because a mismatch fails at the cast. Four sandbox indices throw instead of drawing, and
 * index 11 builds its content inside a constraint-measuring box.
 */
package app.survey

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.capture.dispatch.MiscHelpers
import app.microphone.RecorderViewModelJob
import app.preflight.LordeViaJob
import app.state.UiStateHolder
import app.theme.ThemedScreens
import app.ui.cards.CardComposables
import app.ui.components.ComposableFunctions
import app.ui.constraints.ConstraintLayouts
import app.ui.screens.CharUtils
import app.ui.screens.ComposableScreens
import app.ui.util.ComposeHelpers
import com.valviren.features.connect.ConnectFragment
import com.valviren.features.languagetest.templates.answerquestion.AnswerTheQuestionTemplateFragment
import com.valviren.features.languagetest.templates.describeimage.DescribeTheImageTemplateFragment
import com.valviren.features.languagetest.templates.guidedtasktextual.GuidedTaskTextualTemplateFragment
import com.valviren.features.languagetest.templates.guidedtaskvisual.GuidedTaskVisualTemplateFragment
import com.valviren.features.languagetest.templates.haveachat.HaveAChatTemplateFragment
import com.valviren.features.languagetest.templates.ixdevan.IxdeVanTemplateFragment
import com.valviren.features.languagetest.templates.listenandwrite.ListenAndWriteTemplateFragment
import com.valviren.features.languagetest.templates.readaloud.ReadAloudTemplateFragment
import com.valviren.features.talvenex.lordevia.LordeViaFragment
import com.valviren.sandbox.templates.guidedtasktextual.SandboxGuidedTaskTextualFragment
import com.valviren.sandbox.templates.guidedtaskvisual.SandboxGuidedTaskVisualFragment
import com.valviren.sandbox.templates.ixdevan.SandboxLARTemplateFragment
import com.valviren.sandbox.templates.readaloud.SandboxReadAloudTemplateFragment
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is held as Any and cast only when invoke runs, so a wrong index and fragment
 * pairing shows up as a ClassCastException during composition, not at construction.
 */
class TemplateFragmentLambda(private val index: Int, private val fragment: Any): Function2<Composer, Int, Unit> {
    /**
     * p1 is the active composer and p2 the caller's change flags; every screen call below receives
     * 0 as its flags rather than forwarding p2.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // nothing changed since the last pass: keep what is already composed
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Indices 0 to 13 each name one fragment type, and any other value, negative ones
        // included, falls to the read-aloud branch. For example, index 4 casts to the visual
        // guided task fragment and passes its view model, tracker state and the activity lifecycle
        // scope.
        when (index) {
            (0) -> with(fragment as AnswerTheQuestionTemplateFragment) {
                ComposableScreens.answerTheQuestionScreen(viewModelLazy.value, fragmentTracker.state, p1, 0)
            }
            (1) -> with(fragment as DescribeTheImageTemplateFragment) {
                ComposableFunctions.describeTheImageScreen(viewModelLazy.value, fragmentTracker.state, p1, 0)
            }
            (2) -> with(fragment as LordeViaFragment) {
                // Every pass that reaches this branch launches two coroutines before drawing. The
                // recorder job runs on Dispatchers.Default in the view model's scope, and
                // LordeViaJob runs in the fragment's lifecycle scope, which is cancelled when that
                // lifecycle is destroyed.
                val recorderViewModel = recorderViewModelDelegate.value
                recorderViewModel.viewModelScope.launch(
                    Dispatchers.Default, block = RecorderViewModelJob(recorderViewModel)
                )
                lifecycleScope.launch(block = LordeViaJob(this))
                // The screen gets the permission view model and launcher, three state holders and
                // the activity's lifecycle scope rather than the fragment's, so coroutines it
                // starts there can outlive this fragment.
                ComposeHelpers.lordeViaScreen(
                    permissionViewModel = viewModelDelegate.value,
                    requestPermissionLauncher = permissionLauncher,
                    jobState = jobState,
                    progressState = progressIndicatorState,
                    playingState = isPlayingState,
                    coroutineScope = requireActivity().lifecycleScope,
                    composer = p1,
                    flags = 0
                )
            }
            (3) -> with(fragment as GuidedTaskTextualTemplateFragment) {
                // The guided task and ixdevan screens also take the activity lifecycle scope,
                // unlike the answer-the-question, describe-the-image, have-a-chat and
                // listen-and-write screens.
                ComposableScreens.guidedTaskTextualScreen(
                    viewModelLazy.value, fragmentTracker.state, requireActivity().lifecycleScope, p1, 0
                )
            }
            (4) -> with(fragment as GuidedTaskVisualTemplateFragment) {
                android.support.v4.media.session.f_2.g(
                    viewModelLazy.value, fragmentTracker.state, requireActivity().lifecycleScope, p1, 0
                )
            }
            (5) -> with(fragment as HaveAChatTemplateFragment) {
                CharUtils.haveAChatScreen(viewModelLazy.value, fragmentTracker.state, p1, 0)
            }
            (6) -> with(fragment as IxdeVanTemplateFragment) {
                CardComposables.ixdeVanScreen(
                    viewModelLazy.value, fragmentTracker.state, requireActivity().lifecycleScope, p1, 0
                )
            }
            (7) -> with(fragment as SandboxGuidedTaskTextualFragment) {
                // The value is still read before the throw, so obtaining the view model takes
                // place even though nothing is drawn.
                viewModel.value
                // the sandbox view model never has the type the screen expects
                throw ClassCastException()
            }
            (8) -> with(fragment as ListenAndWriteTemplateFragment) {
                ComposableScreens.listenAndWriteScreen(
                    viewModelLazy.value, fragmentTracker.state, p1, 0
                )
            }
            (9) -> with(fragment as SandboxGuidedTaskVisualFragment) {
                viewModel.value
                // the sandbox view model never has the type the screen expects
                throw ClassCastException()
            }
            (10) -> with(fragment as SandboxLARTemplateFragment) {
                viewModelProvider.value
                // the sandbox view model never has the type the screen expects
                throw ClassCastException()
            }
            (11) -> {
                // The focus manager is read from the composition local here and handed to the box
                // content, together with the modifier, the holder and the collected state.
                val focusManager = LocalFocusManager.current
                val modifier = Modifier.fillMaxWidth()
                val holder = fragment as UiStateHolder
                // collectAsState subscribes to the holder's uiState, so each new value recomposes
                // whatever content reads state.
                val state = holder.uiState.collectAsState()
                // The same full-width modifier goes both to the box and into the content lambda,
                // whose body is BoxContentLambda.
                ConstraintLayouts.boxWithConstraints(
                    modifier,
                    null,
                    false,
                    composableLambda(p1, 92311156, true, BoxContentLambda(modifier, focusManager, holder, state)),
                    p1,
                    3078,
                    6
                )
            }
            (12) -> with(fragment as ConnectFragment) {
                // This branch gets its view model through getConnectViewModel() and passes no
                // tracker state or scope.
                MiscHelpers.connectScreen(getConnectViewModel(), p1, 0)
            }
            (13) -> with(fragment as SandboxReadAloudTemplateFragment) {
                viewModelProvider.value
                // the sandbox view model never has the type the screen expects
                throw ClassCastException()
            }
            else -> with(fragment as ReadAloudTemplateFragment) {
                // The fallback reads viewModel rather than viewModelLazy, and passes the same
                // tracker state and activity scope as the guided tasks.
                ThemedScreens.readAloudScreen(viewModel.value, fragmentTracker.state, requireActivity().lifecycleScope, p1, 0)
            }
        }
    }
}
