package app.continuation

import com.valviren.kmp.connectcode.data.dtos.ConnectInfoDTO
import kotlinx.coroutines.flow.Flow

/**
 * The stored connect code's source, which the sitting activator and the connect info fetcher are
 * given (no file declared it): the user details screen reads the kept code's details from it.
 */
interface CheckoutSource {
    val connectCodeDetailsData: Flow<ConnectInfoDTO?>

    /** The connect code kept on the device and set active by the consent (SetCodeActiveUseCase); a failure when none is. */
    suspend fun getActiveCode(): Result<ConnectInfoDTO>
}
