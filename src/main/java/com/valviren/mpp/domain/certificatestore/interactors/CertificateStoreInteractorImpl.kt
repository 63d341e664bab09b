/*
 * Implements the store interactor by handing the product, currency and refresh flows straight to
 * CertificateStoreUseCase. Purchase intents go only to the analytics selection logger.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import com.valviren.mpp.domain.analytics.usecases.AnalyticsPurchaseSelectionLogger
import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.uimodels.CurrencyOption
import com.valviren.mpp.domain.certificatestore.usecases.CertificateStoreUseCase
import kotlinx.coroutines.flow.Flow

internal class CertificateStoreInteractorImpl(
  private val certificateStoreUseCase: CertificateStoreUseCase,
  private val selectionLogger: AnalyticsPurchaseSelectionLogger,
) : CertificateStoreInteractor {

  /**
   * The use case's flow is returned as is, with no mapping or filtering.
   */
  override fun getCertificateProducts(sittingId: String): Flow<List<Certificate>> =
    certificateStoreUseCase.getCertificateProducts(sittingId)

  override suspend fun getCurrencyOptions(): Flow<List<CurrencyOption>> =
    certificateStoreUseCase.getCurrencyOptions()

  /**
   * Only logs the selection; no purchase or order is started here.
   */
  override suspend fun makePurchaseIntent(
    productId: String,
    displayValue: String,
    currencyISO: String,
  ) {
    selectionLogger.logPurchaseIntent(productId, displayValue, currencyISO)
  }

  /**
   * Passes the use case's refresh flow through without collecting it here.
   */
  override fun refresh(): Flow<Unit> = certificateStoreUseCase.refreshProducts()
}
