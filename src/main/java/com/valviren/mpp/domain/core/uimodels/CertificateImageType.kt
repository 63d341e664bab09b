/*
 * Lists certificate image kinds by tier and skill, and writing has only tiers two and three.
 */
package com.valviren.mpp.domain.core.uimodels

enum class CertificateImageType {
    TIER_1_SPOKEN,
    TIER_2_SPOKEN,
    TIER_3_SPOKEN,

    TIER_1_CORE,
    TIER_2_CORE,
    TIER_3_CORE,

    TIER_2_WRITING,
    TIER_3_WRITING
}
