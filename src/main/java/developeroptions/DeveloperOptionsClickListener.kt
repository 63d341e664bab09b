/*
 * Click handler for the developer options dialog, with its action fixed by navigationIds. Case 0
 * hands the current destination to the navigator, 1 pops the back stack, 2 opens the certificates
 * message screen, and any other value opens the message screen.
 */
package developeroptions

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import com.valviren.R
import app.ui.components.getNavigationContainer

class DeveloperOptionsClickListener(
	private val fragment: DeveloperOptionsDialogFragment,
	private val navigationIds: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (navigationIds) {
			// Throws if the nav controller has no current destination.
			0 -> fragment.valsaVelNavigator.value.navigate(fragment.getNavigationContainer(), fragment.findNavController().currentDestination!!.id)
			1 -> fragment.findNavController().popBackStack()
			2 -> fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_developerOptionsDialogFragment_to_developerCertificatesMessageFragment))
			else -> fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_developerOptionsDialogFragment_to_developerMessageFragment))
		}
	}
}
