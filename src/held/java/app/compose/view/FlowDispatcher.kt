/*
 * Routes each value emitted by a flow to one of many handlers, chosen by the integer branch fixed
 * at construction and applied to target. Each handler casts both value and target to the types
 * that branch expects, so a wrong pairing fails with ClassCastException on the first emission, not
 * at construction. Handlers update StateFlow values through compare-and-set retry loops, forward
 * values to other scopes, finish activities with results, drive UI widgets, or launch coroutines
 * on the target's own scope. Nothing is kept between calls apart from the two constructor values,
 * so each emission is handled on its own. Branches 0 to 27 are matched explicitly, and every other
 * number falls through to the final ItemEvent handler.
 */
package app.compose.view

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.window.layout.FoldingFeature
import autocomplete.AutocompleteViewModel
import bankaccount.BankAccountEffect
import bankaccount.FinishWithResult
import bankaccount.OpenConnectionsFlow
import bankresult.BankAccountResultExtra
import certificate.CertificateLoaded
import certificate.CertificateViewModel
import com.valviren.features.talvenex.R
import com.valviren.features.talvenex.lordevia.LordeViaFragment
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.uicore.R as StripeR
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import conditions.ConditionParser
import fields.PhoneNumberElement
import fields.TrailingIcon
import formevents.FieldEvent
import googlepay.GooglePayMethodResult
import googlepay.GooglePayResult
import io.ContactSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import launcher.InternalPaymentResult
import link.CheckoutPosition
import link.LinkCancelled
import link.LinkFinished
import link.LinkLaunched
import link.LinkPaymentMethodReady
import link.LinkReset
import link.LinkSelectionChanged
import link.LinkStarted
import link.LinkState
import link.LinkVerified
import link.OptionsViewModel
import link.SheetViewModel
import listenrepeat.IxdeVanContentState
import ixdevan.IxdeVanViewModel
import microphone.ContinueCheck
import microphone.DismissDialog
import microphone.MicrophoneCheckEvent
import microphone.OpenCameraCheck
import microphone.PauseSample
import microphone.PlaySample
import microphone.ShowError
import navutils.navigateSafely
import panes.FoldingObserver
import screen.ScreenStatus
import screen.ScreenViewModel
import selection.SavedSelection
import selection.WalletButtonProcessing
import selection.WalletButtonReady
import selection.WalletType
import sheetresults.ResultRelay
import sheetresults.SheetResult
import sheetstatus.SheetCancelled
import sheetstatus.SheetLaunched
import store.CachingStore
import store.FinalState
import tasks.AnswerSubmitted
import tasks.AudioFailed
import tasks.AudioRecorded
import tasks.ItemCompleted
import tasks.ItemEvent
import tasks.ItemTimedOut
import tasks.ProcessingChanged
import tasks.RecorderStateChanged
import tasks.RecordingEnabledChanged
import tasks.SkipItem
import tasks.StartRecording
import tasks.StopRecording
import textual.TextualContentState
import textual.TextualTaskViewModel
import timer.TimerViewModel
import tracking.TimeoutReason
import visual.VisualContentState
import visual.VisualTaskViewModel
import kotlin.time.Duration

/**
 * A single collector class whose behaviour depends entirely on branch. The caller must pass a
 * target of the type that branch casts to; the nullable type only matters for branch 15, which
 * tolerates a null element.
 */
