package logging

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver

/**
 * Logs the screen's view lifecycle (written from its caller, `ExamStartFragment`, which sets it up once its view
 * is made): each event of the view's lifecycle, under the screen's class name, to the app's log.
 */
fun Fragment.setupLogger() {
    val name = javaClass.simpleName
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> LogWriter().write(name, "$name: $event") })
}
