package connectcode

import kotlinx.coroutines.CoroutineScope

// Activates the view model's connect code; the block yields the repository's result
internal fun connectPermissionActivation(viewModel: ConnectCodeViewModel): suspend CoroutineScope.() -> Result<Unit?> = {
	viewModel.connectCodeRepository.activate(viewModel.activateCodeUseCaseType, viewModel.sittingId, viewModel.connectCode)
}
