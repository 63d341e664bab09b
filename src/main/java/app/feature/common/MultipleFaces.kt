/*
 * Data class pairing a MultipleFacesConfig with the SecurityFeature type.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class MultipleFaces(val config: SecurityFeatureConfiguration.MultipleFacesConfig) : SecurityFeature()
