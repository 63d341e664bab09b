/*
 * Returns one activity-bound value chosen by variant: 0 gives the injected DeepLinkResolver, 1 the
 * view-model store, and any other value the default creation extras.
 */
package app.core3

import app.coroutines.DeepLinkResolver
import com.valviren.MainActivity
import org.koin.android.ext.android.get

internal class ActivityProviderLambda(private val activity: MainActivity, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> activity.get<DeepLinkResolver>()
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
