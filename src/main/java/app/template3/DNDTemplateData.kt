/*
 * Holds an item's texts, draggable options, question id, retrieval time and time limit as
 * data-class values.
 */
package app.template3

data class DNDTemplateData(
        val itemId: String,
        val instruction: String,
        val title: String,
        val staticElementText: String,
        val draggableOptionList: List<Any>,
        val questionId: String,
        val timeOfRetrieval: Long,
        val timeLimit: Int
)
