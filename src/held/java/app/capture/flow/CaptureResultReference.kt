/*
 * Exposes a shared property reference to CaptureResultHolder's captureResult for reflective
 * access.
 */
package app.capture.flow

import app.capture.dispatch.CaptureResultHolder
import kotlin.reflect.KProperty1

public class CaptureResultReference {
    public companion object {
        public val CAPTURE_RESULT: KProperty1<CaptureResultHolder, *> = CaptureResultHolder::captureResult
    }
}
