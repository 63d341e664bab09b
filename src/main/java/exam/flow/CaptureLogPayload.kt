package exam.flow

import api.mapping.MapConvertible

/**
 * The payload of the exam session's debug analytics: the failure that the step (kind 0, stopping
 * the section services; kind 1, clearing stored data) ended with.
 */
class CaptureLogPayload(val kind: Int, val throwable: Throwable) : MapConvertible {
    override fun toMap(): Map<String, Any?> = mapOf("error" to (throwable.message ?: throwable.toString()))
}
