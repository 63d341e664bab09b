package app.feature.common

import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * Audio violation check group.
 *
 * Wraps [AudioFeatureList]; sources and adapters are collected from the included features.
 */
data class PreventAudioViolations(
    override val config: SecurityFeatureConfiguration.PreventAudioViolationsConfig,
    val includedFeatures: ArrayList<SecurityFeatureConfiguration>
) : FeatureGroup {

    /**
     * Its own config is not passed to the checks; only the included features define behaviour.
     */
    override val checks: List<ViolationCheck> = listOf(
        AudioFeatureList(FeatureGroup.createFeatures(includedFeatures))
    )

    /**
     * An empty included list yields no sources, so the group listens to nothing.
     */
    override val requiredSources = FeatureGroup.collectSources(includedFeatures)

    override val requiredAdapters = FeatureGroup.collectAdapters(includedFeatures)
}
