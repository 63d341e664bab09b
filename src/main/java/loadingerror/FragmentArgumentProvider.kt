package loadingerror

import com.valviren.features.languagetest.loadingerror.LoadingErrorFragment

// Selector 0 supplies the fragment's arguments, any other selector the fragment itself.
internal class FragmentArgumentProvider(
    private val fragment: LoadingErrorFragment,
    private val which: Int,
) : () -> Any {
    override fun invoke(): Any = when (which) {
        // Throws instead of returning null when the fragment has no arguments, so callers can rely
        // on a non-null result.
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
