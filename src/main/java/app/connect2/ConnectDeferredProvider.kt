package app.connect2

import com.valviren.features.connect.ConnectFragment

/**
 * A lazy supplier whose value depends on index: 0 gives a factory that gets the fragment's
 * arguments, 1 gives a factory with an empty bundle, and any other index gives the title text.
 */
internal class ConnectDeferredProvider(
    private val fragment: ConnectFragment,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> ConnectViewModelFactory(fragment, fragment.arguments)
        1 -> ConnectViewModelFactory(fragment)
        // Title with the highlighted part drawn in the theme's secondary colour (moved to ConnectTitleText)
        else -> ConnectTitleText(fragment).invoke()
    }
}
