/*
 * Captures a modifier, a float, two longs, an int and a changed-flags value. On invocation it
 * passes them, with the composer and updated flags, to EnumEntriesFactory.render for type 0 and to
 * AnimationHelper.render for any other type.
 */
package payment.ui

import app.animation.AnimationHelper
import uimodifier.ComposeModifier
import widgets.EnumEntriesFactory
import recomposer.Composer
import recomposer.ComposerUtils

// Restart lambda shared by two composables; [type] selects the one that is called again.
internal class PayButtonLambda private constructor(
    val type: Int,
    val elevation: Float,
    val modifier: ComposeModifier,
    val disabledElevation: Long,
    val pressedElevation: Long,
    val focusedElevation: Int,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Type 1 constructor; it differs from the type 0 one only in parameter order, with the Float
     * first here, so overload resolution picks the case from where the modifier and Float are
     * placed.
     */
    constructor(
        elevation: Float,
        modifier: ComposeModifier,
        disabledElevation: Long,
        pressedElevation: Long,
        focusedElevation: Int,
        changed: Int
    ) : this(1, elevation, modifier, disabledElevation, pressedElevation, focusedElevation, changed)

    constructor(
        modifier: ComposeModifier,
        disabledElevation: Long,
        elevation: Float,
        pressedElevation: Long,
        focusedElevation: Int,
        changed: Int
    ) : this(0, elevation, modifier, disabledElevation, pressedElevation, focusedElevation, changed)

    /**
     * The changed parameter shadows the field, so the stored this.changed is the value used. Both
     * callees receive their arguments in the same order, with updated third and the modifier last.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val updated = ComposerUtils.updateChangedFlags(this.changed or 1)
        when (type) {
            0 -> {
                EnumEntriesFactory.render(
                    elevation,
                    focusedElevation,
                    updated,
                    disabledElevation,
                    pressedElevation,
                    composer,
                    modifier
                )
            }

            else -> {
                AnimationHelper.render(
                    elevation,
                    focusedElevation,
                    updated,
                    disabledElevation,
                    pressedElevation,
                    composer,
                    modifier
                )
            }
        }
    }
}
