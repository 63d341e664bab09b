/*
 * Sets the new perk description when the fade-out ends, while the text is invisible; a null text
 * clears it.
 */
package app.certificate.description

import android.animation.Animator
import app.ui4.BaseAnimatorListener

internal class SubtitleAnimationListener(
    private val owner: CertificateVisualDescriptionFragment,
    private val targetText: String?,
) : BaseAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        owner.binding.activePerkDescription.text = targetText
    }
}
