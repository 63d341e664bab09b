/*
 * Zero-argument function: kind 0 returns the fragment's arguments Bundle, throwing
 * IllegalStateException if it is null, and any other kind returns the fragment itself.
 */
package assessment

import com.valviren.features.languagetest.examstart.ExamStartFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ExamStartArgumentsProvider(
    private val fragment: ExamStartFragment,
    private val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
