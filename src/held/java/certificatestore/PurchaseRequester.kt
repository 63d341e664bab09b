/*
 * Starts a purchase of the active certificate. It takes the first value of events and returns
 * without doing anything unless that value is Content. It then records a purchase intent with the
 * price's display value and currency, and passes a PurchaseCertificate event to selectedIndex.
 */
package certificatestore

import com.valviren.features.certificatestore.certificatestoredialog.navigation.CertificateStoreModuleNavigation
import com.valviren.mpp.domain.certificatestore.models.getDisplayPrice
import kotlinx.coroutines.flow.firstOrNull
import s1.CaptureSource

suspend fun CertificateStoreViewModel.purchaseCertificate() {
    val content = events.firstOrNull() as? Content ?: return
    // activeCertificateIndex must be valid in both certificateList and priceOptions, or indexing
    // throws IndexOutOfBoundsException.
    val request =
        CertificateStoreModuleNavigation.CertificatePurchaseRequest(
            sittingId,
            content.certificateList[content.activeCertificateIndex].id,
            content.certificateList[content.activeCertificateIndex].drawerData.name,
            content.priceOptions[content.activeCertificateIndex].getDisplayPrice(),
            content.priceOptions[content.activeCertificateIndex].id,
        )
    content.priceOptions[content.activeCertificateIndex].let {
        interactor.makePurchaseIntent(request.productId, it.displayValue, it.currencyISO)
    }
    selectedIndex.j(CaptureSource.toEvent(PurchaseCertificate(request)))
}
