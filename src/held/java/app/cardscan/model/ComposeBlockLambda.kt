/*
 * Stores the arguments of one of two composable calls and replays that call when given a Composer,
 * as a recomposition block. Each secondary constructor fixes the variant and the argument types
 * together, so the casts in invoke match what was stored.
 */
package app.cardscan.model

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.ui.compose.ComposeHelpers
import app.ui.compose.ComposeLayoutData
import app.ui.compose.ComposeModifier
import app.ui.compose.ComposerUtils

/**
 * Recomposition lambda: re-invokes one of two composables with the captured
 * arguments, selected by [variant].
 */
class ComposeBlockLambda private constructor(
    private val variant: Int,
    private val primary: Any,
    private val secondary: Any,
    private val modifier: ComposeModifier,
    private val value: Long,
    private val changed: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Variant 0 stores a label text with its text style for the payment label composable.
     */
    constructor(primary: String, modifier: ComposeModifier, value: Long, secondary: TextStyle, changed: Int)
        : this(0, primary, secondary, modifier, value, changed)

    /**
     * Variant 1 stores layout data and an action function for the layout helper.
     */
    constructor(value: Long, primary: ComposeLayoutData, secondary: Function0<*>, modifier: ComposeModifier, changed: Int)
        : this(1, primary, secondary, modifier, value, changed)

    override fun invoke(
        top: Composer,
        switchingKey: Int,
    ) {
        // The bit 1 is set on the captured changed flags before ComposerUtils.updateChangedFlags
        // adjusts them for the replayed call.
        val stamp = ComposerUtils.updateChangedFlags(changed or 1)
        when (variant) {
            0 -> PaymentMethodComposables.paymentLabel(primary as String, modifier, value, secondary as TextStyle, top, stamp)
            else -> ComposeHelpers.layoutWithAction(value, primary as ComposeLayoutData, secondary as Function0<*>, modifier, top, stamp)
        }
    }
}
