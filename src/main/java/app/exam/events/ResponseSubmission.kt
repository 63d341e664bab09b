/*
 * Summarises an answer submission as a fresh map, built without the base session entries, with
 * abbreviated answer ids, the cache list as text and an optional section type.
 */
package app.exam.events

import app.exam.model.QuestionType
import api.mapping.MapConvertible
import java.util.ArrayList

internal data class ResponseSubmission(
    val sittingId: String,
    val sectionType: QuestionType?,
    val answerIds: List<String>,
    val totalCacheUsed: ArrayList<String>,
) : MapConvertible {

    override fun toMap(): MutableMap<String, Any?> = hashMapOf<String, Any?>().apply {
        this["sitting_id"] = sittingId
        // Every id is cut to 13 characters and given "..." even when it is shorter, so "abc"
        // becomes "abc..."; the list is then stored as text like "[abc...]".
        this["answer_ids"] = answerIds.map { it.take(13) + "..." }.toString()
        this["total_cache_used"] = totalCacheUsed.toString()
        sectionType?.let { this["section_type"] = it.name.lowercase() }
    }
}
