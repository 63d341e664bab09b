/*
 * Smoothly scrolls the nested scroll view to the top, suspends for the platform long animation
 * time, then hides the fragment's container; LayoutChangeListener's kind 0 branch calls it inside
 * a lifecycle coroutine.
 */
package app.certificate4

import android.view.View
import androidx.core.widget.NestedScrollView
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment
import kotlinx.coroutines.delay

suspend fun scrollToTop(
    scrollView: NestedScrollView,
    fragment: DialogCertificatePresentationFragment,
) {
    scrollView.smoothScrollTo(0, 0, scrollView.resources.getInteger(android.R.integer.config_longAnimTime))
    // wait for the scroll animation to finish before hiding the container
    delay(scrollView.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
    // binding is read after the delay, so it must still be available when the coroutine resumes.
    fragment.binding.fragmentContainer.visibility = View.GONE
}
