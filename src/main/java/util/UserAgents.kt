package util

/** The user agent [base] with the app's name appended, as the web views send it. */
fun appendAppName(base: String, appName: String): String =
    if (base.isEmpty()) appName else "$base $appName"
