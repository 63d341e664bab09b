package connectcode

import kotlinx.coroutines.CoroutineScope

// Activates the view model's connect code; the block yields the repository's result
fun connectPermissionActivation(viewModel: ConnectCodeViewModel): suspend CoroutineScope.() -> Any? = {
	viewModel.connectCodeRepository.connectActivate(viewModel.connectCode, viewModel.sittingId, viewModel.activateUseCaseType)
}
