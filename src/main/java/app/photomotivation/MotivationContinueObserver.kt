package app.photomotivation

import androidx.lifecycle.Observer
import com.valviren.features.sytarel.photomotivation.PhotoMotivationFragment

/**
 * The photo motivation screen's observer of its view model's events (FragmentEventObserver's
 * case 6): continuing hands on to the security flow's shared view model.
 */
class MotivationContinueObserver(private val owner: PhotoMotivationFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
                when (value as MotivationContinueEvent) {
                    is MotivationContinueEvent -> {
                        (owner as PhotoMotivationFragment).motivationProcessor.value.emitEvent()
                    }
                }
    }
}
