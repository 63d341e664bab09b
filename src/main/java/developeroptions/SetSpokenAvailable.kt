/*
 * Passes the flag to the interactor; spokenAvailable stays unchanged here.
 */
package developeroptions

public suspend fun DeveloperOptionsViewModel2.setSpokenAvailable(isAvailable: Boolean) {
    interactor.setIsSpokenAvailable(isAvailable)
}
