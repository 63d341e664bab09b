/*
 * Passes c_2.x one message with the fragment's class and hash code, noting a subscription to the
 * capture request flow.
 */
package app.camera.capture

import com.bumptech.glide.c_2
import com.valviren.features.sytarel.camera.CameraFragment

internal class CaptureSubscriptionLogger(private val frag: CameraFragment) {
    suspend fun log() {
        c_2.x("📸|${frag::class.simpleName}_${frag.hashCode()}| Subscribing to capture request flow.")
    }
}
