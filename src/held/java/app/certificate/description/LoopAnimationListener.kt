/*
 * On every repeat of the Lottie animation, narrows playback to the range between the perk's start
 * marker and its loop-end marker, so later cycles replay only that segment; the change waits until
 * the fragment is started.
 */
package app.certificate.description

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.ui4.BaseAnimatorListener
import com.airbnb.lottie.LottieAnimationView

internal class LoopAnimationListener(
    private val owner: CertificateVisualDescriptionFragment,
    private val lottieView: LottieAnimationView,
    private val startMarker: String,
    private val loopEndMarker: String,
) : BaseAnimatorListener() {

    override fun onAnimationRepeat(animation: Animator) {
        owner.lifecycleScope.launchWhenStarted {
            lottieView.setMinAndMaxFrame(startMarker, loopEndMarker, false)
        }
    }
}
