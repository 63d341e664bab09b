/*
 * Forwards a compound button's checked changes to one of two owners picked by index. Index 0 hands
 * the event to a CheckBoxCheckedChangeListener built around the target. Any other index treats the
 * target as a Chip: its ChipCheckGroup is updated first, then the chip's own listener is called.
 */
package app.talbefen

import android.widget.CompoundButton
import app.dispatch2.TaggedDelegate
import chipgroup.ChipCheckGroup
import com.google.android.material.chip.Chip

// Shared checked-change listener; index 0 serves a check box row, any other index a chip.
class CheckedChangeListener(val target: Any, val index: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        when (index) {
            0 -> CheckBoxCheckedChangeListener(target).onCheckedChanged(compoundButton, checked)
            else -> {
                // Any non-zero index casts the target to Chip, so passing some other type here
                // throws a ClassCastException.
                val chip = target as Chip
                val internalListener = chip.k
                if (internalListener != null) {
                    val chipCheckGroup = (internalListener as TaggedDelegate).target as ChipCheckGroup
                    // Checking or unchecking passes the group's selectionRequired, and the group
                    // is notified only when that call returns true.
                    if (if (checked) chipCheckGroup.check(chip) else chipCheckGroup.uncheck(chip, chipCheckGroup.selectionRequired)) {
                        chipCheckGroup.notifyCheckedChanged()
                    }
                }
                // This runs even when the group step was skipped, so the chip's listener hears
                // every change.
                val onCheckedChangeListener = chip.j_2
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked)
                }
            }
        }
    }
}
