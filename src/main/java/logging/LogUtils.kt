package logging

/**
 * A tagged log line made of a prefix and a message (in no file; the identity check's result listener
 * calls it), written through the app's [LogWriter].
 */
object LogUtils {
    @JvmStatic
    fun logMessage(prefix: String, message: String?, tag: String) = LogWriter().write(tag, prefix + message)
}
