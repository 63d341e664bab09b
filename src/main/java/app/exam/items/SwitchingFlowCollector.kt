/*
 * Adapts values from upstream flows before they reach [delegate], with the integer [selector]
 * fixed at construction choosing which branch runs on every call to emit. Most branches cast the
 * incoming value to a known type and pass on one part of it, such as the current test item, an
 * item count or a computed position. Some branches only pass on values of a given type and drop
 * the rest. Other branches build drag-and-drop template data, turn a string into a review
 * criterion, or wrap a criterion in a review request. No state is kept between calls beyond the
 * two constructor values.
 */
package app.exam.items

import app.exam.model.AssetItem as ExamItem
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO as SpeakingExamPropertiesHolder
import app.manifest.ReviewRequestImpl
import app.manifest.ReviewRequestRepository as ReviewRequestProvider
import app.template3.DNDTemplateData
import com.valviren.kmp.exam.data.dtos.ResponseDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.exam.data.dtos.examproperties.SpeakingExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.DragAndDropItemDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.OrderTextTaskDTO
import exam.DragAndDropItem
import com.valviren.mpp.domain.dashboard.models.review.ReviewCriteria
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock

// Maps or filters each value for one of several flows, picked by [selector], and passes it on to [delegate].
class SwitchingFlowCollector(
    val delegate: FlowCollector<Any?>,
    val selector: Int,
) : FlowCollector<Any?> {
    // The provider is not kept.
    constructor(
        delegate: FlowCollector<Any?>,
        provider: ReviewRequestProvider,
        selector: Int,
    ) : this(delegate, selector)

    /**
     * Casting branches throw ClassCastException for a value of the wrong type and
     * NullPointerException where `!!` meets null, so the collector has to be paired with the flow
     * its selector expects. These failures propagate out of emit to the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            // Fails if the current item is not a drag-and-drop item.
            0 -> delegate.emit((value as TestDataDTO).currentItem!!.item as DragAndDropItem)
            1 -> {
                val item = value as DragAndDropItemDTO
                val id = item.id
                // Both the options and the question id come from the first task, which must be an
                // order-text task; an empty task list makes first() throw.
                val options = (item.tasks.first() as OrderTextTaskDTO).options
                val questionId = (item.tasks.first() as OrderTextTaskDTO).id
                // Read at emit time in whole seconds since the epoch, so each template records
                // when it was built, not when the item was fetched.
                val sendingTime = Clock.System.now().epochSeconds
                val startingSentence = item.startingSentence
                val timeLimit = item.timeLimit
                delegate.emit(
                    DNDTemplateData(
                        itemId = id,
                        instruction = item.instruction,
                        title = item.title,
                        staticElementText = startingSentence,
                        draggableOptionList = options,
                        questionId = questionId,
                        timeOfRetrieval = sendingTime,
                        timeLimit = timeLimit,
                    )
                )
            }
            // Unlike the casting branches, a value of another type is dropped without error and
            // nothing is emitted.
            2 -> if (value is ExamItem) delegate.emit(value)
            3 -> delegate.emit((value as TestDataDTO).currentItem!!)
            4 -> if (value is ExamItem) delegate.emit(value)

            5 -> delegate.emit((value as TestDataDTO).currentItem!!)
            6 -> if (value is ExamItem) delegate.emit(value)
            7 -> delegate.emit((value as TestDataDTO).currentItem!!)
            8 -> if (value is ExamItem) delegate.emit(value)
            9 -> delegate.emit((value as TestDataDTO).currentItem!!)
            10 -> delegate.emit((value as TestDataDTO).currentItem!!)
            11 -> delegate.emit((value as TestDataDTO).currentItem!!)
            12 -> {
                val item = value as TestDataDTO
                delegate.emit(item.cachedResponses)
            }
            13 -> {
                // Only the list type is checked at run time; elements are cast when questionId is
                // read. The result keeps order and duplicates, and an empty list emits an empty
                // list.
                val item = value as List<ResponseDTO>
                delegate.emit(
                    item.map { response ->
                        response.questionId
                    },
                )
            }
            14 -> {
                val item = value as String
                // Only the description strings of two criteria match; any other string throws
                // instead of emitting.
                val reviewCriteria = when (item) {
                    ReviewCriteria.TOTAL_SITTINGS_SCORED.description ->
                        ReviewCriteria.TOTAL_SITTINGS_SCORED
                    ReviewCriteria.PURCHASE_COMPLETED.description ->
                        ReviewCriteria.PURCHASE_COMPLETED
                    else -> throw Throwable("Value $item not found in ${ReviewCriteria::class.simpleName}")
                }
                delegate.emit(reviewCriteria)
            }
            15 -> {
                val item = value as ReviewCriteria
                delegate.emit(
                    ReviewRequestImpl(
                        item,
                    ),
                )
            }
            16 -> delegate.emit((value as TestDataDTO).currentItem!!)
            // The alias names the same DTO type that the count branches cast to.
            17 -> if (value is SpeakingExamPropertiesHolder) delegate.emit(value)
            // A configuration with a null item count throws instead of emitting.
            18 -> delegate.emit((value as SpeakingExamPropertiesDTO).contentConfiguration.itemCount!!)
            19 -> {
                val item = value as TestDataDTO
                // Emits the one-based position of the next task in the current section. With two
                // solved tasks recorded for that section type it emits 3, and with no entry it
                // emits 1.
                delegate.emit(item.tasksSolvedMap[item.currentItem!!.section.type]?.size?.plus(1) ?: 1)
            }
            20 -> delegate.emit((value as TestDataDTO).currentItem!!)
            21 -> if (value is SpeakingExamPropertiesHolder) delegate.emit(value)
            22 -> delegate.emit((value as SpeakingExamPropertiesDTO).contentConfiguration.itemCount!!)
            23 -> {
                val item = value as TestDataDTO
                delegate.emit(item.tasksSolvedMap[item.currentItem!!.section.type]?.size?.plus(1) ?: 1)
            }
            24 -> delegate.emit((value as TestDataDTO).currentItem!!)
            25 -> if (value is SpeakingExamPropertiesHolder) delegate.emit(value)
            26 -> delegate.emit((value as SpeakingExamPropertiesDTO).contentConfiguration.itemCount!!)
            27 -> if (value is SpeakingExamPropertiesHolder) delegate.emit(value)
            // Reads the item limit rather than the item count read by the other
            // speaking-properties branches.
            28 -> delegate.emit((value as SpeakingExamPropertiesDTO).contentConfiguration.itemLimit!!)
            else -> {
                // Any selector outside 0 to 28, including negative ones, lands here and computes
                // the same next-task position as selector 19.
                val item = value as TestDataDTO
                delegate.emit(item.tasksSolvedMap[item.currentItem!!.section.type]?.size?.plus(1) ?: 1)
            }
        }
    }
}
