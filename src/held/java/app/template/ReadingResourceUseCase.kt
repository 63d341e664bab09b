package app.template

import app.exam.items.ItemRepository
import app.exam.model2.TimeoutType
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

    suspend fun ensureTripleLongReading(
        examId: String,
        siteId: String,
        sessionId: String,
        itemIndex: Long,
        timeoutType: TimeoutType,
    ): Result<Unit> {
        // Stops on the first failure; nothing below runs if solving fails.
        downloader.solveMcq(
            examId = examId,
            siteId = siteId,
            sessionId = sessionId,
            itemIndex = itemIndex,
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
