package app.defaults

import androidx.lifecycle.MediatorLiveData

/**
 * Updates [target] from an observed source; [type] selects how the received value is applied.
 */
public class UiStateObserver(private val target: MediatorLiveData<Any?>, private val type: Int) : Function1<Any?, Unit> {
    public override operator fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast throws if the source sends anything other than a non-null Boolean.
                val result = p1 as Boolean
                target.value = result
            }
            // Turns the target on once the state reports that the user was not found.
            1 -> if (p1 is SecondaryOption) {
                // Only switches false to true, so a null value is left alone and this branch never
                // hides the button.
                if (target.value == false) {
                    target.value = true
                }
            }
            else -> target.postValue(p1)
        }
    }
}
