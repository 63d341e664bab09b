package app.feature.common

/**
 * The face features that a face-violations group includes.
 */
data class FaceFeatureList(val items: List<FeatureGroup>) : SecurityFeature()

/**
 * The audio features that an audio-violations group includes.
 */
data class AudioFeatureList(val items: List<FeatureGroup>) : SecurityFeature()

/**
 * The features whose checks a static capture also runs.
 */
data class ListFeature(val items: List<FeatureGroup>) : SecurityFeature()
