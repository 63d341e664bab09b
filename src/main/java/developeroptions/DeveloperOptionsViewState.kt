package developeroptions

/**
 * What developer options report (DeveloperOptionsObserver's cases): the country set, why an update
 * failed, a score display to open, and the idle and loading states. Written from its callers; no
 * file declared it.
 */
sealed class DeveloperOptionsViewState {
    class Success(val data: String) : DeveloperOptionsViewState()

    class Error(val message: String) : DeveloperOptionsViewState()

    class SuccessAndNavigate(val scoreDisplayRoutingInfo: DeveloperOptionsFlowKey) : DeveloperOptionsViewState()

    object Loading : DeveloperOptionsViewState()

    object Idle : DeveloperOptionsViewState()

    object LoadingEnvironment : DeveloperOptionsViewState()

    object LoadingCountry : DeveloperOptionsViewState()

    object IdleEnvironment : DeveloperOptionsViewState()

    object IdleCountry : DeveloperOptionsViewState()

    object Pending : DeveloperOptionsViewState()
}
