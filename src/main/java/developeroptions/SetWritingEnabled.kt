/*
 * Passes the flag to the interactor; writingEnabled stays unchanged here.
 */
package developeroptions

public suspend fun DeveloperOptionsViewModel2.setWritingEnabled(isEnabled: Boolean) {
    interactor.setIsWritingEnabled(isEnabled)
}
