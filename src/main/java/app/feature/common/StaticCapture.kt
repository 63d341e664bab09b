/*
 * Data class pairing a StaticCaptureConfig with the SecurityFeature type.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class StaticCapture(val config: SecurityFeatureConfiguration.StaticCaptureConfig) : SecurityFeature()
