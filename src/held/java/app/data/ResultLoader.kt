/*
 * Runs a background call while the view model shows a loading state, then posts the outcome as a
 * one-time event and goes back to idle.
 */
package app.data

import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import parcel.EventWrapper

class ResultLoader(private val viewModel: ErrorCodeException,private  val url: String) {

    suspend fun CoroutineScope.load(){
        viewModel.loading.value = ProfilingSuccessState
        val result = async(Dispatchers.Default) {
            UpdateOtherProfilingCoroutine(viewModel,url)
        }
        // The delay runs alongside the call, so loading lasts at least delayTime even if the call
        // finishes first.
        delay(viewModel.delayTime)
        when(result.await()){
            is ResultWrapper.Error -> viewModel.result.value = EventWrapper(ExamFlowEvent.ERROR)
            is ResultWrapper.Success -> viewModel.result.value = EventWrapper(ExamFlowEvent.SUCCESS)
        }
        viewModel.loading.value = ProfilingIdleState
    }
}
