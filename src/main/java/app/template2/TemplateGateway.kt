package app.template2

/**
 * A writing template's analytics (written from `WritingExamViewModel`, which calls it, and the repositories that
 * implement it; no file declared it): the answer box selected, after some seconds on the item, and the answer
 * submitted, with its word count.
 */
interface TemplateGateway {
    suspend fun fetchTemplate(itemId: String, maxWords: Int, maxChars: Int)

    suspend fun fetchTemplateSummary(itemId: String, maxSteps: Int)
}
