/*
 * Holds the repository, flow launcher and session state that NoCodeSignalLambda and
 * PfcStateUpdateLambda read.
 */
package app.ui.preflight

import androidx.lifecycle.ViewModel
import app.binding4.SecurityInfo
import app.connect.ConnectFlowLauncher
import app.feature.notification.CachedRepositoryWrapper

class TalveNexViewModel(
    val dataRepository: CachedRepositoryWrapper,
    val flowRepository: ConnectFlowLauncher,
    val pfcDataState: SecurityInfo
) : ViewModel()
