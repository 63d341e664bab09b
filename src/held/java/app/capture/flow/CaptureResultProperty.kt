package app.capture.flow

import events.CaptureResultHolder
import com.ixsafen.workflow.internal.workflow.model.CaptureResult

object CaptureResultProperty {
    /**
     * Reads the capture result off a holder so it can be used in map.
     */
    operator fun get(store: CaptureResultHolder): CaptureResult = store.captureResult
}
