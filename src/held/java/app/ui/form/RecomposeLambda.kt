/*
 * Stores the arguments of a ControllerView call and replays them each time it is invoked with a
 * composer, so the same view can be drawn again from the stored state.
 */
package app.ui.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RecomposeLambda(
    private val state: FormViewModel,
    private val enabled: Boolean,
    private val keyboardAction: Int,
    private val modifier: e1.l_2,
    private val onChange: Function1<Any?, Unit>,
    private val nextFocus: Int,
    private val previousFocus: Int,
    private val focusRequester: i1.q_2,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is ignored. The stored changed value gets its lowest bit set
        // before updateChangedFlags, and defaults is passed on as is.
        ControllerView(
            state, enabled, keyboardAction, modifier, onChange, nextFocus, previousFocus, focusRequester,
            composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
