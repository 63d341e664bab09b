/*
 * Describes a purchasable certificate, adding drawer text, animation, display order and a
 * photo-required flag.
 */
package com.valviren.mpp.domain.certificatestore.models

interface Certificate : ChargeableProduct {
    val drawerData: CertificateDrawer
    val animationData: AnimationData
    val displayOrder: Int
    val isPhotoRequired: Boolean
}
