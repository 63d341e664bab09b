/*
 * Holds a writing task's state as one ContentState variant: the typed text, word count, time and
 * word limits, instructions and question.
 */
package app.survey

data class WritingTaskData(
    val inputText: String,
    val wordCount: Int,
    val timeLimit: Int,
    val instructionTitle: String,
    val instructions: List<String>?,
    val instructionsLabel: String?,
    val minWordLimit: Int,
    val maxWordLimit: Int,
    val question: String
) : ContentState() {
    /**
     * Overrides the data class default so the text starts with "Data" rather than the class name,
     * with the fields in constructor order.
     */
    override fun toString(): String =
        "Data(inputText=$inputText, wordCount=$wordCount, timeLimit=$timeLimit, " +
            "instructionTitle=$instructionTitle, instructions=$instructions, " +
            "instructionsLabel=$instructionsLabel, minWordLimit=$minWordLimit, " +
            "maxWordLimit=$maxWordLimit, question=$question)"
}
