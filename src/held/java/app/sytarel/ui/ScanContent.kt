/*
 * Renders one of three screen bodies from stored references, picked by a kind that each
 * constructor fixes: 0 for the scan view, 1 for an audio card with a recording indicator, 2 for a
 * writing sheet. Content must be called with the scope its kind casts to: a
 * BoxWithConstraintsScope for kind 1 and a ColumnScope for kind 2. States are read inside Content,
 * so a change to any of them recomposes the body. Callbacks are remembered so they stay the same
 * objects across recompositions.
 */
package app.sytarel.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.sytarel.audio.AudioPlayerCard
import app.sytarel.audio.AudioPlayerModel
import app.sytarel.common.TextCallbacks
import app.sytarel.indicator.RecordingIndicator
import app.sytarel.input.InputState
import app.sytarel.listen.ViewCallbacks
import app.sytarel.scan.TellaNoContent
import app.writing.session.WritingTaskData
import app.sytarel.writing.WritingSheetContent

/**
 * Fields are typed loosely and each kind reinterprets them; for example, loadingState is a lambda
 * in kind 0 but a MutableState in kinds 1 and 2.
 */
class ScanContent {
    val kind: Int
    val state: State<*>
    val host: Any?
    val payload: Any?
    val textState: MutableState<*>
    val enabledState: MutableState<*>
    val loadingState: Any?

    constructor(
        state: State<*>,
        host: ComposeView,
        payload: List<*>,
        textState: MutableState<*>,
        enabledState: MutableState<*>,
        loadingState: MutableState<*>) {
        // In kind 2, state holds the transcript, and textState and enabledState hold numeric
        // strings. loadingState holds the transcript text and payload holds the feedback list.
        kind = 2
        this.state = state
        this.host = host
        this.payload = payload
        this.textState = textState
        this.enabledState = enabledState
        this.loadingState = loadingState
    }

    constructor(
        state: State<*>,
        host: WritingTaskData,
        textState: MutableState<*>,
        payload: AudioPlayerModel,
        enabledState: MutableState<*>,
        loadingState: MutableState<*>) {
        // In kind 1, host supplies the recording details and payload is the audio model.
        kind = 1
        this.state = state
        this.host = host
        this.textState = textState
        this.payload = payload
        this.enabledState = enabledState
        this.loadingState = loadingState
    }

    constructor(
        host: LifecycleOwner,
        payload: TellaNoViewModel,
        loadingState: () -> Unit,
        state: State<*>,
        textState: MutableState<*>,
        enabledState: MutableState<*>) {
        // For kind 0, ScanScreen passes the scan state, canRecordVideo as textState, videoContext
        // as enabledState and the exit lambda as loadingState.
        kind = 0
        this.host = host
        this.payload = payload
        this.loadingState = loadingState
        this.state = state
        this.textState = textState
        this.enabledState = enabledState
    }

    @Composable
    fun Content(scope: Any?) {
        when (kind) {
            0 -> {
                val scanState = state.value as ScanState
                val scanViewModel = payload as TellaNoViewModel
                // Keyed on the view model, so new callback objects are made only when the view
                // model changes.
                val onEvent = remember(scanViewModel) { ScanCallback(scanViewModel, 0) }
                val onStartScan = remember(scanViewModel) {
                    // Resolves to the constructor that takes the third slot first, so branch 0 of
                    // ScanActions reads canRecordVideo and videoContext as it expects.
                    ScanActions(textState, enabledState, scanViewModel, 0)
                }
                TellaNoContent(
                    null,
                    host as LifecycleOwner,
                    scanState,
                    onEvent,
                    onStartScan,
                    loadingState as () -> Unit
                )
            }
            1 -> with(scope as BoxWithConstraintsScope) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(e1.a_2.b)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = D0.h_2.c,
                    horizontalAlignment = e1.a_2.n,
                ) {
                    // The top space is a quarter of the available height, e.g. 200dp when
                    // maxHeight is 800dp. The 300dp bottom spacer leaves scroll room below the
                    // card.
                    Spacer(Modifier.height(maxHeight * 0.25f))
                    AudioPlayerCard(Modifier.align(e1.a_2.p), payload as AudioPlayerModel)
                    Spacer(Modifier.height(300.dp))
                }
                // The indicator is active only when textState is true and neither enabledState nor
                // loadingState is true; any of them holding a non-Boolean throws here.
                val isLoading = enabledState.value as Boolean
                val builtResource = (loadingState as MutableState<*>).value as Boolean
                val recordEnabled = host as WritingTaskData
                RecordingIndicator(
                    Modifier.align(e1.a_2.c).padding(top = 12.dp, end = 12.dp),
                    state,
                    recordEnabled.details,
                    textState.value as Boolean && !isLoading && !builtResource,
                )
            }
            else -> {
                val text = state as MutableState<String>
                val readAloudTranscript = text.value
                // Counts the pieces from splitting on single spaces: "read this aloud" gives 3 and
                // an empty string gives 0. "a  b" with two spaces gives 3, because the empty piece
                // between them counts.
                val wordCount = if (text.value.isEmpty()) 0 else text.value.split(" ").size
                // Non-numeric text falls back to 0, e.g. "12" gives 12 but "12s" gives 0.
                val time = (textState.value as String).toIntOrNull() ?: 0
                val tokenCount = (enabledState.value as String).toIntOrNull() ?: 0

                val transcriptText = (loadingState as MutableState<*>).value as String
                // Remembered per state object, so the text callback stays the same across
                // recompositions.
                val onTranscriptText = remember(text) { StateUpdater(text, 2) }
                val view = host as ComposeView
                val onRecordAnswerTapped = remember(view) { ViewCallbacks(view, 8) }
                // Has no key, so one instance is kept for the life of this composition.
                val onTextAction = remember { TextCallbacks(6) }

                (scope as ColumnScope).WritingSheetContent(
                    readAloudTranscript,
                    transcriptText,
                    onTranscriptText,
                    onRecordAnswerTapped,
                    onTextAction,
                    InputState.ENABLED,
                    expectedWordCount = wordCount,
                    timeRemaining = time,
                    duration = tokenCount,
                    feedbackText = payload as List<*>,
                )
            }
        }
    }
}
