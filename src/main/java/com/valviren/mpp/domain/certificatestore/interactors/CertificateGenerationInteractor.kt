/*
 * Declares the certificate generation operations. Generation emits a stream of
 * GenerateCertificateReactions, and the other members look up the order, whether an image is
 * needed, presentation data and UI type for a sitting or an order.
 */
package com.valviren.mpp.domain.certificatestore.interactors

import app.flow.sittings.TestSection
import com.valviren.mpp.domain.certificatestore.models.CertificatePresentationData
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.payment.models.Order
import kotlinx.coroutines.flow.Flow

/** Interactor to generate a certificate */
interface CertificateGenerationInteractor {

  /**
   * The image data is passed to generateCertificate, where it may be null.
   */
  data class CertificateImageFileData(val filePath: String, val fileName: String)

  suspend fun generateCertificate(
    sittingId: String,
    productId: String,
    imageFileData: CertificateImageFileData?,
  ): Flow<GenerateCertificateReactions>

  suspend fun updateCertificateName(fullName: String): ResultWrapper<Unit>

  fun getOrder(sittingId: String, productId: String): Flow<Order?>

  suspend fun isCertificateImageRequired(productId: String): ResultWrapper<Boolean>

  /**
   * This and getUiTypeFlow are keyed by orderId, while generateCertificate and getOrder take
   * sitting and product ids.
   */
  suspend fun getDataFlow(orderId: String): Flow<CertificatePresentationData>

  suspend fun getUiTypeFlow(orderId: String): Flow<TestSection?>
}
