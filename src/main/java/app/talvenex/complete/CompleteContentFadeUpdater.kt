package app.talvenex.complete

import android.animation.ValueAnimator
import com.valviren.features.talvenex.complete.PFCCompleteFragment

/**
 * Fades the complete screen's content in: [AnimatorUpdateDispatcher]'s case 8, moved out (the
 * merged dispatcher stays held with the screens it also serves).
 */
class CompleteContentFadeUpdater(private val fragment: PFCCompleteFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = fragment.binding
        val floatValue = animation.animatedValue as Float
        binding.button.setAlpha(floatValue)
    }
}
