/*
 * Redraws titled content by calling `Qm.d_2.g` with the captured title, state, flag, modifier and
 * arrangement. It ignores the incoming `changed` and passes `changedBits` with bit 1 forced on
 * through `S0.p_2.P`, while `defaultBits` is passed raw, for example 2 becoming 3 and staying
 * unchanged respectively.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class TitledContentLambda(
    @JvmField val titleRes: Int,
    @JvmField val title: String,
    @JvmField val state: ap.u_2,
    @JvmField val enabled: Boolean,
    @JvmField val modifier: e1.l_2,
    @JvmField val arrangement: e1.d_2,
    @JvmField val changedBits: Int,
    @JvmField val defaultBits: Int,
) : Lambda<Unit>(2), Function2<S0.o_2, Int, Unit> {
    override fun invoke(composer: S0.o_2, changed: Int) {
        Qm.d_2.g(
            titleRes,
            title,
            state,
            enabled,
            modifier,
            arrangement,
            composer,
            S0.p_2.P(changedBits or 1),
            defaultBits,
        )
    }
}
