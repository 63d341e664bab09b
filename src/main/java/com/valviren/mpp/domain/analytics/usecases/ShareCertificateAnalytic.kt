/*
 * Holds the nullable share channel for a certificate share event.
 */
package com.valviren.mpp.domain.analytics.usecases

import com.valviren.mpp.domain.analytics.models.ShareCertificate

internal class ShareCertificateAnalytic(
    override val channel: String?
) : ShareCertificate
