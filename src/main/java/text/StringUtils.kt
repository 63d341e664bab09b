package text

/**
 * String helpers that the connect events' maps call (no file held them).
 */
object StringUtils {
    /**
     * The first [maxLength] characters of [text], or all of it when it is shorter.
     */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)
}
