package payment

import com.valviren.R as PaymentsR
import com.valviren.mpp.domain.core.uimodels.CertificateImageType
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData

/**
 * The header's image for its certificate type, moved from the merged `app.ixsafen.MultiActionFunction`
 * (its case 20, which calls it).
 */
class HeaderImageMapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val headerData = it as PaymentHeaderData
        // A null image type, or one without a mapping, yields no image resource.
        val imageResource = headerData.imageType?.let { imageType ->
            when (imageType) {
                CertificateImageType.TIER_1_CORE ->
                    PaymentsR.drawable.icon_sell_certificate_tier_1_small_thumb
                CertificateImageType.TIER_2_CORE ->
                    PaymentsR.drawable.icon_sell_certificate_tier_2_small_thumb
                CertificateImageType.TIER_3_CORE ->
                    PaymentsR.drawable.icon_sell_certificate_tier_3_small_thumb
                CertificateImageType.TIER_1_SPOKEN ->
                    PaymentsR.drawable.icon_sell_certificate_speaking_tier_1_small_thumb
                CertificateImageType.TIER_2_SPOKEN ->
                    PaymentsR.drawable.icon_sell_certificate_speaking_tier_2_small_thumb
                CertificateImageType.TIER_3_SPOKEN ->
                    PaymentsR.drawable.icon_sell_certificate_speaking_tier_3_small_thumb
                // The writing tiers reuse the speaking thumbnails; there is no tier 1 writing
                // entry, so it falls to null.
                CertificateImageType.TIER_2_WRITING ->
                    PaymentsR.drawable.icon_sell_certificate_speaking_tier_2_small_thumb
                CertificateImageType.TIER_3_WRITING ->
                    PaymentsR.drawable.icon_sell_certificate_speaking_tier_3_small_thumb
                else -> null
            }
        }
        return imageResource
    }
}
