/*
 * Packs one string and a numeric selector into a one-argument function, and invoke picks a branch
 * by that selector. Most branches cast the argument to F1.j, pass text to F1 calls and return
 * Unit. Selectors 3 and 6 return an equality check, and any other selector compares the first
 * element of a pair with TextCompare.
 */
package app.capture.dispatch

import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda

class SemanticsSetter(
    val text: String,
    val actionIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each cast throws ClassCastException if the argument is not the type the chosen branch
     * expects.
     */
    override fun invoke(p0: Any?): Any? = when (actionIndex) {
        0 -> {
            val receiver = p0 as F1.j
            F1.t_2.d(receiver, text)
            F1.t_2.e(receiver, 5)
            Unit
        }
        1 -> {
            F1.t_2.f(p0 as F1.j, text)
            Unit
        }
        2 -> {
            F1.t_2.d(p0 as F1.j, text)
            Unit
        }
        3 -> {
            (p0 as String) == text
        }
        // Same steps as selector 0.
        4 -> {
            val receiver = p0 as F1.j
            F1.t_2.d(receiver, text)
            F1.t_2.e(receiver, 5)
            Unit
        }
        5 -> {
            val receiver = p0 as F1.j
            receiver.f(F1.r_2.D, text)
            Unit
        }
        6 -> {
            // Only the first element of the pair is compared, and the second is ignored.
            val pair = p0 as Pair<*, *>
            pair.first == text
        }
        7 -> {
            F1.t_2.d(p0 as F1.j, text)
            Unit
        }
        8 -> {
            val receiver = p0 as F1.j
            F1.r_2.d.a(receiver, text)
            Unit
        }
        9 -> {
            val receiver = p0 as F1.j
            F1.r_2.b.a(receiver, text)
            Unit
        }
        10 -> {
            val receiver = p0 as F1.j
            receiver.f(F1.r_2.D, text)
            Unit
        }
        11 -> {
            val receiver = p0 as F1.j
            // Put a space after every digit so each one is read out separately
            F1.t_2.d(receiver, Pattern.compile("\\d").matcher(text).replaceAll("$0 "))
            Unit
        }
        else -> {
            // Negative selectors and values above 11 end up here, and a first element that is not
            // a String throws.
            textcompare.TextCompare.compare((p0 as Pair<*, *>).first as String, text)
        }
    }
}
