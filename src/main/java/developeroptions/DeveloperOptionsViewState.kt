package developeroptions

/**
 * What developer options report after an update (DeveloperOptionsObserver's cases): the country
 * set, or why an update failed. Written from its callers; no file declared it.
 */
sealed class DeveloperOptionsViewState {
    class Success(val data: String) : DeveloperOptionsViewState()

    class Error(val message: String) : DeveloperOptionsViewState()
}
