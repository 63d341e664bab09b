/*
 * Reads captureStepDataBundle from a CaptureStepHolder; CaptureStepSupplier maps permission-result
 * events to their bundle through it.
 */
package app.capture.flow

import events.CaptureStepHolder
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

object CaptureStepDataBundleProperty {
    operator fun get(store: CaptureStepHolder): CaptureStepDataBundle = store.captureStepDataBundle
}
