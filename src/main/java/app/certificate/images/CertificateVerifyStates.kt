package app.certificate.images

import com.valviren.R.string as ImagePickerStrings
import com.valviren.R.drawable as ImageSampleResources
import com.valviren.mpp.domain.core.uimodels.CertificateImageType

/**
 * The verify dialog's state for a certificate's image type: the merged flow `CurrencyProvider`'s variant 5, which
 * collects through the held `app.flow.MappingCollector`'s case 17 (its body, as it stands there).
 */
internal fun toCertificateVerifyState(value: Any?): CertificateVerifyState {
    val certificateImageType = value as CertificateImageType

    // This when has no else branch, so it covers every CertificateImageType and a new
    // constant will not compile until it is handled here. Tier 2 and tier 3 share one
    // image per family, and writing tiers reuse the speaking images.
    val imageRes = when (certificateImageType) {
        CertificateImageType.TIER_1_CORE -> {
            ImageSampleResources.image_sample_certifcate_core_tier_1_waiting
        }
        CertificateImageType.TIER_2_CORE,
        CertificateImageType.TIER_3_CORE -> {
            ImageSampleResources.image_sample_certifcate_core_tier_2_3_waiting
        }
        CertificateImageType.TIER_1_SPOKEN -> {
            ImageSampleResources.image_sample_certifcate_speaking_tier_1_waiting
        }
        CertificateImageType.TIER_2_SPOKEN,
        CertificateImageType.TIER_3_SPOKEN,
        CertificateImageType.TIER_2_WRITING,
        CertificateImageType.TIER_3_WRITING -> {
            ImageSampleResources.image_sample_certifcate_speaking_tier_2_3_waiting
        }
    }

    // Tier 1 types fall to else and get no subtitle, so textResId is null for them.
    val subtitle = when (certificateImageType) {
        CertificateImageType.TIER_2_CORE,
        CertificateImageType.TIER_2_SPOKEN,
        CertificateImageType.TIER_2_WRITING -> {
            ImagePickerStrings.certificate_verify_subtitle_tier2
        }
        CertificateImageType.TIER_3_CORE,
        CertificateImageType.TIER_3_SPOKEN,
        CertificateImageType.TIER_3_WRITING -> {
            ImagePickerStrings.certificate_verify_subtitle_tier3
        }
        else -> null
    }

    // Only tier 3 types show the image at full width.
    val isFullWidth = when (certificateImageType) {
        CertificateImageType.TIER_3_CORE,
        CertificateImageType.TIER_3_SPOKEN,
        CertificateImageType.TIER_3_WRITING -> true
        else -> false
    }

    return CertificateVerifyState(
        imageResId = imageRes,
        isPrintable = isFullWidth,
        certificateVerifySubtitle = subtitle
    )
}
