/*
 * One DescribeImageState variant for the loaded describe-image screen: the user's text and word
 * count, the time and word limits, the instruction texts and the image file path.
 */
package describeimage

data class DescribeImageData(
    val inputText: String,
    val wordCount: Int,
    val timeLimit: Int,
    val instructionTitle: String,
    val instructions: List<String>?,
    val instructionsLabel: String?,
    val minWordLimit: Int,
    val maxWordLimit: Int,
    val imageFilePath: String,
) : DescribeImageState() {

    /**
     * The output is labelled Data, not the class name, and lists all nine fields in declaration
     * order.
     */
    override fun toString(): String =
        "Data(inputText=$inputText, wordCount=$wordCount, timeLimit=$timeLimit, " +
            "instructionTitle=$instructionTitle, instructions=$instructions, " +
            "instructionsLabel=$instructionsLabel, minWordLimit=$minWordLimit, " +
            "maxWordLimit=$maxWordLimit, imageFilePath=$imageFilePath)"
}
