/*
 * Indexed lazy value for the fragment: index 0 resolves SessionInitializer from Koin; any other
 * index returns the fragment.
 */
package app.splash

import app.session.SessionInitializer
import com.valviren.features.authentication.splash.SplashFragment
import org.koin.android.ext.android.get

class SplashLazyProvider(val self: SplashFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> self.get<SessionInitializer>()
        else -> self
    }
}
