/*
 * Declares the store operations: a flow of certificate products for a sitting, currency options,
 * recording a purchase intent, and a refresh flow.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.uimodels.CurrencyOption
import kotlinx.coroutines.flow.Flow

/** Interactor to retrieve certificate products available to purchase */
interface CertificateStoreInteractor {

  fun getCertificateProducts(sittingId: String): Flow<List<Certificate>>

  suspend fun getCurrencyOptions(): Flow<List<CurrencyOption>>

  /**
   * No result is returned to the caller.
   */
  suspend fun makePurchaseIntent(productId: String, displayValue: String, currencyISO: String)

  fun refresh(): Flow<Unit>
}
