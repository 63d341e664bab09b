package app.dradanex

import com.valviren.features.languagetest.dradanex.DradaNexFragment

// which == 0 supplies the fragment's arguments bundle, any other value supplies the fragment itself
internal class DradaNexArgumentsLambda(
    private val fragment: DradaNexFragment,
    private val which: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (which) {
            // Missing arguments fail fast here rather than surfacing later as a missing themeId.
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            else -> fragment
        }
    }
}
