/*
 * Routes one Function1 call to one of many handlers, selected by the dispatchId fixed at
 * construction, while receiver comes from the FunctionReferenceImpl base. Each branch casts
 * receiver and p1 to the types its id expects and then forwards the argument: to view models,
 * event streams and subjects, a key-input handler, a text buffer, or an OkHttp client builder.
 * Most branches return Unit, but some return a value built from p1: a client, a
 * SubscriptionSource, a transformed string, or a Boolean telling whether a key event was consumed.
 * Beyond dispatchId and receiver the class keeps no state of its own, so any state that carries
 * across calls lives in the receivers.
 */
package app.upload

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import answers.AnswerStore
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.workflow.IxsafenWorkflow
import com.ixsafen.workflow.internal.ui.WorkflowFragment
import compare.Comparisons
import dashboard.AllReportsDashboardViewModel
import parcel.EventWrapper
import app.ui.form.BooleanState
import app.ui.form.FormViewModel
import app.ui.form.StringChange
import app.ui.form.TextBuffer
import app.ui.form.TextSink
import gapfill.GapFillParagraphTemplateViewModel
import app.gapfill.GapFillViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import keycommands.KeyCommandBlock
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import camera.support.ListUtils
import network.HttpTimeouts
import app.zaltara.UpfrontOffersViewModel
import okhttp3.Dispatcher
import ui.languagetest.selectable.SelectableOptionViewModel
import ui.languagetest.selectable.SelectableOptionsViewModel
import app.feature.list.PaymentOptionViewModel
import app.feature.list.PaymentProviderPickerViewModel
import app.face.result.AnalysisInput
import app.face.result.ProctorMessage
import engine.SytarelEngine
import reactioninput.BackPressInput
import reactioninput.ReactionErrorInput
import reactioninput.ReactionInput
import reactioninput.ReactionKind
import reactioninput.ReactionTargetInput
import reactionresult.ReactionBackResult
import reactionresult.ReactionFailure
import reactionresult.ReactionResult
import reactionresult.ReactionSuccess
import reactions.ReactionBackEvent
import reactions.ReactionScreen
import reactions.ReactionSelected
import reactions.ReactionState
import reactions.ReactionViewModel
import app.events2.DashboardEvent
import requests.RequestEvent
import scope.ScopeHolder
import selection.SelectionEditor
import subscription.SubscriptionRepository
import subscription.SubscriptionSource
import subscriptionevents.SubscriptionEvent
import subscriptions.SubscriptionHandler
import subscriptions.SubscriptionRequest
import support.Helpers
import support.KeyEventWrapper
import textedit.KeyTextResult
import textedit.TextValue
import textinput.KeyInputHandler
import textrange.FieldEquality
import textutil.Strings
import transform.TextTransformer
import app.workflow.screens.WorkflowViewModel
import app.capture.flow.FlowAction
import app.capture.flow.FlowExitAction
import app.capture.flow.FlowStartAction
import app.capture.flow.OpenDocumentCapture
import app.capture.flow.ScanStep
import app.capture.flow.ScanStepEvent
import workflowerror.CameraFailure
import workflowerror.CaptureErrorEvent
import workflowerror.InvalidCertificateEvent
import workflowerror.WorkflowFailure
import workflowstate.DocumentCaptureRequest
import workflowstate.ExitEvent
import workflowstate.ExitReason
import workflowstate.ScanOutcome
import workflowstate.ToolbarState
import workflowstate.UiEvent
import workflowstate.WorkflowEmptyState
import workflowstate.WorkflowErrorState

