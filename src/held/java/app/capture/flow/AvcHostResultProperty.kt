/*
 * Reads avcHostResult out of a MotionHostResultHolder; the get operator lets callers write
 * AvcHostResultProperty[holder].
 */
package app.capture.flow

import events.MotionHostResultHolder
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment

object AvcHostResultProperty {
    operator fun get(store: MotionHostResultHolder): MotionHostFragment.AvcHostResult = store.avcHostResult
}
