package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Face violation check group.
 *
 * Wraps [FaceFeatureList]; sources and adapters are collected from the included features.
 */
data class PreventFaceViolations(
    override val config: SecurityFeatureConfiguration.PreventFaceViolationsConfig,
    val list: ArrayList<SecurityFeatureConfiguration>
) : FeatureGroup {

    /**
     * Its own config is not passed to the checks; only the list defines behaviour.
     */
    override val checks: List<ViolationCheck> = listOf(
        FaceFeatureList(FeatureGroup.createFeatures(list))
    )

    /**
     * Sources and adapters come from the same list as the checks, which keeps them in step.
     */
    override val requiredSources = FeatureGroup.collectSources(list)

    override val requiredAdapters = FeatureGroup.collectAdapters(list)
}
