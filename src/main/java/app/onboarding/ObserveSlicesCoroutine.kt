/*
 * Emits 1.0 first, then forwards the progress mediator mapped through SliceFractionFunction kind
 * 6, the fading value near the last page.
 */
package app.onboarding

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import com.valviren.features.authentication.onboarding.OnBoardingFragment

suspend fun LiveDataScope<Any>.observeSlices(fragment: OnBoardingFragment) {
    emit(1.0f)

    val function = SliceFractionFunction(
        fragment,
        6,
    )
    emitSource(fragment.progressMediator.map(function))
}
