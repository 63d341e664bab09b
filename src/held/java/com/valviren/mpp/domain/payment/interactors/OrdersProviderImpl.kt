/*
 * Implements InventorySource over OrdersRepository, forwarding connect-code activation and mapping
 * the optional ProfilingForm to a payment form first.
 */
package com.valviren.mpp.domain.payment.interactors

import com.valviren.mpp.domain.payment.repositories.OrdersRepository
import mappers.toPaymentForm
import app.content.ProfilingForm
import providers.InventorySource

public class OrdersProviderImpl(
    private val ordersRepository: OrdersRepository
) : InventorySource {

  override suspend fun activateConnectCode(
      userId: String,
      sittingId: String,
      profilingForm: ProfilingForm?,
      connectCode: String
  ): Result<Unit> {
    // The repository takes connectCode before the form, unlike the interface; a null profilingForm
    // stays null rather than being converted.
    return ordersRepository.activateConnectCode(
        userId,
        sittingId,
        connectCode,
        profilingForm?.toPaymentForm()
    )
  }
}
