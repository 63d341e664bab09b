/*
 * Compares by kind: 0 sorts FeatureGroupException by priority, highest first; 1 sorts Size by
 * area, smallest first; any other kind sorts a_2 by a.C.o.B and then by r(), with compareValues
 * placing null first. Arguments of the wrong type for a kind throw ClassCastException.
 */
package app.sorting

import android.util.Size
import androidx.compose.ui.node.a_2
import kotlin.math.sign

class SizeAndKeyComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                // Descending by priority
                val a = (o1 as FeatureGroupException).priority
                val b = (o2 as FeatureGroupException).priority
                return b.compareTo(a)
            }

            1 -> {
                val a = o1 as Size
                val b = o2 as Size
                // Areas are computed as Long so large dimensions cannot overflow Int: 1920x1080
                // gives 2073600 and 1280x720 gives 921600, so the sign is 1.
                val multiplyA = a.width.toLong() * a.height.toLong()
                val multiplyB = b.width.toLong() * b.height.toLong()
                return sign((multiplyA - multiplyB).toDouble()).toInt()
            }

            else -> {
                val a = o1 as a_2
                val b = o2 as a_2
                val idxA = a.C.o.B
                val idxB = b.C.o.B
                if (idxA == idxB) {
                    return compareValues(a.r(), b.r())
                }
                return idxA.compareTo(idxB)
            }
        }
    }
}
