package developeroptions

import com.valviren.developermenu.DeveloperOptionsPasswordDialogFragment
import navigation.NavigationEventBus
import org.koin.android.ext.android.get

/**
 * Lazy factory keyed by index: 0 yields the Koin-injected navigation bus, others the fragment.
 */
internal class DialogProvider(
    private val dialogFragment: DeveloperOptionsPasswordDialogFragment,
    private val index: Int
) : () -> Any {

    // 0 resolves the injected navigation dependency, otherwise the fragment itself is supplied
    override fun invoke(): Any {
        return when (index) {
            0 -> dialogFragment.get<NavigationEventBus>()
            else -> dialogFragment
        }
    }
}
