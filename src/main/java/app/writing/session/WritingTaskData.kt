/*
 * Holds the values a writing task screen shows: the text and its word count with min and max
 * limits, the time limit, play attempts, audio path and optional instructions. toString lists all
 * ten fields in constructor order.
 */
package app.writing.session

data class WritingTaskData(
    val inputText: String,
    val wordCount: Int,
    val timeLimit: Int,
    val playAttempts: Int,
    val audioFilePath: String,
    val instructionTitle: String,
    val instructions: List<String>?,
    val instructionsLabel: String?,
    val minWordLimit: Int,
    val maxWordLimit: Int
) : ExamItemBase() {

    // Reported under the state's short name.
    override fun toString(): String =
        "Data(inputText=$inputText, wordCount=$wordCount, timeLimit=$timeLimit, playAttempts=$playAttempts, " +
            "audioFilePath=$audioFilePath, instructionTitle=$instructionTitle, instructions=$instructions, " +
            "instructionsLabel=$instructionsLabel, minWordLimit=$minWordLimit, maxWordLimit=$maxWordLimit)"
}
