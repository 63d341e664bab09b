package app.ui2

import app.events2.EmptyEvent
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * A report button's debounced click: the merged `DispatchingAction`'s case 4, moved here (it calls it).
 */
class ButtonItemClick(private val lastClickTime: Ref.LongRef, private val item: ButtonItem) : () -> Unit {
    override fun invoke() {
        val currentTime = Date().time
        // A click is ignored if it comes within 500 ms of the previous one;
        // for example, clicks at 1000 and 1300 run only the first.
        if (currentTime - lastClickTime.element >= 500) {
            item.onClick(
                EmptyEvent
            )
        }
        // The timestamp is updated even for an ignored click, so steady
        // tapping under 500 ms apart never fires again.
        lastClickTime.element = Date().time
    }
}
