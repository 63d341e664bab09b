package app.exam.model2

/**
 * Section start data in which timeoutInSeconds and index default to null, while the nullable
 * subTitle and instructions have no default.
 */
data class SectionStartContent(
    val sectionId: String,
    val title: String,
    val timeoutInSeconds: Int? = null,
    val subTitle: String?,
    val instructions: List<String>?,
    val index: Int? = null
)
