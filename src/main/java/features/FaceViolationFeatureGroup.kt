package features

/**
 * A configuration that holds several face configurations.
 */
interface FaceViolationFeatureGroup {
    fun getAll(): List<FaceViolationFeature>
}
