/*
 * Data class pairing an OutOfAppConfig with SecurityFeature, as LongAbsence does.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class ShortAbsence(val config: SecurityFeatureConfiguration.OutOfAppConfig) : SecurityFeature()
