/*
 * Draws the icon `icon` with resource `iconRes` through `Qm.d_2.h`, unless the masked change bits
 * equal 16 and `composer.D()` allows skipping.
 */
package app.brand.ui

import kotlin.jvm.internal.Lambda

class StripeImageContent(
    @JvmField val iconRes: Int,
    @JvmField val icon: k1.j,
) : Lambda<Unit>(3), Function3<D0.u_2, S0.o_2, Int, Unit> {
    override fun invoke(scope: D0.u_2, composer: S0.o_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.D()) {
            composer.Q()
        } else {
            Qm.d_2.h(iconRes, icon, composer, 0)
        }
    }
}
