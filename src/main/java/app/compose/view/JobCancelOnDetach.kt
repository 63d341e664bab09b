/*
 * Cancels the given coroutine job when the view detaches, unregistering itself first so this
 * happens once.
 */
package app.compose.view

import android.view.View
import kotlinx.coroutines.Job

class JobCancelOnDetach(
    val job: Job,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
}
