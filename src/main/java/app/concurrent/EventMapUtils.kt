package app.concurrent

import app.exam.events.AssessmentSession

/**
 * The longest text an analytics event value keeps.
 */
private const val MAX_EVENT_VALUE_LENGTH = 100

/**
 * The fields every exam event logs: its sitting id and its test variant, by enum name.
 */
fun AssessmentSession.toBaseMap(): Map<String, Any?> =
    mapOf("sitting_id" to sittingId, "assessment_type" to assessmentType.name)

/**
 * Cuts a text value to the length that an analytics event keeps.
 */
fun String.normalizeValue(): String = take(MAX_EVENT_VALUE_LENGTH)

/**
 * Builds analytics event maps and values.
 */
object EventMapUtils {
    @JvmStatic
    fun toBaseMap(session: AssessmentSession): Map<String, Any?> = session.toBaseMap()

    @JvmStatic
    fun baseMap(session: AssessmentSession): Map<String, Any?> = session.toBaseMap()

    @JvmStatic
    fun normalizeValue(value: String): String = value.normalizeValue()

    @JvmStatic
    fun toEventValue(value: String): String = value.normalizeValue()

    @JvmStatic
    fun sanitize(value: String): String = value.normalizeValue()
}

/**
 * Fits a text into an analytics event value.
 */
fun String.sanitizeStrings(): String = normalizeValue()
