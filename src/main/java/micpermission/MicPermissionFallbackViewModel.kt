package micpermission

import androidx.lifecycle.ViewModel

/** In no file: written from its one call, `PfcViewModelFactory`'s `MicPermissionFallbackViewModel()`; no screen asks for it. */
class MicPermissionFallbackViewModel : ViewModel()
