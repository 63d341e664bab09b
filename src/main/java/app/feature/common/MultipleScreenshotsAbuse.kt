/*
 * Data class pairing a PreventScreenshotsConfig with SecurityFeature, as ScreenshotAbuse does.
 */
package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

internal data class MultipleScreenshotsAbuse(val config: SecurityFeatureConfiguration.PreventScreenshotsConfig) : SecurityFeature()
