package app.capture.flow

import capture.result.CaptureResultHolder

/**
 * Unbound reference to captureResult; reading it needs a CaptureResultHolder receiver.
 */
private val captureResultProperty = CaptureResultHolder::captureResult
