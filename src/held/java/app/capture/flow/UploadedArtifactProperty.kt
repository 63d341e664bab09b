/*
 * Reads uploadedArtifact from a completed AvcHostResult; callers must narrow AvcHostResult to
 * Completed before indexing with UploadedArtifactProperty[result].
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact

object UploadedArtifactProperty {
    operator fun get(store: MotionHostFragment.AvcHostResult.Completed): UploadedArtifact = store.uploadedArtifact
}
