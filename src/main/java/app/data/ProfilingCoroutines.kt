/*
 * Coroutine helpers that send profiling updates through the view model's profiling use case.
 * loadMotivation also sets the view state and emits a navigation event based on the result.
 */
package app.data

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.profiling.models.Motivation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import parcel.EventWrapper

suspend fun updateOtherProfilingCoroutine(
    viewModel: ProfilingUpdateViewModel,
    text: String,
) = viewModel.profilingUseCase.updateOtherProfiling(text)

suspend fun CoroutineScope.loadMotivation(
    viewModel: ProfilingUpdateViewModel,
    motivation: Motivation,
) {
    viewModel._viewState.value = ProfilingSuccessState

    // The update starts before the delay and runs alongside it, so a 200 ms update with a 500 ms
    // loadingDelay finishes after about 500 ms.
    val deferredResponse = async(Dispatchers.Default) {
        viewModel.profilingUseCase.updateProfiling(motivation)
    }

    delay(viewModel.loadingDelay)

    when (deferredResponse.await()) {
        is ResultWrapper.Success -> {
            viewModel._event.value = EventWrapper(ExamFlowEvent.NAVIGATE_NEXT)
        }
        is ResultWrapper.Error -> {
            viewModel._event.value = EventWrapper(ExamFlowEvent.NAVIGATE_ERROR)
        }
    }

    // The state returns to idle after either result, but not if the update throws.
    viewModel._viewState.value = ProfilingIdleState
}
