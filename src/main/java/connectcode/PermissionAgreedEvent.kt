/*
 * FragmentObserver event holding an organization name; equal names make equal events.
 */
package connectcode

data class PermissionAgreedEvent(
	public val organizationName: String
) : FragmentObserver()
