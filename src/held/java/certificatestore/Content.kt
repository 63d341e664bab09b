package certificatestore

import certificate.CertificateContentItem
import app.base3.SharedContract

/**
 * [CertificateStoreState] holding the content of the certificate store.
 *
 * @property [activeCurrencyIso] ISO code of the active currency
 * @property [priceOptions] The price options
 * @property [activeCertificateIndex] Index of the active certificate page
 * @property [certificateList] list of certificates
 * @property [tabTitleList] list of certificate tab titles
 * @property [visualDescriptionViewModelList] List of [CertificateVisualDescriptionContract] for the pager pages
 * @property [textualDescriptionViewModelList] List of [CertificateContentItem] shown in the bottom sheet
 */
internal data class Content(
    val activeCurrencyIso: String,
    val activeCertificateIndex: Int,
    val priceOptions: List<CertificatePriceOption>,
    val certificateList: List<Certificate>,
    val tabTitleList: List<String>,
    val visualDescriptionViewModelList: List<CertificateVisualDescriptionContract>,
    val textualDescriptionViewModelList: List<CertificateContentItem>,
    ) : CertificateStoreState(), SharedContract
