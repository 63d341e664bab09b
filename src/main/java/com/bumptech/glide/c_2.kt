package com.bumptech.glide

import timber.log.Timber

/**
 * The app's debug log of the proctoring and capture work.
 */
object c_2 {
    @JvmStatic
    fun x(message: String) {
        Timber.d(message)
    }
}
