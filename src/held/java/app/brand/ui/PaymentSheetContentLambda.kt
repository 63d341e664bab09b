/*
 * Redraws the sheet content by calling `ai.a_2.n` again with every captured argument. The incoming
 * `changed` value is ignored. Instead `changedBits` with bit 1 forced on, for example 6 becoming
 * 7, is passed through `S0.p_2.P` as the last argument.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class PaymentSheetContentLambda(
    @JvmField val sheetState: Xn.a0_2,
    @JvmField val elevation: Float,
    @JvmField val showHeader: Boolean,
    @JvmField val showFooter: Boolean,
    @JvmField val allowSwipe: Boolean,
    @JvmField val onBack: Function0<*>,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val onDismiss: Function1<*, *>,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val modifier: e1.l_2,
    @JvmField val changedBits: Int,
) : Lambda<Unit>(2), Function2<S0.o_2, Int, Unit> {
    override fun invoke(composer: S0.o_2, changed: Int) {
        val defaultBits = S0.p_2.P(changedBits or 1)
        ai.a_2.n(
            sheetState,
            elevation,
            showHeader,
            showFooter,
            allowSwipe,
            onBack,
            onSelect,
            onDismiss,
            onClick,
            modifier,
            composer,
            defaultBits,
        )
    }
}
