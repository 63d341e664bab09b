package app.feature.common

import app.feature.booking.ExamTaskType
import app.feature.booking.MonitorEventType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration

/**
 * A security feature of a sitting: its configuration, the checks it runs, the monitors that feed
 * them and the tasks that act on their results.
 */
sealed interface FeatureGroup {
    val config: SecurityFeatureConfiguration
    val checks: List<ViolationCheck>
    val requiredSources: List<MonitorEventType>
    val requiredAdapters: List<ExamTaskType>

    companion object {
        /**
         * Builds the feature of each included face or audio configuration; any other
         * configuration cannot be included in a group.
         */
        fun createFeatures(list: List<SecurityFeatureConfiguration>): List<FeatureGroup> = list.map { config ->
            when (config) {
                is SecurityFeatureConfiguration.FaceExistsInFrameConfig -> EnsureFaceExistsInFrame(config)
                is SecurityFeatureConfiguration.FaceIsFullyVisibleConfig -> EnsureFaceIsFullyVisible(config)
                is SecurityFeatureConfiguration.FaceToCameraRatioConfig -> EnsureFaceToCameraRatio(config)
                is SecurityFeatureConfiguration.LookingAwayConfig -> PreventLookingAway(config)
                is SecurityFeatureConfiguration.MultipleFacesConfig -> PreventMultipleFaces(config)
                is SecurityFeatureConfiguration.VerbalCommunicationConfig -> PreventVerbalCommunication(config)
                else -> error("Attempting to include a security feature that cannot be grouped: $config")
            }
        }

        fun collectSources(list: List<SecurityFeatureConfiguration>): List<MonitorEventType> =
            createFeatures(list).flatMap { it.requiredSources }.distinct()

        fun collectAdapters(list: List<SecurityFeatureConfiguration>): List<ExamTaskType> =
            createFeatures(list).flatMap { it.requiredAdapters }.distinct()
    }
}
