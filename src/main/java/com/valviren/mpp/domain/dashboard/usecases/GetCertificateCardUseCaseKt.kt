/*
 * Pure status predicates that GetCertificateCardUseCaseImpl evaluates in sequence. COMPLETED with
 * AVAILABLE satisfies both the TIER_1 presentation case and pending verification, so the caller's
 * order of checks decides which one wins.
 */
@file:JvmName("GetCertificateCardUseCaseKt")

package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.mpp.domain.certificatestore.models.ProductType
import com.valviren.mpp.domain.core.models.CertificateStatus
import app.flow.sittings.TestSessionStatus

/**
 * True only for a COMPLETED sitting whose certificate is still PENDING; a VERIFIED sitting with a
 * PENDING certificate matches none of these helpers.
 */
internal fun isCertificateAvailableForGeneration(
    sittingStatus: TestSessionStatus,
    certificateStatus: CertificateStatus
) = sittingStatus == TestSessionStatus.COMPLETED && certificateStatus == CertificateStatus.PENDING

internal fun isCertificateAvailableForPresentation(
    sittingStatus: TestSessionStatus,
    certificateStatus: CertificateStatus,
    productType: ProductType
) = (
    sittingStatus == TestSessionStatus.VERIFIED &&
        certificateStatus == CertificateStatus.AVAILABLE
    ) || (
    sittingStatus == TestSessionStatus.COMPLETED &&
        certificateStatus == CertificateStatus.AVAILABLE &&
        productType == ProductType.TIER_1
    )

/**
 * We don't wait for verification
 * unless the status is current,
 * and unverified.
 * Once verified we present
 * for any certificate.
 *
 */
internal fun isCertificatePendingVerification(
    sittingStatus: TestSessionStatus,
    certificateStatus: CertificateStatus
) = sittingStatus == TestSessionStatus.COMPLETED &&
    certificateStatus == CertificateStatus.AVAILABLE
