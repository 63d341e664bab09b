/*
 * Draws one of four Compose content blocks for writing screens, chosen by the kind that the
 * constructor fixes; Compose calls invoke with a scope or padding, the composer and the changed
 * flags. Kinds 0 to 2 render an answer input through ComposeHelpers.writingAnswerContent and
 * remember their answer, submit and event callbacks, so the same instances are reused until an
 * input they depend on changes. Kind 3 lays out the task body and may add one of two dialogs,
 * driven by Boolean states. Every State is read inside invoke, so each recomposition uses current
 * values.
 */
package app.survey

import android.support.v4.media.session.f_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.analytics.screen.ScreenViewEvent
import app.assessment.ColorTokensRes
import app.audio.AudioPlayerState
import app.chat.Chatting
import app.chat.PracticeViewModelApi
import app.chat.ResultState
import app.chat.SubmitChatAnswerAction
import app.compose.ComposeModifier
import describeimage.DescribeImageData
import describeimage.ExamStateHolder
import app.examactions.AnswerEventCallback
import app.examactions.StateAction
import app.examactions.SubmitAnswerAction
import app.examui.StateSetter
import app.examui.WritingBodyContent
import app.sytarel.ui.ScanContent
import app.writing.session.ExamItemBase
import app.theme.ColorLoader
import app.ui.ComposeHelpers
import app.ui.layout.GuideScope
import app.ui.state.FeatureState
import app.writing.session.ViewModelWithActions
import app.writing.WritingTaskData

