/*
 * Holds one long text with its tasks, title, retrieval time and time limit.
 */
package app.template3

data class LongReadingTemplateData(
        val itemId: String,
        val longText: String,
        val tasks: List<Any>,
        val title: String,
        val timeOfRetrieval: Long,
        val timeLimit: Int
)
