package app.writing.session

/**
 * A writing template's screen state (written from `WritingViewModel` and `WritingTaskData`, which extend and name
 * it; no file declared it): the item's data, or [Loading] until it is there.
 */
abstract class ExamItemBase {
    companion object {
        /** The words of an answer: its runs of non-blank characters. */
        fun countWords(text: String): Int = text.split(Regex("\\s+")).count { it.isNotEmpty() }
    }
}

/** The item's data is not there yet. */
object Loading : ExamItemBase()

/** The listen-and-write item's screen state, with the answer typed so far. */
fun task.data.ListenAndWriteTemplateData.toUiState(text: String): WritingTaskData = WritingTaskData(
    inputText = text,
    wordCount = ExamItemBase.countWords(text),
    timeLimit = timeLimit,
    playAttempts = playAttempts,
    audioFilePath = audioData.filePath,
    instructionTitle = inputData.instruction,
    instructions = inputData.taskInstructions,
    instructionsLabel = inputData.taskInstructionLabel,
    minWordLimit = inputData.minWordLimit ?: 0,
    maxWordLimit = inputData.maxWordLimit ?: 0,
)
