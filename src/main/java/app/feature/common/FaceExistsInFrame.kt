/*
 * Data class pairing a FaceExistsInFrameConfig with the SecurityFeature type.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class FaceExistsInFrame(val config: SecurityFeatureConfiguration.FaceExistsInFrameConfig) : SecurityFeature()
