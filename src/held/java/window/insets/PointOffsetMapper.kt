/*
 * Maps an r_2 to a new r_2 built from F_2.l applied to c_2.a and its a.
 */
package window.insets

import window.insets.c_2
import k1.F_2
import k1.r_2

object PointOffsetMapper : (r_2) -> r_2 {

    override fun invoke(color: r_2): r_2 {
        return r_2(F_2.l(c_2.a, color.a))
    }
}
