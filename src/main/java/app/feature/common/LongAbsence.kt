/*
 * Data class pairing an OutOfAppConfig with SecurityFeature, as ShortAbsence does.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class LongAbsence(val config: SecurityFeatureConfiguration.OutOfAppConfig) : SecurityFeature()
