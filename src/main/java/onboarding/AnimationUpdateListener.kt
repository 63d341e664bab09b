/*
 * Passes Lottie's composition-loaded callback on to the onboarding's slice building, along with
 * the view, fragment and saved state captured when the listener was built.
 */
package onboarding

import android.os.Bundle
import android.view.View
import app.onboarding.buildSlices
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.valviren.features.authentication.onboarding.OnBoardingFragment

/** Builds the onboarding's slices once its animation has loaded. */
class AnimationUpdateListener(
    private val fragment: OnBoardingFragment,
    private val view: View,
    private val savedInstanceState: Bundle?
) : LottieOnCompositionLoadedListener {
    /**
     * The composition is handed on exactly as received, null included.
     */
    override fun onCompositionLoaded(composition: LottieComposition?) {
        buildSlices(view, fragment, composition, savedInstanceState)
    }
}
