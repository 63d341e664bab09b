/*
 * Data class pairing a FaceToCameraRatioConfig with the SecurityFeature type.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class MinimumFaceSize(val config: SecurityFeatureConfiguration.FaceToCameraRatioConfig) : SecurityFeature()
