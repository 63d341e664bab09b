/*
 * Lazy dependency lookups for the developer options dialog: cases 0 and 1 fetch the navigator and
 * the navigation event bus from Koin, and any other value returns the fragment. The companion
 * factory resolves each requested view model class from the global Koin container.
 */
package developeroptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.context.GlobalContext
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import navigation.ValsaVelNavigator
import navigation.NavigationEventBus

class DeveloperOptionsInjector(private val fragment: DeveloperOptionsDialogFragment, private val caseValue: Int) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (caseValue) {
			0 -> fragment.getKoin().get<ValsaVelNavigator>()
			1 -> fragment.getKoin().get<NavigationEventBus>()
			2 -> fragment
			else -> fragment
		}
	}

	companion object {
		/** Builds the developer options dialogs' view models through Koin. */
		val viewModelFactory = object : ViewModelProvider.Factory {
			// Creation fails if Koin has no definition for modelClass.
			override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get(modelClass.kotlin)
		}
	}
}
