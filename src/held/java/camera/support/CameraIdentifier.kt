package camera.support

import app.util.collections.CollectionUtils
import shared.FirstEventMarker

/**
 * A unique identifier for a camera, made of one or more internal camera IDs and an
 * optional compatibility ID.
 */
class CameraIdentifier(
    /**
     * The internal camera identifiers associated with this camera.  If this is a single ID,
     * then this is a single-camera identifier, otherwise this is a composite camera identifier.
     */
    val cameraIds: ArrayList<String>,

    /**
     * The compatibility ID associated with this camera.  Can be null when there isn't an
     * associated compatibility ID.
     */
    val compatId: FirstEventMarker?
) {
    /**
     * An empty ID list is rejected at construction, so every instance has at least one internal
     * ID.
     */
    init {
        android.support.v4.media.session.f_2.u("Camera ID set cannot be empty.", cameraIds.isNotEmpty())
    }

    /**
     * Get the internal ID for a single-camera identifier.  Only available for single-camera
     * identifiers.
     */
    fun getInternalId(): String {
        // Composite identifiers fail this check, so callers must confirm there is exactly one ID
        // first.
        android.support.v4.media.session.f_2.z("getInternalId() is only available for single-camera identifiers.",
            cameraIds.size == 1)
        return CollectionUtils.first(cameraIds)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraIdentifier) return false
        // List equality depends on order, so the same IDs in a different order make a different
        // identifier.
        if (cameraIds != other.cameraIds) return false
        if (compatId != other.compatId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cameraIds.hashCode()
        // A null compatId contributes 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        result = 31 * result + (compatId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // IDs are joined with commas, so with ["0","1"] and no compatId this prints
        // CameraIdentifier{cameraIds=0,1}.
        return "CameraIdentifier{" +
                "cameraIds=" + cameraIds.joinToString(",") +
                (if (compatId == null) "" else ", compatId=$compatId") +
                '}'
    }
}
