/*
 * Turns preflight reaction events into screen state. Error-state changes map to
 * ViolationActiveState and resumes map to ViolationIdleState. The merged stream is logged, mapped
 * onto a copy of the current DradaNexUIState and emitted into uiState, collected in
 * viewModelScope. The events flow is separate: the emitters feed it, and this pipeline never
 * writes to it.
 */
package app.dradanex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assessment.DradaNexStrings
import app.feature.preflight.PreflightResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DradaNexViewModel(
    preflightResolver: PreflightResolver
) : ViewModel() {
    companion object {
        /**
         * The tag joins a prefix, the runtime class simple name and the hash code, so logs from
         * separate instances can be told apart.
         */
        private fun DradaNexViewModel.tag() =
            "\uD83D\uDCF8|\uD83E\uDD16|${this::class.java.simpleName}${this.hashCode()}"
    }

    /**
     * There is no replay, so only current collectors get events. emit suspends once ten values
     * wait for a slow collector, and with no collectors values are dropped.
     */
    val events = MutableSharedFlow<ViolationState>(extraBufferCapacity = 10)

    val uiState =
        MutableStateFlow(
            DradaNexUIState(
                body = DradaNexStrings.empty_string,
                isContinueTestEnabled = false
            )
        )

    val uiStateLiveData = uiState.asLiveData()

    init {
        val controller = preflightResolver.resultHolder

        val errorsFlow = controller.observeReactions()
            .filterIsInstance<ReactionEvent.ErrorStateChanged>()
            .map<_, ViolationState> { event: ReactionEvent.ErrorStateChanged -> ViolationActiveState.INSTANCE }

        // This is a second, independent subscription to observeReactions; merge interleaves both
        // filtered streams.
        val resumeFlow = controller.observeReactions()
            .filterIsInstance<ReactionEvent.ErrorResumed>()
            .map<_, ViolationState> { event: ReactionEvent.ErrorResumed -> ViolationIdleState.INSTANCE }

        merge(
            errorsFlow,
            resumeFlow
        )
            .onStart {
            Logger.i({
                tag()
            }, { "Started receiving events" })
        }
            .onEach {
            Logger.i({ tag() }, { "Received event: $it" })
        }
            .catch {
            Logger.e(
                {
                    tag()
                },
                { "Error occurred while processing events: ${it}" },
                throwable = it,
                enableCrashReporting = true
            )
        }
            .onCompletion {
            // catch upstream absorbs errors, so a non-null cause means cancellation or an
            // exception thrown downstream.
            if (it == null) {
                Logger.i({ tag() }, { "Completed receiving events." })
            } else {
                Logger.e(
                    {
                        tag()
                    },
                    { "Completed with error due to: ${it.message}" },
                    it,
                    true
                )
            }
        }
            .combineWithUIState()
            .filterNotNull()
            .flowOn(Dispatchers.Default)
            .onEach {
                uiState.emit(it)
            }
            .launchIn(viewModelScope)


    }

    /**
     * For example, ErrorStateChanged becomes ViolationActiveState, which enables continue and
     * shows oops_you_left. ErrorResumed becomes idle, which disables continue and shows
     * oops_you_have_been_caught. renderingInfo is kept from the current state.
     */
    private fun Flow<*>.combineWithUIState(): Flow<DradaNexUIState?> =
        map { totalProcessed ->
            uiState.value.copy(
                isContinueTestEnabled = totalProcessed is ViolationActiveState,
                body = if (totalProcessed is ViolationActiveState) DradaNexStrings.oops_you_left
                else DradaNexStrings.oops_you_have_been_caught
            )
        }
}
