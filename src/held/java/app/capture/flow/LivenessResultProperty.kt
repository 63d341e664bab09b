/*
 * Reads the liveness confirmation result from a LivenessResultHolder; FaceUploadEventMapper uses
 * it to map liveness events to their payload.
 */
package app.capture.flow

import events.LivenessResultHolder
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment

object LivenessResultProperty {
    operator fun get(store: LivenessResultHolder): LivenessConfirmationFragment.LivenessConfirmationResult =
        store.result
}