// Bound function reference whose behaviour is selected by dispatchId.
class DispatchFunction(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?, name: String?, signature: String?, flags: Int,
        @JvmField val dispatchId: Int
) :  FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

        /**
         * Each branch casts receiver and p1 to the types that dispatchId implies, so a mismatched
         * id and receiver fails with ClassCastException rather than being ignored.
         */
        override fun invoke(p1: Any?): Any? {
            // The value of this when is the function's result, so each branch's last expression is
            // what the caller receives; branches that end in a handler call rather than Unit
            // return whatever that call returns.
            return when (dispatchId) {
                27 -> {
                    // Case 27 passes both the screen and the result to a ReactionScreen function
                    // instead of calling a method on the receiver.
                    ReactionScreen.renderResult(receiver as ReactionScreen, p1 as ReactionResult)
                    Unit
                }
                26 -> {
                    // Case 26 turns one ReactionInput into exactly one event on vm.events,
                    // choosing a selected reaction first, then a real back press, then a general
                    // result.
                    val vm = receiver as ReactionViewModel
                    val input = p1 as ReactionInput
                    val reaction = (input as? ReactionTargetInput)?.reaction
                    // Only a BackPressInput of kind BackPressed counts as a back request; other
                    // back kinds reach the result branch below.
                    val isBack = input is BackPressInput && input.backPressType == ReactionKind.BackPressed
                    // Both values are read once up front, so every branch below emits to the same
                    // events flow and completes the same feedback callback.
                    val evaluateCompleteCallback = vm.feedback
                    val backRequestFlow = vm.events

                    when {
                        // A selected reaction takes precedence over back handling and completes
                        // the feedback callback; a back request does not complete it.
                        reaction != null -> {
                            backRequestFlow.tryEmit(ReactionSelected(reaction))
                            evaluateCompleteCallback.onComplete()
                        }
                        isBack -> {
                            backRequestFlow.tryEmit(ReactionBackEvent)
                        }
                        else -> {
                            // The input is classified a second time here. For example, a
                            // ReactionTargetInput whose reaction is null becomes ReactionSuccess,
                            // a BackPressInput of another kind becomes ReactionBackResult, and a
                            // ReactionErrorInput carries its error into ReactionFailure.
                            val result: ReactionResult = when (input) {
                                is ReactionTargetInput -> ReactionSuccess
                                is BackPressInput -> ReactionBackResult
                                is ReactionErrorInput -> ReactionFailure(input.error)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            backRequestFlow.tryEmit(ReactionState(result))
                            evaluateCompleteCallback.onComplete()
                        }
                    }
                    Unit
                }
                25 -> {
                    // Case 25 keeps the options single-select: it clears the old selection,
                    // toggles the clicked option, saves its id and reports the click.
                    val vm = receiver as SelectableOptionsViewModel
                    val clickedOption = p1 as SelectableOptionViewModel
                    // Clicking the option that is already selected does nothing, so it is never
                    // toggled off this way.
                    if (vm.selectedId != clickedOption.id) {
                        val options = vm.options.value as List<SelectableOptionViewModel>?
                        if (options != null) {
                            // The previously selected option is found by id in the current list.
                            // If the list is null or no id matches, nothing is cleared and only
                            // the clicked option changes.
                            options.firstOrNull {
                                it.id == vm.selectedId
                            }
                                ?.isSelected?.l(false)
                        }
                        // Example: with "a" selected, clicking "b" sets a.isSelected to false,
                        // sets selectedId to "b", flips b.isSelected from false to true, saves "b"
                        // and then calls onOptionSelected with b.
                        vm.selectedId = clickedOption.id
                        val isSelected = clickedOption.isSelected
                        // The toggle negates the current value; a null value stays null.
                        isSelected.l((isSelected.value as Boolean?)?.let { !it })
                        vm.savedState.store(clickedOption.id, "CURRENT_SELECTED_OPTION_ID")
                        vm.onOptionSelected.invoke(clickedOption)
                    }
                    Unit
                }
                // Case 24 builds a new SubscriptionSource from the repository and the request on
                // every call and returns it.
                24 -> SubscriptionSource(receiver as SubscriptionRepository, p1 as SubscriptionRequest)
                // Case 23 returns whatever the repository's handle call gives back for the event.
                23 -> (receiver as SubscriptionRepository).handle(p1 as RequestEvent)
                22 -> {
                    val input = p1 as SelectableOptionViewModel
                    val vm = receiver as GapFillParagraphTemplateViewModel
                    // The chosen fill text is saved only while gapFill holds a view model, but
                    // test progression is allowed in either case.
                    val bookmarkViewModel = vm.gapFill.value as GapFillViewModel?
                    bookmarkViewModel?.savedState?.store(input.fillText, "SAVED_GAP_FILL_INPUT")
                    vm.progressionState.store(true, "ALLOW_TEST_PROGRESSION")
                    Unit
                }
                21 -> {
                    val input = p1 as String
                    // Case 21 ignores receiver and returns the transformed string as the result.
                    TextTransformer.transform(input)
                }
                20 -> {
                    val changeBackward = p1 as StringChange
                    (receiver as FormViewModel).onChange(changeBackward)
                    Unit
                }
                19 -> {
                    val input = p1 as String
                    // Cases 19 and 18 behave the same way: each passes the string unchanged to the
                    // receiver's accept.
                    val textSink = receiver as TextSink
                    textSink.accept(input)
                    Unit
                }
                18 -> {
                    val input = p1 as String
                    val textSink = receiver as TextSink
                    textSink.accept(input)
                    Unit
                }
                17 -> {
                    val input = p1 as String
                    val textBuffer = receiver as TextBuffer
                    // Input is appended before the length check. Example: with expectedLength 4
                    // and buffer "ab", input "cd" makes "abcd", which is submitted and cleared;
                    // input "cde" would make length 5 and stay buffered.
                    textBuffer.buffer = Strings.concat(textBuffer.buffer, input)
                    // The buffer is submitted only when its length equals expectedLength exactly,
                    // then cleared; input that overshoots never matches and keeps growing.
                    if (textBuffer.buffer.length == textBuffer.expectedLength) {
                        textBuffer.submit(0, textBuffer.buffer)
                        textBuffer.buffer = ""
                    }
                    Unit
                }
                16 -> {
                    val input = p1 as Boolean
                    // Case 16 writes the Boolean into the receiver's state after the initialised
                    // flag has been set.
                    val booleanState = receiver as BooleanState
                    // Marks the state as initialised on its first write, before the value is set.
                    if (!booleanState.initialized) {
                        booleanState.initialized = true
                    }
                    booleanState.state.value = input
                    Unit
                }
                15 -> {
                    // Case 15 uses p1 only for the cast; the stored flag is the same for every
                    // option.
                    p1 as SelectableOptionViewModel
                    val dataStore = receiver as AnswerStore
                    dataStore.savedState.store(
                        true,
                        "ALLOW_TEST_PROGRESSION_BOTTOM_SHEET"
                    )
                    Unit
                }
                // Case 14 is PaymentMethodSelection's (moved out).
                14 -> {
                    // Case 14 creates a new PaymentMethodSelection for the picker on each call and
                    // applies it to the chosen option.
                    app.feature.list.PaymentMethodSelection(receiver as PaymentProviderPickerViewModel).invoke(p1 as PaymentOptionViewModel)
                    Unit
                }
                13 -> {
                    val analysisInput = p1 as AnalysisInput
                    val sytarelEngine = receiver as SytarelEngine
                    (sytarelEngine.scopeProvider as ScopeHolder).scope().launch(Dispatchers.Default) {
                        sytarelEngine.analyze(analysisInput)
                    }
                    Unit
                }
                12 -> {
                    val protorMessage = p1 as ProctorMessage
                    val sytarelEngine = receiver as SytarelEngine
                    (sytarelEngine.scopeProvider as ScopeHolder).scope().launch(Dispatchers.Default) {
                        // Case 12 works like case 13 but collects a reaction for the proctor
                        // message.
                        sytarelEngine.collectReaction(protorMessage)
                    } ?: throw IllegalStateException(
                        "Attempted to collect reaction $protorMessage before initialising the scope!"
                    )
                    Unit
                }
                11 -> {
                    val candidateInput = p1 as KeyEventWrapper
                    // Case 11 turns an Android key event into either inserted text or a mapped
                    // editing command, and returns whether the event was consumed.
                    val pendingKeyEvent = candidateInput.nativeKeyEvent
                    val handler = receiver as KeyInputHandler
                    // Only ACTION_DOWN events with a printable character produce text; control
                    // characters go to the key-mapping branch.
                    val keyEventText =
                        if (pendingKeyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(
                                pendingKeyEvent.unicodeChar
                            )
                        ) {
                            val deadKeyState = handler.deadKeyState
                            val unicodeChar = pendingKeyEvent.unicodeChar
                            // A combining accent is remembered and merged into the next typed character
                            val codePoint: Int? =
                                if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                                    // A key with the COMBINING_ACCENT bit set produces no text:
                                    // its masked accent is stored and codePoint stays null. For
                                    // example, an accent key followed by "e" inserts the single
                                    // combined character given by getDeadChar.
                                    deadKeyState.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                                    null
                                } else {
                                    // The pending accent is cleared before use so it applies to at
                                    // most one following character.
                                    val deadChar = deadKeyState.pendingDeadChar
                                    if (deadChar != null) {
                                        deadKeyState.pendingDeadChar = null
                                        // getDeadChar returns 0 when the accent cannot combine
                                        // with this character, and then the plain character is
                                        // typed and the accent is dropped.
                                        KeyCharacterMap.getDeadChar(deadChar, unicodeChar).takeIf { it != 0 }
                                            ?: unicodeChar
                                    } else unicodeChar
                                }
                            // appendCodePoint also writes characters outside the Basic
                            // Multilingual Plane correctly, as a surrogate pair in the resulting
                            // string.
                            codePoint?.let { KeyTextResult(StringBuilder().appendCodePoint(it).toString(), 1) }
                        }
                        else null
                    // inputField and hadFocus are the handler's selectionState and editable flag
                    // and are used by both branches below.
                    val inputField = handler.selectionState
                    val hadFocus = handler.editable
                    var consumed = false
                    when {
                        keyEventText != null -> {
                            // Text is inserted only while the field is editable; otherwise the
                            // event is reported as not consumed.
                            if (hadFocus) {
                                handler.applyCommands(ListUtils.single(keyEventText))
                                // After text is inserted, cachedX on the selection state is reset
                                // to null.
                                inputField.cachedX = null
                                consumed = true
                            }
                        }
                        // A key event that gives no text is looked up in the key mapping only when
                        // Helpers.keyEventType returns 2; any other event leaves consumed false.
                        Comparisons.sameValue(Helpers.keyEventType(pendingKeyEvent), 2) -> {
                            val field = handler.keyMapping.map(pendingKeyEvent)
                            // Commands that edit text need an editable field, while
                            // navigation-only commands run either way.
                            if (field != null && (!field.editsText || hadFocus)) {
                                // The command block gets this flag and may clear it, and its final
                                // value becomes the function's result.
                                val didUpdateValue = Ref.BooleanRef().apply { element = true }
                                val commandBlock = KeyCommandBlock(field, handler, didUpdateValue, 12)
                                val layoutResult = handler.textState.layoutResult()
                                val value = handler.value
                                // The editor starts from the current value, offset mapper, layout
                                // and selection state. The command edits the editor, and the
                                // result is then compared with the original value.
                                val editor = SelectionEditor(value, handler.offsetMapper, layoutResult, inputField)
                                val editedText = editor.text
                                commandBlock.invoke(editor)
                                // onValueChange fires only when the selection or the text actually
                                // changed, so a no-op command sends no update.
                                if (!FieldEquality.areEqual(editor.selection, value.selection) || editedText != value.text) {
                                    handler.onValueChange.invoke(TextValue.copyOf(value, editedText, editor.selection, 4))
                                }
                                // forceSnapshot is set after every mapped command that runs, even
                                // one that changes nothing, and only when an undo history exists.
                                handler.undoHistory?.forceSnapshot = true
                                // The result is whatever the command block leaves in
                                // didUpdateValue, which starts as true.
                                consumed = didUpdateValue.element
                            }

                        }
                    }
                    // Returns false when the field is not editable for text, when there is no
                    // mapping, or when an editing command meets a field that cannot be edited.
                    consumed
                }
                10 -> {
                    val optionId = p1 as String
                    val upfrontOffersViewModel = receiver as UpfrontOffersViewModel
                    // Case 10 runs selectOffer in viewModelScope, so the call is cancelled if the
                    // view model is cleared, and this function returns before selection is
                    // complete.
                    upfrontOffersViewModel.viewModelScope.launch {
                        upfrontOffersViewModel.selectOffer(optionId)
                    }
                    Unit
                }
                9 -> {
                    // Case 9 is an error handler for the orchestration stream; wvm.errorMapper
                    // decides which error ends up in the WorkflowErrorState.
                    val flowException = p1 as Throwable
                    val wvm = receiver as WorkflowViewModel
                    // Failures are logged and then mapped into an error state, so the stream sees
                    // an event instead of the exception.
                    Timber.Forest.e(flowException, "Failed to listen for orchestrationState")
                    wvm.workflowEvents.onNext(
                        WorkflowErrorState(
                            wvm.errorMapper.map(
                                flowException
                            )
                        )
                    )
                }
                8 -> {
                    // Case 8 sends EMPTY to the state stream from workflowState(), while COMPLETE
                    // and CANCELLED are sent to workflowEvents as ScanOutcome values.
                    val flowAction = p1 as ScanStepEvent
                    val workflowViewModel = receiver as WorkflowViewModel

                    fun emptyEvent() {
                        workflowViewModel.workflowState().onNext(WorkflowEmptyState)
                    }

                    fun completedEvent() {
                        workflowViewModel.workflowEvents.onNext(ScanOutcome.COMPLETED)
                    }

                    fun cancelledEvent() {
                        workflowViewModel.workflowEvents.onNext(ScanOutcome.CANCELLED)
                    }

                    when (flowAction) {
                        ScanStep.EMPTY -> emptyEvent()
                        ScanStep.COMPLETE -> completedEvent()
                        ScanStep.CANCELLED -> cancelledEvent()
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                7 -> {
                    val flowAction = p1 as WorkflowFailure
                    val wvm = receiver as WorkflowViewModel
                    // Each failure kind becomes its own workflow exception in a
                    // WorkflowErrorState; a camera failure whose error has no message gets an
                    // empty string.
                    when (flowAction) {
                        is InvalidCertificateEvent -> wvm.workflowEvents.onNext(
                            WorkflowErrorState(
                                IxsafenWorkflow.WorkflowException.WorkflowInvalidSSLCertificateException(
                                    flowAction.message
                                )
                            )
                        )
                        // Any capture error is reported as an expired token.
                        CaptureErrorEvent -> wvm.workflowEvents.onNext(
                            WorkflowErrorState(
                                IxsafenWorkflow.WorkflowException.WorkflowTokenExpiredException(
                                    "token expired"
                                )
                            )
                        )
                        is CameraFailure -> wvm.workflowEvents.onNext(
                            WorkflowErrorState(
                                IxsafenWorkflow.WorkflowException.WorkflowUnknownCameraException(
                                    flowAction.error.message ?: ""
                                )
                            )
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                6 -> {
                    // Case 6 sends a start action to the state stream and sends document-capture
                    // and exit actions to the event stream.
                    val flowAction = p1 as FlowAction
                    val workViewModel = receiver as WorkflowViewModel
                    when (flowAction) {
                        FlowStartAction -> workViewModel.workflowState().onNext(WorkflowEmptyState)
                        is OpenDocumentCapture -> {
                            // All five capture fields are copied from the action into the request
                            // unchanged.
                            workViewModel.workflowEvents.onNext(
                                DocumentCaptureRequest(flowAction.documentFormat, flowAction.documentType, flowAction.nfcArguments, flowAction.countryCode, flowAction.docSide)
                            )
                        }
                        is FlowExitAction -> {
                            // Any exit action is reported as leaving the NFC-required flow.
                            workViewModel.workflowEvents.onNext(ExitEvent(ExitReason.EXIT_NFC_REQUIRED_FLOW))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                5 -> {
                    // Case 5 pushes the toolbar state into the BehaviorSubject, which keeps it as
                    // the latest value for later subscribers.
                    val toolbarState = p1 as ToolbarState
                    (receiver as BehaviorSubject<ToolbarState>).onNext(toolbarState)
                }
                4 -> {
                    // Case 4 lets the fragment apply the toolbar state directly.
                    val toolbarState = p1 as ToolbarState
                    (receiver as WorkflowFragment).handleToolbarState(toolbarState)
                    Unit
                }
                3 -> {
                    // Case 3 forwards the UI event to the workflow view model.
                    val vmValue = p1 as UiEvent
                    (receiver as WorkflowViewModel).handleUiEvent(vmValue)
                    Unit
                }
                2 -> {
                    // Cases 2 and 1 behave the same way: each posts the dashboard event to the
                    // view model's events holder through Helpers.postEvent.
                    val vmValue: DashboardEvent = p1 as DashboardEvent
                    Helpers.postEvent((receiver as AllReportsDashboardViewModel).events, vmValue)
                    Unit
                }
                1 -> {
                    val vmValue: DashboardEvent = p1 as DashboardEvent
                    Helpers.postEvent((receiver as AllReportsDashboardViewModel).events, vmValue)
                    Unit
                }
                0 -> {
                    // Case 0 builds and returns a new OkHttpClient. timeoutValues may be null, and
                    // then only the fixed settings below are applied.
                    val timeoutValues =
                        p1 as HttpTimeouts?
                    val httpClientHolder = receiver as HttpClientHolder
                    // Falls back to the shared default client when the config has none; newBuilder
                    // copies its settings and the source client is left unchanged.
                    val clientBuilder =
                        (httpClientHolder.config.okHttpClient
                            ?: HttpClientHolder.defaultClient.value).newBuilder()
                    // A fresh Dispatcher keeps this client's call queue and limits apart from the
                    // client it was copied from.
                    clientBuilder.dispatcher(Dispatcher())
                    // Redirects are never followed here, both plain and across TLS, so callers see
                    // the 3xx response itself.
                    clientBuilder.followRedirects(false)
                    clientBuilder.followSslRedirects(false)
                    // Retry on connection failure is turned on whatever the source client's
                    // setting was.
                    clientBuilder.retryOnConnectionFailure(true)
                    // Null timeouts, or a null timeout field, leave the builder's inherited values
                    // in place; Long.MAX_VALUE is turned into 0, which OkHttp reads as no timeout.
                    timeoutValues?.connectTimeout?.let { positiveTimeout ->
                        clientBuilder.connectTimeout(
                            positiveTimeout.toLong().let {
                                // Example: a connectTimeout of 15000 gives a 15000 ms connect
                                // timeout, and a missing connectTimeout keeps the source client's
                                // value.
                                if (it == Long.MAX_VALUE) { // Explicit unbounded representation
                                    0L
                                } else it
                            }, TimeUnit.MILLISECONDS
                        )
                    }
                    // The read timeout also sets the write timeout, so both always match and there
                    // is no separate write setting.
                    timeoutValues?.readTimeout?.let { timout ->
                        clientBuilder.readTimeout(
                            timout.toLong().let {
                                if (it == Long.MAX_VALUE) { // Explicit unbounded representation
                                    0L
                                } else it
                            }, TimeUnit.MILLISECONDS
                        )
                        // The write timeout is given the same converted value as the read timeout;
                        // for example, a readTimeout of 30000 sets both to 30000 ms.
                        clientBuilder.writeTimeout(
                            timout.toLong().let {
                                if (it == Long.MAX_VALUE) { // Explicit unbounded representation
                                    0L
                                } else it
                            }, TimeUnit.MILLISECONDS
                        )
                    }
                    // Each call yields a separate client with its own Dispatcher, so the caller
                    // owns it, and clients from different calls share no call queue.
                    clientBuilder.build()
                }
                else -> {
                    // Every id not listed above is treated as a subscription event.
                    val vmEvent = p1 as SubscriptionEvent
                    // The else branch returns whatever the handler's onEvent call returns.
                    val handler = receiver as SubscriptionHandler
                    handler.onEvent(vmEvent)
                }
            }
        }
    }
