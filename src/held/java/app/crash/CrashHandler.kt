/*
 * Handles uncaught exceptions by walking the error's cause chain and, at the first throwable with
 * a stack frame that ExternalLinkOpener.isProprietary accepts, sending a crash report. Afterward
 * it passes the error on to the wrapped default handler when one is set, whether or not a report
 * was sent.
 */
package app.crash

import android.support.v4.media.session.f_2
import app.crashreport.CrashReportType
import app.feature.review.ReviewStore
import app.util3.ExternalLinkOpener
import java.lang.Thread.UncaughtExceptionHandler
import loader.ViewBindingAdapters

class CrashHandler(
  val defaultHandler: UncaughtExceptionHandler?,
) : UncaughtExceptionHandler {
  override fun uncaughtException(
    thread: Thread,
    error: Throwable,
  ) {
    run {
      // Walks the cause chain until it ends or a throwable is its own cause.
      generateSequence(error) { current -> current.cause.takeIf { it !== current } }
        .forEach { e ->
          if (e.stackTrace.any { ExternalLinkOpener.isProprietary(it) }) {
            f_2.I(error)
            // Reports the top-level error, not the cause that matched.
            ViewBindingAdapters.createReport(error, CrashReportType.CrashReport).send()
            // Leaves the walk at the first match, so one crash sends at most one report.
            return@run
          }
        }
    }
    defaultHandler?.uncaughtException(thread, error)
  }

  companion object {
    @JvmField var instance: CrashHandler? = null

    @JvmField val recentCrashes = ReviewStore<String>(10)
  }
}
