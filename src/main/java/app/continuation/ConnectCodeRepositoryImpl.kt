package app.continuation

import app.activation3.ActivationStatus
import app.activation3.ConnectCodeDetails
import app.core.model.DeviceModel
import app.feature.catalog.ConnectCodeRepository
import app.flow.sittings.TestFormat
import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import kotlinx.coroutines.flow.first

/**
 * The connect code repository that the sitting activator is given (FeatureDefinitionsFactory's case 25; no file
 * declared it): a code looked up on the server and kept on the device by the connect code repository, and the
 * names that the connect screen sends set on the signed-in user.
 */
internal class ConnectCodeRepositoryImpl(
    val delegate: ConnectCodeRepository,
    private val userDetailsProvider: DeviceModel
) : CheckoutStore, CheckoutSource {

    override val connectCodeDetailsData get() = delegate.connectCodeDataFlow()

    override suspend fun getActiveCode(): Result<ConnectInfoDTO> =
        runCatching {
            checkNotNull(delegate.connectCodeDataFlow().first()?.takeIf { it.status == ActivationStatus.ACTIVATED }) { "No active connect code is kept" }
        }

    override suspend fun updateUser(firstName: String, lastName: String): Result<Unit?> =
        userDetailsProvider.updateUser(firstName, lastName)

    override suspend fun lookupConnectCode(
        connectCode: String,
        testFormat: TestFormat,
        testTakerReference: String
    ): Result<ConnectCodeDetails> =
        delegate.validateConnectCode(connectCode, testFormat, testTakerReference)
}
