package com.bumptech.glide

import android.app.Application
import android.content.pm.PackageManager
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * The app's debug log of the proctoring and capture work.
 */
object c_2 {
    @JvmStatic
    fun x(message: String) {
        Timber.d(message)
    }

    /**
     * Whether the device can stream from its front and back cameras at once.
     */
    @JvmStatic
    fun v(): Boolean =
        GlobalContext.get().get<Application>().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_CONCURRENT)
}
