package app.photocheck

/**
 * Requests the "I have a problem" dialog.
 *
 * @param organizationName The name of the organization, if known.
 */
data class OnIHaveAProblemDialogRequested(val organizationName: String?) : PhotoCheckEvent()
