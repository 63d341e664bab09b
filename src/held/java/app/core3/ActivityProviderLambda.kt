package app.core3

import android.support.v4.media.session.f_2
import app.coroutines.DeepLinkResolver
import com.valviren.MainActivity

/**
 * Supplies one of three values chosen by variant; any variant other than 0 or 1 returns the
 * default creation extras.
 */
internal class ActivityProviderLambda(private val activity: MainActivity, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> f_2.L(activity).a(null, null, DeepLinkResolver::class)
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
