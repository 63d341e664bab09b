/*
 * Lazily supplies, by caseValue, the activity's view model store (0), its default creation extras
 * (1), the fragment's arguments (2, throwing if null) or the fragment itself.
 */
package connectcode

import com.valviren.features.connect.permission.ConnectPermissionFragment

class ConnectPermissionFragmentLookup(
	private val fragment: ConnectPermissionFragment,
	private val caseValue: Int
) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (caseValue) {
			0 -> fragment.requireActivity().viewModelStore
			1 -> fragment.requireActivity().defaultViewModelCreationExtras
			2 -> fragment.getArguments() ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
			else -> fragment
		}
	}
}
