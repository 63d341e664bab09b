package com.valviren.mpp.domain.certificatestore.usecases

import com.valviren.mpp.domain.core.uimodels.CertificateImageType
import kotlinx.coroutines.flow.Flow

/**
 * One lookup returns a single Result, and the other returns a Flow of image types.
 */
interface CertificateImageTypeRetrievalUseCase {
    /**
     * Determines which certificate image to show for the given product name
     */
    fun getTypeByProductName(productName: String): Result<CertificateImageType>

    /**
     * Reactively return the type of certificate image to determine which certificate image to show
     */
    fun getTypeByOrderId(orderId: String): Flow<CertificateImageType?>
}
