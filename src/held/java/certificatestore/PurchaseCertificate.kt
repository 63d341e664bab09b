/*
 * Navigation action carrying a certificate purchase request.
 */
package certificatestore

import com.valviren.features.certificatestore.certificatestoredialog.navigation.CertificateStoreModuleNavigation.CertificatePurchaseRequest

internal data class PurchaseCertificate(
    val purchaseRequest: CertificatePurchaseRequest
) : PurchaseNavigationAction()
