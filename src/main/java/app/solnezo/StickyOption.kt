/*
 * A title and starting paragraph that QuestionViewModel fills from the template's title and static
 * element text.
 */
package app.solnezo

data class StickyOption(
    val title: String,
    val startingParagraph: String
)
