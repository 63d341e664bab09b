/*
 * Reads the session's active item once and emits it to a flow collector as ItemData with its id,
 * template type and question list. If no item is active, it reports an error to the section and
 * emits null instead. The question list depends on the template type: each branch casts the item
 * to its matching DTO, then either wraps its first task with asQuestionList or passes its task
 * collection through. Unknown template types are reported and then thrown, so nothing is emitted
 * for them.
 */
package exam.flow

import com.valviren.kmp.exam.data.dtos.items.AnswerTheQuestionItemDTO
import com.valviren.kmp.exam.data.dtos.items.DescribeTheImageItemDTO
import com.valviren.kmp.exam.data.dtos.items.DragAndDropItemDTO
import com.valviren.kmp.exam.data.dtos.items.ZalvoVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillParagraphItemDTO
import com.valviren.kmp.exam.data.dtos.items.GapFillTitleItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskTextualItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskVisualItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListenAndWriteItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListeningItemDTO
import com.valviren.kmp.exam.data.dtos.items.LongReadingItemDTO
import com.valviren.kmp.exam.data.dtos.items.ReadAloudItemDTO
import com.valviren.kmp.exam.domain.models.TemplateType.*
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ActiveItemQuestionsCollector(private val owner: SectionWithSession) {

    suspend fun collect(collector: FlowCollector<ItemData?>) {

        // first() takes a single value from the filtered session stream and stops observing, so
        // later changes to the active item are not seen by this call.
        val activeItem = owner.session.observeSessions().filterItemFlow().first()

        // A missing item is reported rather than thrown, and the collector receives null so
        // downstream code can tell there are no questions.
        if (activeItem == null) {
            Throwable("Attempted to fetch questions at a point where no item is active.").also { error ->
                owner.section.report(error)
                collector.emit(null)
            }
        } else {
            collector.emit(
                ItemData(
                    itemId = activeItem.id,
                    type = activeItem.templateType,
                    questions = when (activeItem.templateType) {
                        DND_READING -> ((activeItem as DragAndDropItemDTO).tasks.first() as DragAndDropQuestion).asQuestionList()
                        MCQ_GAPFILL_TITLE -> ((activeItem as GapFillTitleItemDTO).tasks.first() as GapFillQuestion).asQuestionList()
                        MCQ_GAPFILL_PARAGRAPH -> ((activeItem as GapFillParagraphItemDTO).tasks.first() as GapFillQuestion).asQuestionList()
                        MCQ_GAPFILL_CHAT -> ((activeItem as ZalvoVanItemDTO).tasks.first() as GapFillQuestion).asQuestionList()
                        MCQ_LISTENING -> ((activeItem as ListeningItemDTO).tasks.first() as GapFillQuestion).asQuestionList()
                        // Long reading items pass their tasks through as they are, with no
                        // first-task extraction.
                        MCQ_TRIPLE_LONG_READING -> (activeItem as LongReadingItemDTO).tasks
                        DICTATION -> ((activeItem as ListenAndWriteItemDTO).tasks.first() as DictationQuestion).asQuestionList()
                        DESCRIBE_THE_IMAGE -> (activeItem as DescribeTheImageItemDTO).firstTask.asQuestionList()
                        HAVE_A_CHAT -> (activeItem as HaveAChatItemDTO).tasks.toList()
                        ANSWER_THE_QUESTION -> (activeItem as AnswerTheQuestionItemDTO).firstTask.asQuestionList()
                        LISTEN_AND_REPEAT -> (activeItem as IxdeVanItemDTO).firstTask.asQuestionList()
                        READ_ALOUD -> (activeItem as ReadAloudItemDTO).firstTask.asQuestionList()
                        GUIDED_TASK_VISUAL -> (activeItem as GuidedTaskVisualItemDTO).firstTask.asQuestionList()
                        GUIDED_TASK_TEXTUAL -> (activeItem as GuidedTaskTextualItemDTO).firstTask.asQuestionList()
                        // The error is reported before it is thrown, so it is recorded even though
                        // the throw aborts the emit.
                        UNKNOWN -> throw Throwable("Attempted to get questions for unknown template type").also {
                            owner.section.report(it)
                        }
                    }
                )
            )
        }

    }
}
