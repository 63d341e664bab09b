/*
 * Reacts once to a view's first layout pass on behalf of the certificate presentation fragment,
 * with the constructor's kind choosing the reaction. Kind 0 starts a coroutine on the fragment's
 * lifecycle scope that scrolls to the top and then hides the container. Kind 1 smoothly scrolls to
 * just below the back button. Any other kind resizes the scroll view.
 */
package app.certificate4

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.keys.FeatureGroupException
import com.valviren.features.certificatestore.certificategeneration.presentation.DialogCertificatePresentationFragment

class LayoutChangeListener(
    private val fragment: DialogCertificatePresentationFragment,
    private val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // each kind reacts once to the first layout pass and then unregisters itself
        when (kind) {
            0 -> {
                view.removeOnLayoutChangeListener(this)
                val binding = fragment.binding
                // launchWhenCreated holds the suspended scroll until the fragment's lifecycle is
                // at least CREATED, and binding is read before the launch.
                fragment.lifecycleScope.launchWhenCreated {
                    scrollToTop(binding.scrollView, fragment)
                }
            }
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val binding = fragment.binding
                val view2 = binding.backButton
                val scrollView = binding.scrollView
                // The target y is the back button's bottom edge, so the content scrolls until that
                // edge reaches the top, animated over the platform long animation time.
                scrollView.smoothScrollTo(0, view2.bottom, scrollView.resources.getInteger(android.R.integer.config_longAnimTime))
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val binding = fragment.binding
                val scrollView = binding.scrollView
                // The new height is the observed view's height plus a dimension resource, e.g. a
                // 600px view and a 48px dimension give 648px; the existing params object is
                // changed in place.
                scrollView.layoutParams.height =
                    view.height + fragment.resources.getDimensionPixelSize(FeatureGroupException.tv_certificate_presentation_share_height_and_margin)
            }
        }
    }
}
