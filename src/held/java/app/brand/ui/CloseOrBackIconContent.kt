/*
 * Draws the Stripe payment sheet close icon with its close label when `isClose` is true, or the
 * back icon and back label otherwise, tinted from the theme's `h` color. It skips drawing when the
 * change bits allow and `composer.D()` agrees.
 */
package app.brand.ui

import Io.k_2
import Xn.u1_2
import Xn.x1_2
import kotlin.jvm.internal.Lambda

class CloseOrBackIconContent(
    @JvmField val isClose: Boolean,
) : Lambda<Unit>(2), Function2<S0.o_2, Int, Unit> {
    override fun invoke(composer: S0.o_2, changed: Int) {
        // Only the bits kept by mask 0xb are tested. Skipping needs both that masked value to
        // equal 2 and `composer.D()` to return true.
        if ((changed and 0xb) == 2 && composer.D()) {
            composer.Q()
        } else {
            M0.t1_2.a(
                Gs.l_2.K(if (isClose) u1_2.stripe_ic_paymentsheet_close else u1_2.stripe_ic_paymentsheet_back, composer),
                Mg.h_2.J0(if (isClose) x1_2.stripe_paymentsheet_close else k_2.stripe_back, composer),
                null,
                Ro.m_2.i(composer).h,
                composer,
                8,
                4,
            )
        }
    }
}
