package app.dradanex

import app.core.model.CrashReportingProvider
import com.bumptech.glide.c_2
import org.koin.core.context.GlobalContext

/**
 * The camera-violation screen's log (`DradaNexViewModel`): lines go to the app's debug log, and an
 * error asked for crash reporting is also reported as a non-fatal event.
 */
internal object Logger {
    fun i(tag: () -> String, message: () -> String) {
        c_2.x("${tag()} ${message()}")
    }

    fun e(tag: () -> String, message: () -> String, throwable: Throwable, enableCrashReporting: Boolean) {
        c_2.x("${tag()} ${message()}")
        if (enableCrashReporting) {
            GlobalContext.get().get<CrashReportingProvider>().logNonFatalEvent(message(), throwable)
        }
    }
}
