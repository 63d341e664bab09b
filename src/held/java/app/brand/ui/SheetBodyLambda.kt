/*
 * Redraws the sheet body by calling `ai.a_2.h` again with all captured state, flags, callbacks and
 * modifier. The incoming `changed` is ignored and stored bit values are used instead.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class SheetBodyLambda(
    @JvmField val state: Xn.Y_2,
    @JvmField val elevation: Float,
    @JvmField val isEnabled: Boolean,
    @JvmField val isEditing: Boolean,
    @JvmField val isProcessing: Boolean,
    @JvmField val canEdit: Boolean,
    @JvmField val canRemove: Boolean,
    @JvmField val onItemSelected: Function1<*, *>,
    @JvmField val onModifyItem: Function1<*, *>,
    @JvmField val onItemRemoved: Function1<*, *>,
    @JvmField val modifier: e1.l_2,
    @JvmField val changedBits: Int,
    @JvmField val defaultBits: Int,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), Function2<S0.o_2, Int, Unit> {
    override fun invoke(composer: S0.o_2, changed: Int) {
        // Both variants make the same call with the same arguments, so `variant` does not change
        // the output.
        when (variant) {
            0 -> {
                // Bit 1 is forced on only for `changedBits`. For example, `changedBits` 4 becomes
                // 5 before `S0.p_2.P`.
                val updatedChanged = S0.p_2.P(changedBits or 1)
                // `defaultBits` goes through `S0.p_2.P` unchanged, with no bit added.
                val updatedDefaults = S0.p_2.P(defaultBits)
                ai.a_2.h(
                    state,
                    elevation,
                    isEnabled,
                    isEditing,
                    isProcessing,
                    canEdit,
                    canRemove,
                    onItemSelected,
                    onModifyItem,
                    onItemRemoved,
                    modifier,
                    composer,
                    updatedChanged,
                    updatedDefaults,
                )
            }
            else -> {
                val updatedChanged = S0.p_2.P(changedBits or 1)
                val updatedDefaults = S0.p_2.P(defaultBits)
                ai.a_2.h(
                    state,
                    elevation,
                    isEnabled,
                    isEditing,
                    isProcessing,
                    canEdit,
                    canRemove,
                    onItemSelected,
                    onModifyItem,
                    onItemRemoved,
                    modifier,
                    composer,
                    updatedChanged,
                    updatedDefaults,
                )
            }
        }
    }
}