/** Composable content blocks of the writing screens; [kind] selects which one is drawn. */
class WritingScaffoldContent : (Any?, Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Holds a Boolean. In kinds 0 to 2 it marks the button enabled or disabled; in kind 3 a true
     * value opens the answer-quickly dialog instead.
     */
    val enabledState: State<*>
    val viewModel: ViewModel
    /**
     * Kinds 0 and 1 pass it to the submit and event callbacks, kind 2 reads it as the answer
     * String, and kind 3 reads it as a Boolean that opens the too-short dialog.
     */
    val textState: State<*>
    val flagState: State<*>
    /**
     * Typed as Any because each kind stores a different data type; invoke casts it back according
     * to kind.
     */
    val uiState: Any
    /**
     * Holds a Boolean. In kinds 0 and 1 a true value shows LOADING whatever enabledState holds;
     * kind 2 hands it to the submit action.
     */
    val loadingState: State<*>
    /**
     * This is an AudioPlayerState in kind 3 and a ComposeModifier in the other kinds, and each
     * branch casts it to match.
     */
    val requester: Any

    constructor(
        enabledState: State<*>,
        viewModel: ViewModelWithActions,
        textState: State<*>,
        flagState: State<*>,
        uiState: WritingTaskData,
        loadingState: State<*>,
        requester: AudioPlayerState,
    ) {
        // Kind 3 is drawn by the else branch of invoke.
        kind = 3
        this.enabledState = enabledState
        this.viewModel = viewModel as ViewModel
        this.textState = textState
        this.flagState = flagState
        this.uiState = uiState
        this.loadingState = loadingState
        this.requester = requester
    }

    /**
     * o is a GuideScope or, for kind 3, PaddingValues; o1 is the Composer; o2 carries the changed
     * flags as a Number.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as GuideScope
                val composer = o1 as Composer
                // When bits 1 and 2 are both clear, the caller has not said whether the scope
                // changed, so it is checked here. For example, flags 16 with an unchanged scope
                // become 16 or 2 = 18.
                var changedFlags = (o2 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(scope)) 4 else 2
                }
                // Work is skipped only when masking with 0x13 gives 18 and the composer allows
                // skipping. Flags 18 pass that test, but flags 20 (scope changed) give 16 and the
                // content is drawn.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = uiState as ExamFlowEvent
                    // Loading is checked first, so loading true with enabled false still yields
                    // LOADING; only a false loading state lets enabledState choose between
                    // DISABLED and ENABLED.
                    val buttonState = if (loadingState.value as Boolean) {
                        FeatureState.LOADING
                    } else if (!(enabledState.value as Boolean)) {
                        FeatureState.DISABLED
                    } else {
                        FeatureState.ENABLED
                    }
                    // Each remembered callback sits in its own replace group. Remembered slots are
                    // read in order, so moving or dropping a group would make later reads receive
                    // the wrong stored object.
                    composer.startReplaceGroup(1812577627)
                    val model = viewModel
                    val modelChanged = composer.changedInstance(model)
                    var rememberedAnswerCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Composer.Empty marks a slot with nothing stored yet, so a callback is built
                    // on the first composition and again only when the view model instance
                    // changes.
                    if (modelChanged || rememberedAnswerCallback === empty) {
                        rememberedAnswerCallback = ViewModelCallback(model as ContentViewModel)
                        composer.updateRememberedValue(rememberedAnswerCallback)
                    }
                    val onAnswerChanged = rememberedAnswerCallback as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1812608476)
                    // The submit action captures the requester, model, data and both states, so a
                    // change to any of them rebuilds it. Otherwise the previous action is reused.
                    val inputsChanged = composer.changedInstance(requester as ComposeModifier) or
                        composer.changedInstance(model) or composer.changed(data)
                    val text = textState
                    val submitChanged = inputsChanged or composer.changed(text) or composer.changed(flagState)
                    var rememberedSubmit = composer.rememberedValue()
                    if (submitChanged || rememberedSubmit === empty) {
                        val action = SubmitAnswerAction(
                            requester as ComposeModifier,
                            model as ContentViewModel,
                            data,
                            text,
                            flagState
                        )
                        composer.updateRememberedValue(action)
                        rememberedSubmit = action
                    }
                    val onSubmit = rememberedSubmit as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1812580253)
                    // The event callback depends only on model, data and text, so a change to
                    // flagState alone keeps the existing instance.
                    val eventChanged = composer.changedInstance(model) or composer.changed(data) or composer.changed(text)
                    var rememberedEvent = composer.rememberedValue()
                    if (eventChanged || rememberedEvent === empty) {
                        rememberedEvent = AnswerEventCallback(model as ContentViewModel, data, text)
                        composer.updateRememberedValue(rememberedEvent)
                    }
                    val onEvent = rememberedEvent as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val examples = data.examples
                    // The false argument and the trailing 0 and 64 are passed as fixed values.
                    // changedFlags and 0xe keeps bits 1 to 3 only, so flags 18 pass 2 on.
                    ComposeHelpers.writingAnswerContent(
                        scope,
                        data.answer,
                        data.prompt,
                        onAnswerChanged,
                        onSubmit,
                        onEvent,
                        buttonState,
                        false,
                        data.wordCount,
                        data.minWords,
                        data.maxWords,
                        data.placeholder,
                        examples,
                        composer,
                        changedFlags and 0xe,
                        0,
                        64
                    )
                }
            }

            // Same flow as kind 0, except that the data is DescribeImageData and the callbacks
            // target an ExamStateHolder.
            1 -> {
                val scope = o as GuideScope
                val composer = o1 as Composer
                var changedFlags = (o2 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(scope)) 4 else 2
                }
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = uiState as DescribeImageData
                    val buttonState = if (loadingState.value as Boolean) {
                        FeatureState.LOADING
                    } else if (!(enabledState.value as Boolean)) {
                        FeatureState.DISABLED
                    } else {
                        FeatureState.ENABLED
                    }
                    composer.startReplaceGroup(2005828176)
                    val model = viewModel
                    val modelChanged = composer.changedInstance(model)
                    var rememberedAnswerCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (modelChanged || rememberedAnswerCallback === empty) {
                        // ExamStateHolder is wrapped through ViewModelCallback kind 1, so typing
                        // forwards to its onAnswerChanged.
                        rememberedAnswerCallback = ViewModelCallback(model as ExamStateHolder)
                        composer.updateRememberedValue(rememberedAnswerCallback)
                    }
                    val onAnswerChanged = rememberedAnswerCallback as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2005860160)
                    val inputsChanged = composer.changedInstance(requester as ComposeModifier) or
                        composer.changedInstance(model) or composer.changed(data)
                    val text = textState
                    val submitChanged = inputsChanged or composer.changed(text) or composer.changed(flagState)
                    var rememberedSubmit = composer.rememberedValue()
                    if (submitChanged || rememberedSubmit === empty) {
                        val action = SubmitAnswerAction(
                            requester as ComposeModifier,
                            model as ExamStateHolder,
                            data,
                            text,
                            flagState
                        )
                        composer.updateRememberedValue(action)
                        rememberedSubmit = action
                    }
                    val onSubmit = rememberedSubmit as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2005830807)
                    val eventChanged = composer.changedInstance(model) or composer.changed(data) or composer.changed(text)
                    var rememberedEvent = composer.rememberedValue()
                    if (eventChanged || rememberedEvent === empty) {
                        rememberedEvent = AnswerEventCallback(model as ExamStateHolder, data, text)
                        composer.updateRememberedValue(rememberedEvent)
                    }
                    val onEvent = rememberedEvent as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // The word count and the minimum and maximum limits come from the data object,
                    // not from the current text.
                    val examples = data.examples
                    ComposeHelpers.writingAnswerContent(
                        scope,
                        data.answer,
                        data.prompt,
                        onAnswerChanged,
                        onSubmit,
                        onEvent,
                        buttonState,
                        false,
                        data.wordCount,
                        data.minWords,
                        data.maxWords,
                        data.placeholder,
                        examples,
                        composer,
                        changedFlags and 0xe,
                        0,
                        64
                    )
                }
            }

            2 -> {
                val scope = o as GuideScope
                val composer = o1 as Composer
                var changedFlags = (o2 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(scope)) 4 else 2
                }
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = uiState as ResultState
                    // Only the chatting state shows the answer input.
                    if (data is Chatting) {
                        val text = textState
                        val value = text.value as String
                        // Unlike kinds 0 and 1, the word count is computed from the current text
                        // on each recomposition.
                        val wordCount = ExamItemBase.countWords(text.value as String)
                        val chatting = data
                        // This branch has no LOADING state; loadingState goes to the submit action
                        // instead of the button.
                        val buttonState =
                            if (!(enabledState.value as Boolean)) {
                                FeatureState.DISABLED
                            } else {
                                FeatureState.ENABLED
                            }
                        composer.startReplaceGroup(214554764)
                        val textChanged = composer.changed(text)
                        var rememberedSetter = composer.rememberedValue()
                        val empty = Composer.Empty
                        // The setter depends only on the text state, so a new model or new data
                        // keeps the same setter.
                        if (textChanged || rememberedSetter === empty) {
                            rememberedSetter = StateSetter(text, 1)
                            composer.updateRememberedValue(rememberedSetter)
                        }
                        val onAnswerChanged = rememberedSetter as (String) -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(214589253)
                        val requesterChanged = composer.changedInstance(requester as ComposeModifier)
                        val model = viewModel
                        val inputsChanged = requesterChanged or composer.changedInstance(model) or composer.changed(data)
                        val flag = flagState
                        val flagChanged = inputsChanged or composer.changed(flag)
                        // Text and loadingState are also compared because the chat submit action
                        // receives both. A change in either builds a new action.
                        val submitChanged = composer.changed(text) or flagChanged or composer.changed(loadingState)
                        var rememberedSubmit = composer.rememberedValue()
                        if (submitChanged || rememberedSubmit === empty) {
                            val action = SubmitChatAnswerAction(
                                requester as ComposeModifier,
                                model as PracticeViewModelApi,
                                data,
                                flag,
                                textState,
                                loadingState
                            )
                            composer.updateRememberedValue(action)
                            rememberedSubmit = action
                        }
                        val onSubmit = rememberedSubmit as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(214559336)
                        // This event callback takes flagState rather than the text, so it is keyed
                        // on the flag.
                        val eventChanged = composer.changedInstance(model) or composer.changed(data) or composer.changed(flag)
                        var rememberedEvent = composer.rememberedValue()
                        if (eventChanged || rememberedEvent === empty) {
                            rememberedEvent = AnswerEventCallback(model as PracticeViewModelApi, data, flag)
                            composer.updateRememberedValue(rememberedEvent)
                        }
                        val onEvent = rememberedEvent as (Any?) -> Unit
                        composer.endReplaceGroup()
                        // The answer shown is the live text value, while the prompt, limits,
                        // placeholder and examples come from the Chatting state.
                        ComposeHelpers.writingAnswerContent(
                            scope,
                            value,
                            chatting.prompt,
                            onAnswerChanged,
                            onSubmit,
                            onEvent,
                            buttonState,
                            false,
                            wordCount,
                            chatting.minWords,
                            chatting.maxWords,
                            chatting.placeholder,
                            chatting.examples,
                            composer,
                            changedFlags and 0xe,
                            0,
                            64
                        )
                    }
                }
            }

            else -> {
                // Kind 3 receives PaddingValues in place of a GuideScope.
                val paddingValues = o as PaddingValues
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                // Same check as in kinds 0 to 2, computed into a new value: flags 0 with unchanged
                // padding become 2, and 2 masked with 0x13 is not 18, so the content is drawn.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or if (composer.changed(paddingValues)) 4 else 2
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // fillMaxSize comes before padding, so the padding insets the content inside
                    // the full area.
                    val modifier = Modifier.fillMaxSize().padding(paddingValues)
                    val data = uiState as WritingTaskData
                    val audio = requester as AudioPlayerState
                    // The body is built from all six states plus the task data and the audio
                    // player, and it is drawn before any dialog is considered.
                    ScanContent.contentLayout(
                        modifier,
                        null,
                        false,
                        composableLambda(
                            composer,
                            1643246442,
                            true,
                            WritingBodyContent(flagState, data, loadingState, audio, enabledState, textState)
                        ),
                        composer,
                        3072,
                        6
                    )
                    val quickAnswerState = enabledState
                    // The answer-quickly check comes first. When both this state and the too-short
                    // state are true, only the answer-quickly dialog is shown.
                    val answeredQuickly = quickAnswerState.value as Boolean
                    val empty = Composer.Empty
                    val model = viewModel
                    if (answeredQuickly) {
                        composer.startReplaceGroup(463264155)
                        val color = ColorLoader.colorOf(ColorTokensRes.blue, composer)
                        val event = ScreenViewEvent.SCREEN_VIEW_EXAM_WRITING_ANSWER_QUICKLY
                        composer.startReplaceGroup(-2063255641)
                        val stateChanged = composer.changed(quickAnswerState)
                        var rememberedDismiss = composer.rememberedValue()
                        // Dismiss depends only on the state object, and confirm, further down,
                        // only on the view model instance, so each is rebuilt independently.
                        if (stateChanged || rememberedDismiss === empty) {
                            rememberedDismiss = StateAction(quickAnswerState, 5)
                            composer.updateRememberedValue(rememberedDismiss)
                        }
                        val onDismiss = rememberedDismiss as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-2063258989)
                        val modelChanged = composer.changedInstance(model)
                        var rememberedConfirm = composer.rememberedValue()
                        if (modelChanged || rememberedConfirm === empty) {
                            rememberedConfirm = ViewModelAction(model as ViewModelWithActions, 4)
                            composer.updateRememberedValue(rememberedConfirm)
                        }
                        val onConfirm = rememberedConfirm as () -> Unit
                        composer.endReplaceGroup()
                        // The quick-answer dialog call receives the blue color token, the
                        // screen-view event and both remembered callbacks; the null arguments are
                        // passed as fixed values.
                        f_2.i(color, event, null, onDismiss, onConfirm, null, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        val tooShortState = textState
                        // Reached only when the answer-quickly state is false; for example,
                        // enabled false with text true shows the too-short warning.
                        if (tooShortState.value as Boolean) {
                            composer.startReplaceGroup(463676889)
                            val event = ScreenViewEvent.SCREEN_VIEW_EXAM_WRITING_ANSWER_TOO_SHORT
                            val color = ColorLoader.colorOf(ColorTokensRes.blue, composer)
                            composer.startReplaceGroup(-2063251195)
                            val stateChanged = composer.changed(tooShortState)
                            var rememberedDismiss = composer.rememberedValue()
                            if (stateChanged || rememberedDismiss === empty) {
                                // Dismiss and confirm here use 6 and 5, where the quick-answer
                                // branch uses 5 and 4.
                                rememberedDismiss = StateAction(tooShortState, 6)
                                composer.updateRememberedValue(rememberedDismiss)
                            }
                            val onDismiss = rememberedDismiss as () -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(-2063243629)
                            val modelChanged = composer.changedInstance(model)
                            var rememberedConfirm = composer.rememberedValue()
                            if (modelChanged || rememberedConfirm === empty) {
                                rememberedConfirm = ViewModelAction(model as ViewModelWithActions, 5)
                                composer.updateRememberedValue(rememberedConfirm)
                            }
                            val onConfirm = rememberedConfirm as () -> Unit
                            composer.endReplaceGroup()
                            ScanContent.warningDialog(color, event, null, onDismiss, onConfirm, composer, 48)
                            composer.endReplaceGroup()
                        } else {
                            // An empty group with its own key keeps this no-dialog path separate
                            // from the two dialog groups across recompositions.
                            composer.startReplaceGroup(464057879)
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
        }
        // Every kind ends here with Unit, including a kind 2 call whose state is not Chatting.
        return Unit
    }

    constructor(
        uiState: ExamFlowEvent,
        enabledState: State<*>,
        viewModel: ContentViewModel,
        requester: ComposeModifier,
        textState: State<*>,
        flagState: State<*>,
        loadingState: State<*>,
    ) {
        // Kind 0 casts uiState back to ExamFlowEvent, so the data must be that type.
        kind = 0
        this.uiState = uiState
        this.enabledState = enabledState
        this.viewModel = viewModel as ViewModel
        this.requester = requester
        this.textState = textState
        this.flagState = flagState
        this.loadingState = loadingState
    }

    constructor(
        uiState: DescribeImageData,
        enabledState: State<*>,
        viewModel: ExamStateHolder,
        requester: ComposeModifier,
        textState: State<*>,
        flagState: State<*>,
        loadingState: State<*>,
    ) {
        // Kind 1 casts uiState back to DescribeImageData and the view model to ExamStateHolder.
        kind = 1
        this.uiState = uiState
        this.enabledState = enabledState
        this.viewModel = viewModel as ViewModel
        this.requester = requester
        this.textState = textState
        this.flagState = flagState
        this.loadingState = loadingState
    }

    /**
     * The parameter order differs from the other constructors: textState comes before requester,
     * and the view model comes after it.
     */
    constructor(
        uiState: ResultState,
        enabledState: State<*>,
        textState: State<*>,
        requester: ComposeModifier,
        viewModel: PracticeViewModelApi,
        flagState: State<*>,
        loadingState: State<*>,
    ) {
        // Kind 2 draws only while uiState is a Chatting state.
        kind = 2
        this.uiState = uiState
        this.enabledState = enabledState
        this.textState = textState
        this.requester = requester
        this.viewModel = viewModel as ViewModel
        this.flagState = flagState
        this.loadingState = loadingState
    }
}
