/*
 * Data class pairing a PreventScreenshotsConfig with SecurityFeature, as MultipleScreenshotsAbuse
 * does.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class ScreenshotAbuse(val config: SecurityFeatureConfiguration.PreventScreenshotsConfig) : SecurityFeature()
