package app.connectcode

import app.activation3.ActivationStatus
import app.content.ProfilingForm
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import kotlinx.coroutines.flow.Flow

/**
 * The connect info kept on the device, with the members that the connect code repository (app.feature.catalog)
 * calls; no file declared it. ConnectCodeRepository (app.connectcode) implements it.
 */
interface ConnectCodeDataSource {
    val connectCodeDataFlow: Flow<ConnectInfoDTO?>

    suspend fun clearConnectCodeData()

    suspend fun saveConnectInfo(connectInfo: ConnectInfoDTO): Result<Unit>

    suspend fun updateConnectCodeStatus(connectCode: String, status: ActivationStatus): Result<Unit>

    suspend fun updateConnectCodeOwnerStatus(connectCode: String, profilingForm: ProfilingForm): Result<Unit>
}
