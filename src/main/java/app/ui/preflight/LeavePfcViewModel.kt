/*
 * Holds the repository, flow launcher, session state and mapper that LeavePfcDialogAction type 1
 * uses to send the exit event, report the exit and call source.
 */
package app.ui.preflight

import androidx.lifecycle.ViewModel
import app.binding4.SecurityInfo
import app.capture.PaymentMethodMapper
import app.connect.ConnectFlowLauncher
import app.feature.notification.CachedRepositoryWrapper

class LeavePfcViewModel(
    val dataRepository: CachedRepositoryWrapper,
    val flowRepository: ConnectFlowLauncher,
    val pfcDataState: SecurityInfo,
    val sessionRepository: PaymentMethodMapper
) : ViewModel()
