/*
 * Data class holding two configs under one SecurityFeature: an OutOfAppConfig and a
 * CorrectViolationPauseAbuseConfig.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class PauseAbuseCheckGroup(
    val outOfAppConfig: SecurityFeatureConfiguration.OutOfAppConfig,
    val pauseAbuseConfig: SecurityFeatureConfiguration.CorrectViolationPauseAbuseConfig,
) : SecurityFeature()
