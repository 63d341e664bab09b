/*
 * Holds the repository wrapper and security info that the event coroutines read. recordGrantType
 * fires the grant event on the Default dispatcher without waiting, so callers continue at once.
 */
package micpermission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feature.notification.CachedRepositoryWrapper
import app.permissions.PermissionStep
import app.binding4.SecurityInfo

class MicPermissionViewModel(
    val repository: CachedRepositoryWrapper,
    val pfcDataState: SecurityInfo
) : ViewModel() {
    fun recordGrantType(grantType: PermissionStep) {
        viewModelScope.launch(Dispatchers.Default) {
            recordGrantTypeCoroutine(this@MicPermissionViewModel, grantType)
        }
    }
}
