package app.ixsafen

import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The verify identity screen's status, read from the connect code kept on the device (in no file;
 * written from VerifyStatusLoader, which hands it the view model and case 0): a code whose connect
 * info carries an identity check config asks to verify with it, any other leaves the screen idle.
 */
internal class VerifyStatusFlow(
    private val connectInfo: Flow<ConnectInfoDTO?>,
    viewModel: VerifyIdentityViewModel,
    case: Int
) : Flow<VerifyState> {

    override suspend fun collect(collector: FlowCollector<VerifyState>) {
        connectInfo.collect { info ->
            val config = info?.ixsafenConfigInfo
            collector.emit(
                if (config != null) IxsafenVerify(IxsafenConfigInfo(config.workflowRunId, config.sdkToken))
                else VerifyState.Idle
            )
        }
    }
}
