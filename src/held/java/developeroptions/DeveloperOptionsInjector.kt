package developeroptions

import android.support.v4.media.session.ThrowOnFailure
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import navigation.ValsaVelNavigator
import navigation.NavigationEventBus

/**
 * Supplies the dependency chosen by the integer given at construction. Values 2 and above return
 * the fragment itself.
 */
class DeveloperOptionsInjector(private val fragment: DeveloperOptionsDialogFragment, private val caseValue: Int) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (caseValue) {
			// Looks up the navigator in the fragment's scope, with no qualifier and no parameters.
			0 -> ThrowOnFailure.getScope(fragment).get(null, null, ValsaVelNavigator::class)
			1 -> ThrowOnFailure.getScope(fragment).get(null, null, NavigationEventBus::class)
			2 -> fragment
			else -> fragment
		}
	}
}
