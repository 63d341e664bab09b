/*
 * FragmentObserver event holding an organization name; equal names make equal events.
 */
package connectcode

data class PermissionAgreedErrorEvent(
	public val organizationName: String
) : FragmentObserver()
