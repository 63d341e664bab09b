package app.languagetest.loading

import com.valviren.features.languagetest.loadingcontent.LoadingContentFragment

/**
 * Mode 0 supplies the fragment's arguments, any other mode the fragment itself.
 */
class LoadingContentFragmentProvider(
    val inlined: LoadingContentFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        // Throws IllegalStateException when the fragment was created without arguments.
        0 -> inlined.arguments ?: throw IllegalStateException("Fragment $inlined has null arguments")
        else -> inlined
    }
}
