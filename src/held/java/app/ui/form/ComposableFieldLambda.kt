/*
 * Stores every argument of a TextFieldControl call as a Function2 over a Composer and an Int.
 * Invoking it repeats that call with the stored values, the given composer and freshly computed
 * change flags.
 */
package app.ui.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposableFieldLambda(
    private val state: N1.u_2,
    private val modifier: Boolean,
    private val textStyle: Boolean,
    private val options: String,
    private val keyboardOptions: String,
    val onValueChange: FormElement2,
    private val keyboardActions: Boolean,
    private val singleLine: Boolean,
    private val maxLines: e1.l_2,
    private val label: N1.D_2,
    private val placeholder: J0.c0_2?,
    private val leadingIcon: J0.b0_2?,
    private val trailingIcon: Function1<Any?, Unit>?,
    private val input: Function1<Any?, Unit>?,
    private val visualTransformation: Int,
    private val keyboardType: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is not used. The flags come from the stored
        // visualTransformation with its lowest bit set, while keyboardType goes through
        // updateChangedFlags separately as the final argument.
        val changed = updateChangedFlags(visualTransformation or 1)
        TextFieldControl(
            state, modifier, textStyle, options, keyboardOptions, onValueChange,
            keyboardActions, singleLine, maxLines, label, placeholder, leadingIcon,
            trailingIcon, input, composer, changed, updateChangedFlags(keyboardType)
        )
    }
}
