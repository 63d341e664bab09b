package logging

import android.util.Log

/**
 * Writes the app's log lines to the system log.
 */
class LogWriter {
    fun write(tag: String?, message: String) {
        Log.println(Log.INFO, tag ?: "EnglishScore", message)
    }
}
