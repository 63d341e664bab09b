/*
 * Data class pairing a FaceIsFullyVisibleConfig with the SecurityFeature type.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class PartialFaceCheck(val config: SecurityFeatureConfiguration.FaceIsFullyVisibleConfig) : SecurityFeature()
