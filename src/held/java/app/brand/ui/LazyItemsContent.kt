/*
 * Draws the list row at `index` from `items`. It works out the row's enabled and selected flags,
 * then hands them with the stored callbacks to `ai.a_2.n`. LazyRowContent builds one instance per
 * section and registers it as the content of every row.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class LazyItemsContent(
    @JvmField val items: List<*>,
    @JvmField val isProcessing: Boolean,
    @JvmField val isEditing: Boolean,
    @JvmField val section: Xn.b0_2,
    @JvmField val elevation: Float,
    @JvmField val onBack: Function0<*>,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val onDismiss: Function1<*, *>,
    @JvmField val onClick: Function1<*, *>,
) : Lambda<Unit>(4), Function4<E0.c_2, Int, S0.o_2, Int, Unit> {
    override fun invoke(scope: E0.c_2, index: Int, composer: S0.o_2, changed: Int) {
        // Skip recomposition when neither the scope nor the index changed.
        var dirty = changed
        // When the caller left the scope bits unset, the composer is asked. Bit 4 marks scope as
        // changed and bit 2 as unchanged, and index uses bits 32 and 16 the same way.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.f(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 146 is 2 + 16 + 128. With changed = 0 and nothing different, dirty becomes 18 and 18 &
        // 0x2db = 18, so the row is still drawn. Skipping also needs bit 128 from the caller.
        if ((dirty and 0x2db) == 146 && composer.D()) {
            composer.Q()
        } else {
            val item = items[index] as Xn.a0_2
            // While processing, every row is disabled. While editing, a row is enabled only if
            // `item.b()` is true.
            val enabled = !isProcessing && (!isEditing || item.b())
            // A row is never shown selected during editing. Otherwise it is selected when it
            // equals the item that `Gq.p_2.E0` picks from `section.b` and `section.a`.
            val selected = (item == (Gq.p_2.E0(section.b, section.a) as Xn.a0_2?)) && !isEditing
            val itemModifier = androidx.compose.foundation.lazy.a_2.a(
                scope,
                A1.U_2.q(F1.l_2.a(e1.i_2.a, false, r_2.e), item.a().name),
            )
            ai.a_2.n(
                item,
                elevation,
                enabled,
                isEditing,
                selected,
                onBack,
                onSelect,
                onDismiss,
                onClick,
                itemModifier,
                composer,
                0,
            )
        }
    }
}
