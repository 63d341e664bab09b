package logging

/**
 * The app's log writers, set up when the application starts.
 */
object ErrorLogger {
    val handlers = WriterList()

    /**
     * Hands the line to every writer; a throwable's stack trace follows the message.
     */
    fun log(message: String, throwable: Throwable? = null) = log(message, null, throwable)

    fun log(message: String, tag: String?, throwable: Throwable?) {
        val line = if (throwable == null) message else message + "\n" + android.util.Log.getStackTraceString(throwable)
        for (writer in handlers.all()) {
            (writer as? LogWriter)?.write(tag, line)
        }
    }
}

/**
 * A copy-on-write list of writers: an edit runs on a copy, which then replaces the list, so a
 * reader never sees a half-made change.
 */
class WriterList {
    @Volatile
    private var writers: List<Any?> = emptyList()

    fun count(): Int = writers.size

    fun all(): List<Any?> = writers

    /**
     * Runs [edit] [times] times on a copy of the writers and publishes the copy.
     */
    @Synchronized
    fun insert(times: Int, edit: (Any?) -> Any?) {
        val copy = ArrayList(writers)
        repeat(times) { edit(copy) }
        writers = copy
    }
}
