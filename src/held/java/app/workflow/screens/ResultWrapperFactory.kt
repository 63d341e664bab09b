/*
 * Function object that wraps each capture result in a new holder, usable where a one-argument
 * function is expected.
 */
package app.workflow.screens

import app.workflow.capture.CaptureResult
import app.workflow.model.CaptureResultHolder

object ResultWrapperFactory : Function1<CaptureResult, CaptureResultHolder> {
    override fun invoke(captureResult: CaptureResult): CaptureResultHolder = CaptureResultHolder(captureResult)
}
