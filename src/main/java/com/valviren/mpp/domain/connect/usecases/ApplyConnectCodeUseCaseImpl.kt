package com.valviren.mpp.domain.connect.usecases

import app.activation3.ActivationStatus
import app.connectcode.ConnectCodeDataSource
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import kotlinx.coroutines.flow.first

/**
 * Applies the connect code kept on the device and set active by the consent before the test
 * (SetCodeActiveUseCase) to a scored sitting, on the server; with no active code there is nothing
 * to apply. Written from SubmitAnswersInteractorImpl's call (no file implemented it).
 */
internal class ApplyConnectCodeUseCaseImpl(
    private val userIdProvider: UserIdProvider,
    private val connectCodeDataSource: ConnectCodeDataSource,
    private val ordersRepository: OrdersRepository
) : ApplyConnectCodeUseCase {

    override suspend fun applyActiveCodeForSitting(sittingId: String): ResultWrapper<Unit> {
        val connectInfo = connectCodeDataSource.connectCodeDataFlow.first()
            ?.takeIf { it.status == ActivationStatus.ACTIVATED } ?: return Unit.toSuccess()
        return ordersRepository.activateConnectCode(userIdProvider.getUserId(), sittingId, connectInfo.code, null)
            .fold({ it.toSuccess() }, { ResultWrapper.Error(it) })
    }
}
