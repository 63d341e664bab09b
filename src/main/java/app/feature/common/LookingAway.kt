/*
 * Data class pairing a LookingAwayConfig with the SecurityFeature type.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class LookingAway(val config: SecurityFeatureConfiguration.LookingAwayConfig) : SecurityFeature()
