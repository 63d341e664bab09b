/*
 * Acts as a fragment-bound callback selected by an integer. In the timeout case it takes the
 * fragment's current view model and shows loading. Then, in viewModelScope, it waits for any
 * retrieval job and stamps the retrieval time. It reports every remaining pending item as timed
 * out, then posts FinishedSignal.
 */
package app.garnolor

import androidx.lifecycle.viewModelScope
import app.exam.model2.TimeoutType
import parcel.FinishedSignal
import com.valviren.features.languagetest.templates.longreading.GarnoLorFragment
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

// which == 0 supplies the fragment's view model factory, any other value times out the remaining items
internal class LongTextLambda(
    private val fragment: GarnoLorFragment,
    private val which: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (which) {
            0 -> return fragment.viewModelFactory()
            else -> {
                fragment.viewModelLiveData.value.apply {
                    answers.setLoading(true)

                    viewModelScope.launch {
                        // Joining first means a running retrievalJob completes before pendingItems
                        // is copied.
                        retrievalJob?.join()
                        val instant = Clock.System.now()

                        val currentTime = instant.epochSeconds

                        retrievalTime = currentTime

                        val pendingItems = pendingItems.toList()
                        for ((index, item) in pendingItems.withIndex()) {

                            // Only the first item can carry a partial answer; for example, three
                            // items with partial "ab" report one
                            // ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE and two
                            // ITEM_TIMEOUT_WITHOUT_RESPONSE.
                            val partialResponse = if (index == 0) {
                                questionState.partialResponse() ?: ""

                            } else {
                                ""
                            }

                            val timeoutType = if (partialResponse.isEmpty()) {
                                TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
                            } else {
                                TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                            }

                            reportElapsedTime((item as AnswerMCQTaskDTO).questionId, partialResponse, timeoutType)
                        }

                        // postValue delivers the signal on the main thread.
                        statusLiveData.postValue(FinishedSignal)
                    }
                }
                return Unit
            }
        }
    }
}
