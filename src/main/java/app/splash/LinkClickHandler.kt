/*
 * Callback for a tapped link; for any index it opens the URL through the fragment.
 */
package app.splash

import com.valviren.features.authentication.splash.SplashFragment

class LinkClickHandler(val self: SplashFragment, private val index: Int) : (String, String) -> Unit {
    override fun invoke(linkText: String, linkUrl: String) {
        when (index) {
            0 -> self.openLink(linkUrl)
            else -> self.openLink(linkUrl)
        }
    }
}
