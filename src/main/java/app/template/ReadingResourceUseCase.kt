package app.template

import app.exam.items.ItemRepository
import app.exam.items.LongReadingItemMapper
import app.exam.model2.TimeoutType
import app.model.ModelProvider
import app.template3.LongReadingTemplateData
import com.valviren.kmp.exam.domain.models.TemplateType
import exam.flow.ExamRepository
import exam.flow.StepProvider
import exam.flow.TemplateStreamEmitter
import kotlinx.coroutines.flow.first

class ReadingResourceUseCase constructor(
    private val itemRepository: ItemRepository,
    private val downloader: ExamRepository,
    private val resultHandler: StepProvider,
    streamEmitter: TemplateStreamEmitter,
) {
    private val kept = mutableMapOf<String, Long>()

    /**
     * Written from its caller (the long-reading view model's load; no file declared it): the owner's item, once it is the
     * sitting's current item, made into its data by `LongReadingItemMapper` over its questions still open, is handed to
     * [onReady] with its id and the sitting's.
     */
    suspend fun populate(owner: ModelProvider, onReady: suspend (String, String, LongReadingTemplateData) -> Unit) {
        val tasks = itemRepository.observeItem(owner.getItemId()).first()
        val session = itemRepository.itemStore.observeSessions().first()
        onReady(owner.getItemId(), session.sittingId, LongReadingItemMapper(owner.getItemId())(session.currentItem!!, tasks))
    }

    /** Written from its caller, likewise: the value kept under the key for the item and sitting, else [default], kept. */
    fun fetchOrCreateTripleLong(audioId: String, tableId: String, expectedKey: String, default: Long) =
        kept.getOrPut("$audioId/$tableId/$expectedKey") { default }

    suspend fun ensureTripleLongReading(
        examId: String,
        siteId: String,
        sessionId: String,
        itemIndex: Long,
        timeoutType: TimeoutType?,
    ): Result<Any?> {
        // Stops on the first failure; nothing below runs if solving fails.
        downloader.solveMcq(
            answer = sessionId,
            sittingId = siteId,
            itemId = examId,
            id = itemIndex,
            templateType = TemplateType.MCQ_TRIPLE_LONG_READING,
            timeoutType = timeoutType,
        ).onFailure { return Result.failure(it) }

        // Only the first emission is read; any items already present mean success without
        // producing a step.
        val data = itemRepository.observeItem(examId).first()
        if (data.isNotEmpty()) return Result.success(Unit)
        // Reached only when the observed item list is empty.
        return resultHandler.produceStep()
    }
}