class FlowDispatcher(
    val target: Any?,
    val branch: Int,
) : FlowCollector<Any?> {

    /**
     * Runs the selected handler in the collecting coroutine. Only branches that call a suspend
     * function (the block in 2, the scopes in 12 and 13, the events emit in 16) can suspend here.
     * Work launched with launch runs separately and does not delay the next emission.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // Any Number is accepted and narrowed to Float, so an Int 1 or a Double 0.5
                // becomes 1.0f or 0.5f before it is stored.
                val floatValue = (value as Number).toFloat()
                (target as ProgressHolder).progress.update(floatValue)
            }
            1 -> {
                val status = value as ScreenStatus
                val uiState = (target as ScreenViewModel).uiState
                // Retry loop with the same effect as MutableStateFlow.update. If another writer
                // changes uiState between the read and compareAndSet, the copy is rebuilt from the
                // newer value, so only status is replaced and the other fields are never lost.
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(current, current.copy(status = status))) break
                }
            }
            2 -> {
                // Null emissions are dropped, so the block is only ever called with a non-null
                // value.
                if (value != null) {
                    @Suppress("UNCHECKED_CAST")
                    val block = target as suspend (Any) -> Unit
                    block.invoke(value)
                }
            }
            3 -> {
                // Keeps the list of interactions that are currently active. Each start interaction
                // is appended, and its end interaction removes the start object it refers to. An
                // end whose start was never added changes nothing. Interaction types not listed
                // here are ignored.
                val interaction = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val interactions = target as SnapshotStateList<Interaction>
                if (interaction is HoverInteraction.Enter) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    // Removal goes by the Enter object carried in the Exit, not by the Exit
                    // itself, which is never in the list.
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Focus) {
                    interactions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    // A cancelled press ends the press just as a release does, so a press never
                    // stays in the list after either one.
                    interactions.remove(interaction.press)
                }
            }
            4 -> {
                // Handles only OpenConnectionsFlow and FinishWithResult. Any other
                // BankAccountEffect is ignored.
                val effect = value as BankAccountEffect
                val collectBankAccountActivity = target as CollectBankAccountActivity
                if (effect is OpenConnectionsFlow) {
                    // Starts the connections flow with the secret, key and account id carried by
                    // the effect. The activity stays open until a later FinishWithResult arrives.
                    collectBankAccountActivity.financialConnectionsPaymentsProxy.present(
                        effect.clientSecret,
                        effect.publishableKey,
                        effect.stripeAccountId,
                    )
                } else if (effect is FinishWithResult) {
                    // The result is wrapped in BankAccountResultExtra and stored under a fixed
                    // extra key. Whatever reads the result must use the same string.
                    val intent = Intent()
                    val result = BankAccountResultExtra(effect.result)
                    // -1 is Activity.RESULT_OK, so the caller receives a success result code even
                    // when the wrapped result itself reports a failure or a cancellation.
                    collectBankAccountActivity.setResult(
                        -1,
                        intent.putExtras(
                            bundleOf(
                                Pair(
                                    "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result",
                                    result,
                                ),
                            ),
                        ),
                    )
                    // finish is called after setResult so the result is attached before the
                    // activity closes.
                    collectBankAccountActivity.finish()
                }
            }
            5 -> {
                val result = value as SheetResult
                val relay = target as ResultRelay
                // Overwrites the stored value, so only the most recent SheetResult is kept.
                relay.latestResult.set(result)
            }
            6 -> {
                // Null results are skipped, so the activity finishes only once a real result
                // arrives.
                val paymentResult = value as InternalPaymentResult?
                if (paymentResult != null) {
                    (target as PaymentLauncherConfirmationActivity).finishWithResult(paymentResult)
                }
            }
            7 -> {
                // Maps Link states onto the options view model. Reset and Verified clear the saved
                // processing flag, and Started is deliberately ignored. A selection change or
                // Finished ends the Link step, while Cancelled and Launched are reported through
                // linkStatus.
                val state = value as LinkState
                val viewModel = target as OptionsViewModel
                val handle: SavedStateHandle = viewModel.savedStateHandle
                if (state == LinkReset) {
                    handle.set("processing", false)
                } else if (state is LinkPaymentMethodReady) {
                    throw NotImplementedError("An operation is not implemented: This can't happen. Will follow up to remodel the states better.")
                } else if (state is LinkVerified) {
                    handle.set("processing", false)
                } else if (state != LinkStarted) {
                    // A null selection still ends the Link step but leaves the previous selection
                    // untouched.
                    if (state is LinkSelectionChanged) {
                        val result = state.selection
                        if (result != null) {
                            viewModel.updateSelection(result)
                            viewModel.onLinkFinished()
                        } else {
                            viewModel.onLinkFinished()
                        }
                    } else {
                        val linkStatus = viewModel.linkStatus
                        if (state == LinkCancelled) {
                            linkStatus.setValue(SheetCancelled)
                        } else if (state == LinkLaunched) {
                            linkStatus.setValue(SheetLaunched)
                        } else if (state == LinkFinished) {
                            viewModel.onLinkFinished()
                        }
                    }
                }
            }
            8 -> {
                // Maps Link states onto the sheet view model. Each state also sets
                // checkoutPosition or the wallet button state, so the button reflects where
                // checkout was started from.
                val state = value as LinkState
                val viewModel = target as SheetViewModel
                if (state == LinkReset) {
                    viewModel.resetState(null)
                } else {
                    // Holds the selection flow itself rather than its value, so the
                    // selection.value reads below see the selection written by the updateSelection
                    // call just before them.
                    val selection = viewModel.selection
                    if (state is LinkPaymentMethodReady) {
                        // The ready payment method becomes a saved Link selection first.
                        // finishLink then reads that new selection with the top-wallet position.
                        viewModel.updateSelection(SavedSelection(state.paymentMethod, WalletType.Link))
                        viewModel.finishLink(selection.value, CheckoutPosition.SheetTopWallet)
                    } else if (state is LinkVerified) {
                        val result = state.result
                        // Verification runs in a coroutine on workContext in viewModelScope. The
                        // collector returns at once, and the work is cancelled if the view model
                        // scope is cleared.
                        viewModel.viewModelScope.launch(viewModel.workContext) {
                            viewModel.onLinkVerified(result)
                        }
                    } else {
                        val buttonState = viewModel.buttonState
                        // Start marks the flow as processing in two places: the saved processing
                        // flag, which survives process recreation, and the live button state.
                        if (state == LinkStarted) {
                            viewModel.checkoutPosition = CheckoutPosition.SheetTopWallet
                            viewModel.savedStateHandle.set("processing", true)
                            buttonState.setValue(WalletButtonProcessing)
                        } else if (state is LinkSelectionChanged) {
                            val result = state.selection
                            // With a null selection, finishLink still runs with whatever selection
                            // was already stored.
                            if (result != null) {
                                viewModel.updateSelection(result)
                                viewModel.finishLink(selection.value, CheckoutPosition.SheetBottomBuy)
                            } else {
                                viewModel.finishLink(selection.value, CheckoutPosition.SheetBottomBuy)
                            }
                        } else if (state == LinkCancelled) {
                            // Cancelling resets the position to the bottom buy button and makes
                            // the wallet button ready again.
                            viewModel.checkoutPosition = CheckoutPosition.SheetBottomBuy
                            buttonState.setValue(WalletButtonReady(null))
                        } else if (state == LinkLaunched) {
                            viewModel.checkoutPosition = CheckoutPosition.SheetBottomBuy
                            buttonState.setValue(WalletButtonProcessing)
                        } else if (state == LinkFinished) {
                            viewModel.finishLink(selection.value, CheckoutPosition.SheetBottomBuy)
                        }
                    }
                }
            }
            9 -> {
                val foldingFeature = value as FoldingFeature
                // Nothing happens while no listener is attached, so fold changes that arrive
                // before then are not applied.
                val listener = (target as FoldingObserver).listener
                if (listener != null) {
                    val slidingPaneLayout = listener.layout as SlidingPaneLayout
                    // The new fold is stored on the layout before the transition starts, so the
                    // next layout pass positions the panes around it.
                    slidingPaneLayout.mFoldingFeature = foldingFeature
                    // Animate the pane bounds to the new fold position.
                    val transition: Transition = ChangeBounds()
                    // The pane bounds animate over 300 milliseconds with the given curve.
                    transition.setDuration(300L)
                    transition.setInterpolator(PathInterpolatorCompat.create(0.2f, 0.0f, 0.0f, 1.0f))
                    // beginDelayedTransition must run before requestLayout so the transition
                    // records the current bounds before the layout changes them. Reversing the two
                    // would skip the animation.
                    TransitionManager.beginDelayedTransition(slidingPaneLayout, transition)
                    slidingPaneLayout.requestLayout()
                }
            }
            10 -> {
                // Only the query length matters. An empty string removes the trailing icon, and
                // any other length shows a clear icon. For example, "" sets null and "a" sets the
                // clear icon.
                val length = (value as String).length
                val viewModel = target as AutocompleteViewModel
                if (length == 0) {
                    val trailingIcon = viewModel.queryController.trailingIcon
                    while (true) {
                        val current = trailingIcon.value
                        if (trailingIcon.compareAndSet(current, null)) break
                    }
                } else {
                    val trailingIcon = viewModel.queryController.trailingIcon
                    while (true) {
                        val current = trailingIcon.value
                        // A new TrailingIcon is built on every retry. Its click handler clears the
                        // query, and that empty query then reaches this branch again and removes
                        // the icon.
                        val clearIcon = TrailingIcon(
                            idRes = StripeR.drawable.stripe_ic_clear,
                            onClick = { viewModel.clearQuery() },
                        )
                        if (trailingIcon.compareAndSet(current, clearIcon)) break
                    }
                }
            }
            11 -> {
                val listener = (target as ViewDataBindingKtx.StateFlowListener).listener
                // The listener holds the binding through a reference that can become empty. Once
                // the binding is gone, the listener unregisters itself so later emissions stop
                // arriving.
                val binding = listener.get()
                if (binding == null) {
                    listener.unregister()
                }
                if (binding != null) {
                    // The field change is passed with the listener's local field id and its
                    // target. The binding then re-evaluates whatever depends on that field.
                    binding.handleFieldChange(listener.mLocalFieldId, listener.target, 0)
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = target as LiveDataScope<Any?>
                // Forwards each value unchanged into the LiveData scope. This suspends until the
                // value has been set.
                scope.emit(value)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = target as ProducerScope<Any?>
                // Forwards each value into the producer's channel. send suspends while the buffer
                // is full and throws if the channel is already closed.
                scope.send(value)
            }
            14 -> {
                // The emission only acts as a trigger, and its Unit value carries no data.
                value as Unit
                val store = target as CachingStore
                // The store is re-read only while its in-memory cache has not reached a
                // FinalState. Once the cache is final, later triggers are ignored.
                if (store.inMemoryCache.currentState() !is FinalState) {
                    store.readDataAndUpdateCache(true)
                }
            }
            15 -> {
                val countryCode = value as String
                // A new country code is applied only when the local part of the number is blank,
                // so switching countries never overwrites digits the user has typed.
                val element = target as PhoneNumberElement?
                val controller = element?.controller
                val localNumber = if (controller != null) {
                    // Strips the current country prefix from the raw value. For example, with
                    // prefix "+1" a raw "+1" leaves "" and the dropdown is updated, while "+1555"
                    // leaves "555" and the dropdown is left alone.
                    controller.rawFieldValue.value.removePrefix(controller.formatterState.provider().prefix)
                } else {
                    null
                }
                // A null element gives a null local number, but the element check stops the update
                // in that case too.
                if (localNumber.isNullOrBlank() && element != null) {
                    val currentController = element.controller
                    if (currentController != null) {
                        val countryDropdownController = currentController.countryDropdownController
                        if (countryDropdownController != null) {
                            countryDropdownController.onRawValueChange(countryCode)
                        }
                    }
                }
            }
            16 -> {
                val data = value as CertificatePresentationData
                (target as CertificateViewModel).events.emit(CertificateLoaded(data))
            }
            17 -> {
                val booleanValue = value as Boolean
                (target as CardInputWidget).cardBrandView.isCbcEligible = booleanValue
            }
            18 -> {
                val booleanValue = value as Boolean
                (target as CardMultilineWidget).cardBrandView.isCbcEligible = booleanValue
            }
            19 -> {
                // Only true hides the progress bar. False leaves it as it is, so this branch never
                // shows the bar again.
                if (value as Boolean) {
                    val progressBar: View = (target as PaymentAuthWebViewActivity).viewBinding.progressBar
                    progressBar.visibility = View.GONE
                }
            }
            20 -> {
                // Null country values are skipped, and any other value is passed to the country
                // controller as raw input.
                val str = value as String?
                if (str != null) {
                    (target as ContactSection).phoneController.countryController.onRawValueChange(str)
                }
            }
            21 -> {
                // Handles microphone-check events on the fragment: errors, playing and pausing the
                // sample, navigation, and dismissing the dialog.
                val event = value as MicrophoneCheckEvent
                val fragment = target as LordeViaFragment
                if (event is ShowError) {
                    val message = event.message
                    val scope = fragment.lifecycleScope
                    // launchWhenStarted holds showError until the fragment is at least STARTED, so
                    // an error emitted while it is in the background is shown on return.
                    scope.launchWhenStarted {
                        fragment.showError(message)
                    }
                } else {
                    val mediaPlayer: MediaPlayer = fragment.mediaPlayer
                    if (event is PlaySample) {
                        try {
                            // A position of 0 marks a fresh start rather than a resume after
                            // pause. Only then is progress tracking restarted and the completion
                            // listener set.
                            if (mediaPlayer.currentPosition == 0) {
                                val progressJob = fragment.progressJob
                                if (progressJob != null) {
                                    // The previous tracking job is cancelled first, so only one
                                    // progress tracker runs per playback.
                                    progressJob.cancel()
                                }
                                fragment.progressJob = fragment.lifecycleScope.launch {
                                    fragment.trackPlaybackProgress()
                                }
                                mediaPlayer.setOnCompletionListener { fragment.onPlaybackCompleted() }
                            }
                            // start runs for both fresh starts and resumes. Any throwable from the
                            // player is logged rather than rethrown, so collection continues after
                            // a playback failure.
                            mediaPlayer.start()
                        } catch (throwable: Throwable) {
                            fragment.logger.error(null, throwable)
                        }
                    } else if (event is ContinueCheck) {
                        fragment.preflightViewModel.onLordeViaPassed()
                    } else if (event is PauseSample) {
                        // Pausing is skipped unless the player is actually playing. The isPlaying
                        // flag is cleared before pause is called.
                        if (mediaPlayer.isPlaying) {
                            fragment.isPlaying.setValue(false)
                            mediaPlayer.pause()
                        }
                    } else if (event is OpenCameraCheck) {
                        val navController = fragment.findNavController()
                        // Navigates from recordingScreen with the given action through
                        // navigateSafely rather than calling the nav controller directly.
                        navigateSafely(
                            navController,
                            R.id.recordingScreen,
                            ActionOnlyNavDirections(R.id.action_recordingScreen_to_calroLioFragment),
                        )
                    } else {
                        // Any event type not handled above throws and ends the collection.
                        // DismissDialog only hides the dialog.
                        if (event !is DismissDialog) {
                            throw NoWhenBranchMatchedException()
                        }
                        fragment.isDialogShown.setValue(false)
                    }
                }
            }
            22 -> {
                val duration = value as Duration
                val state = (target as TimerViewModel).state
                while (true) {
                    val current = state.value
                    // Same retry pattern as branch 1, replacing only remainingTime with the
                    // emitted Duration.
                    if (state.compareAndSet(current, current.copy(remainingTime = duration))) break
                }
            }
            23 -> {
                val event = value as ItemEvent
                val viewModel = target as TextualTaskViewModel
                // A timeout is reported with a reason chosen in order: a partial response first,
                // then time exceeded, then no response. For example, partialResponse true with
                // timeExceeded true gives ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE.
                if (event is ItemTimedOut) {
                    val reason = if (event.partialResponse) {
                        TimeoutReason.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                    } else if (event.timeExceeded) {
                        TimeoutReason.RESPONSE_TIME_EXCEEDED
                    } else {
                        TimeoutReason.ITEM_TIMEOUT_WITHOUT_RESPONSE
                    }
                    viewModel.onItemTimeout(true, event.response, reason)
                } else {
                    val uiState = viewModel.uiState
                    if (event is RecorderStateChanged) {
                        val recorderState = event.recorderState
                        while (true) {
                            val current = uiState.value
                            var next = current
                            // When uiState is not TextualContentState, next equals current, so
                            // compareAndSet writes the same value and the state is unchanged.
                            if (next is TextualContentState) {
                                next = next.copy(itemState = next.itemState.copy(recorderState = recorderState))
                            }
                            if (uiState.compareAndSet(current, next)) break
                        }
                    } else {
                        val savedStateHandle = viewModel.savedStateHandle
                        val itemState: StateFlow<*> = viewModel.itemState
                        if (event is ProcessingChanged) {
                            val isProcessing = event.isProcessing
                            while (true) {
                                val current = uiState.value
                                var next = current
                                if (next is TextualContentState) {
                                    next = next.copy(itemState = next.itemState.copy(isProcessing = isProcessing))
                                }
                                if (uiState.compareAndSet(current, next)) break
                            }
                            // The saved copy is built from viewModel.itemState rather than from
                            // uiState, with the same isProcessing value, so it can be restored
                            // after process recreation.
                            savedStateHandle.set(
                                "GT_TEXTUAL_STATE_SAVER_KEY",
                                viewModel.itemState.value.copy(isProcessing = isProcessing),
                            )
                        } else if (event is StartRecording) {
                            // The work runs on Dispatchers.Default in viewModelScope and the
                            // collector does not wait for it. Work launched by successive events
                            // can therefore overlap or finish out of order.
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.startRecording()
                            }
                        } else if (event is StopRecording) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.stopRecording()
                            }
                        } else if (event is AnswerSubmitted) {
                            val index = event.index
                            // The condition is parsed in the collector before the launch, so a
                            // parse failure surfaces in the collecting coroutine, not in the
                            // launched one.
                            val condition = ConditionParser.parse(event.conditionSource)
                            val answer = event.answer
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.submitAnswer(index, answer, condition)
                            }
                        } else if (event is AudioRecorded) {
                            val path = event.path
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.onAudioRecorded(path)
                            }
                        } else if (event is AudioFailed) {
                            val message = event.message
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.onAudioError(message)
                            }
                        } else if (event is RecordingEnabledChanged) {
                            val enabled = event.enabled
                            val recordingEnabled: MutableStateFlow<Boolean> = viewModel.recordingEnabled
                            // The live flag is updated first and then saved under its own key, so
                            // the flow and the saved state hold the same value.
                            recordingEnabled.setValue(enabled)
                            savedStateHandle.set("RECORDING_ENABLED_SAVER_KEY", enabled)
                        } else if (event is SkipItem) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.skipItem()
                            }
                        } else if (event is ItemCompleted) {
                            // Marks the item completed in the UI state and in the saved item
                            // state, using the same copy-and-retry pattern as ProcessingChanged.
                            while (true) {
                                val current = uiState.value
                                var next = current
                                if (next is TextualContentState) {
                                    next = next.copy(itemState = next.itemState.copy(isCompleted = true))
                                }
                                if (uiState.compareAndSet(current, next)) break
                            }
                            savedStateHandle.set(
                                "GT_TEXTUAL_STATE_SAVER_KEY",
                                viewModel.itemState.value.copy(isCompleted = true),
                            )
                        }
                    }
                }
            }
            24 -> {
                // Same handling as branch 23 for the visual task view model. Only the content
                // state type it checks and the saved-state key differ.
                val event = value as ItemEvent
                val viewModel = target as VisualTaskViewModel
                if (event is ItemTimedOut) {
                    val reason = if (event.partialResponse) {
                        TimeoutReason.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                    } else if (event.timeExceeded) {
                        TimeoutReason.RESPONSE_TIME_EXCEEDED
                    } else {
                        TimeoutReason.ITEM_TIMEOUT_WITHOUT_RESPONSE
                    }
                    viewModel.onItemTimeout(true, event.response, reason)
                } else {
                    val uiState = viewModel.uiState
                    if (event is RecorderStateChanged) {
                        val recorderState = event.recorderState
                        while (true) {
                            val current = uiState.value
                            var next = current
                            // UI states other than VisualContentState pass through unchanged.
                            if (next is VisualContentState) {
                                next = next.copy(itemState = next.itemState.copy(recorderState = recorderState))
                            }
                            if (uiState.compareAndSet(current, next)) break
                        }
                    } else {
                        val savedStateHandle = viewModel.savedStateHandle
                        if (event is ProcessingChanged) {
                            val isProcessing = event.isProcessing
                            while (true) {
                                val current = uiState.value
                                var next = current
                                if (next is VisualContentState) {
                                    next = next.copy(itemState = next.itemState.copy(isProcessing = isProcessing))
                                }
                                if (uiState.compareAndSet(current, next)) break
                            }
                            // The saved copy comes from viewModel.itemState, stored under the
                            // visual task key.
                            savedStateHandle.set(
                                "GT_VISUAL_STATE_SAVER_KEY",
                                viewModel.itemState.value.copy(isProcessing = isProcessing),
                            )
                        } else if (event is StartRecording) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.startRecording()
                            }
                        } else if (event is StopRecording) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.stopRecording()
                            }
                        } else if (event is AnswerSubmitted) {
                            val index = event.index
                            // As in the textual branch, the condition is parsed in the collector
                            // before the work is launched.
                            val condition = ConditionParser.parse(event.conditionSource)
                            val answer = event.answer
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.submitAnswer(index, answer, condition)
                            }
                        } else if (event is AudioRecorded) {
                            val path = event.path
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.onAudioRecorded(path)
                            }
                        } else if (event is AudioFailed) {
                            val message = event.message
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.onAudioError(message)
                            }
                        } else if (event is RecordingEnabledChanged) {
                            val enabled = event.enabled
                            val recordingEnabled: MutableStateFlow<Boolean> = viewModel.recordingEnabled
                            recordingEnabled.setValue(enabled)
                            savedStateHandle.set("RECORDING_ENABLED_SAVER_KEY", enabled)
                        } else if (event is SkipItem) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.skipItem()
                            }
                        } else if (event is ItemCompleted) {
                            // Completion sets isCompleted in both the UI state and the saved item
                            // state.
                            while (true) {
                                val current = uiState.value
                                var next = current
                                if (next is VisualContentState) {
                                    next = next.copy(itemState = next.itemState.copy(isCompleted = true))
                                }
                                if (uiState.compareAndSet(current, next)) break
                            }
                            savedStateHandle.set(
                                "GT_VISUAL_STATE_SAVER_KEY",
                                viewModel.itemState.value.copy(isCompleted = true),
                            )
                        }
                    }
                }
            }
            25 -> {
                // Null results are ignored, and the first non-null result finishes the activity.
                val result = value as GooglePayResult?
                if (result != null) {
                    (target as GooglePayLauncherActivity).finishWithResult(result)
                }
            }
            26 -> {
                // Same handling as branch 25 for the payment-method launcher activity.
                val result = value as GooglePayMethodResult?
                if (result != null) {
                    (target as GooglePayPaymentMethodLauncherActivity).finishWithResult(result)
                }
            }
            27 -> {
                val event = value as FieldEvent
                @Suppress("UNCHECKED_CAST")
                val onEvent = target as (FieldEvent) -> Unit
                // Passes every FieldEvent, unchanged, to the callback held in target.
                onEvent.invoke(event)
            }
            else -> {
                // Fallback for every branch number not matched above. It mirrors the task branches
                // for IxdeVanViewModel but has no ItemCompleted case, so that event and any other
                // unlisted event do nothing here.
                val event = value as ItemEvent
                val viewModel = target as IxdeVanViewModel
                if (event is ItemTimedOut) {
                    val reason = if (event.partialResponse) {
                        TimeoutReason.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                    } else if (event.timeExceeded) {
                        TimeoutReason.RESPONSE_TIME_EXCEEDED
                    } else {
                        TimeoutReason.ITEM_TIMEOUT_WITHOUT_RESPONSE
                    }
                    viewModel.onItemTimeout(true, event.response, reason)
                } else {
                    val uiState = viewModel.uiState
                    if (event is RecorderStateChanged) {
                        val recorderState = event.recorderState
                        while (true) {
                            val current = uiState.value
                            var next = current
                            // UI states other than IxdeVanContentState are left as they are.
                            if (next is IxdeVanContentState) {
                                next = next.copy(itemState = next.itemState.copy(recorderState = recorderState))
                            }
                            if (uiState.compareAndSet(current, next)) break
                        }
                    } else {
                        val savedStateHandle = viewModel.savedStateHandle
                        if (event is ProcessingChanged) {
                            val isProcessing = event.isProcessing
                            while (true) {
                                val current = uiState.value
                                var next = current
                                if (next is IxdeVanContentState) {
                                    next = next.copy(itemState = next.itemState.copy(isProcessing = isProcessing))
                                }
                                if (uiState.compareAndSet(current, next)) break
                            }
                            // The processing flag is saved under this branch's own key, built from
                            // viewModel.itemState.
                            savedStateHandle.set(
                                "LISTEN_AND_REPEAT_STATE_SAVER_KEY",
                                viewModel.itemState.value.copy(isProcessing = isProcessing),
                            )
                        } else if (event is StartRecording) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.startRecording()
                            }
                        } else if (event is StopRecording) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.stopRecording()
                            }
                        } else if (event is AnswerSubmitted) {
                            val index = event.index
                            // The condition is parsed before the launch, so parse errors reach the
                            // collector.
                            val condition = ConditionParser.parse(event.conditionSource)
                            val answer = event.answer
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.submitAnswer(index, answer, condition)
                            }
                        } else if (event is AudioRecorded) {
                            val path = event.path
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.onAudioRecorded(path)
                            }
                        } else if (event is AudioFailed) {
                            val message = event.message
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.onAudioError(message)
                            }
                        } else if (event is RecordingEnabledChanged) {
                            val enabled = event.enabled
                            val recordingEnabled: MutableStateFlow<Boolean> = viewModel.recordingEnabled
                            recordingEnabled.setValue(enabled)
                            // The recording flag is saved under the same key name used in the two
                            // other task branches.
                            savedStateHandle.set("RECORDING_ENABLED_SAVER_KEY", enabled)
                        } else if (event is SkipItem) {
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.skipItem()
                            }
                        }
                    }
                }
            }
        }
    }
}
