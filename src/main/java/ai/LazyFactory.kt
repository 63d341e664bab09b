package ai

/**
 * Reads an event parameter as text; a missing parameter reads as an empty string.
 */
object LazyFactory {
    @JvmStatic
    fun getString(key: String, params: Map<String, Any?>): String = params[key]?.toString() ?: ""
}
