/*
 * Supplies certificate listing data. The list comes straight from the list use case, while an
 * item's navigation behaviour takes two steps: the product for productId is fetched from the store
 * use case, and only on success is it passed with the order number to the list use case to pick
 * the redirect.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import com.valviren.mpp.domain.certificatestore.models.Certificate
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListItem
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListingItemRedirectBehaviour
import com.valviren.mpp.domain.certificatestore.usecases.CertificateListUseCase
import com.valviren.mpp.domain.certificatestore.usecases.CertificateStoreUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper

class CertificateListingInteractorImpl(
    private val certificateStoreUseCase: CertificateStoreUseCase,
    private val certificateListUseCase: CertificateListUseCase
) : CertificateListingInteractor {

    override suspend fun getCertificateList(): ResultWrapper<List<CertificateListItem>> {
        return certificateListUseCase.getCertificateList()
    }

    override suspend fun getItemNavigationBehaviour(
        orderNumber: String,
        productId: String
    ): ResultWrapper<CertificateListingItemRedirectBehaviour> {
        // An Error from the product lookup is returned directly, so the list use case is never
        // asked for a redirect in that case.
        return when (
            val result =
                certificateStoreUseCase.getCertificateProduct(productId = productId)
        ) {
            is ResultWrapper.Success -> {
                certificateListUseCase.getItemNavigationBehaviour(
                    orderNumber,
                    result.data
                )
            }
            is ResultWrapper.Error -> {
                return result
            }
        }
    }
}
