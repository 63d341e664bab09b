/*
 * Reads captureResult from a CaptureResultHolder; FaceUploadEventMapper uses the
 * CaptureResultProperty[holder] form to map capture-result events to their payload.
 */
package app.capture.flow

import events.CaptureResultHolder
import com.ixsafen.workflow.internal.workflow.model.CaptureResult

private val captureResultProperty = CaptureResultHolder::captureResult

object CaptureResultProperty {
    operator fun get(store: CaptureResultHolder): CaptureResult = store.captureResult
}
