/*
 * Runs one of three composable functions again with the stored modifier and changed value, chosen
 * by kind: 0 runs BoxLayout.LayoutBox, 1 runs J0.f_2.b, and any other value runs m1_2.b.
 */
package app.ui.layout

import S0.o_2
import S0.p_2
import app.brand.ui.m1_2

class ContentLambda(
    val modifier: e1.l_2,
    val changed: Int,
    val kind: Int
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, flags: Int) {
        // The lowest bit is always set in changed before p_2.P is applied, whatever value was
        // stored.
        val processedChanged = p_2.P(changed or 1)
        when (kind) {
            0 -> BoxLayout.LayoutBox(modifier, composer, processedChanged)
            1 -> J0.f_2.b(modifier, composer, processedChanged)
            else -> m1_2.b(modifier, composer, processedChanged)
        }
    }
}
