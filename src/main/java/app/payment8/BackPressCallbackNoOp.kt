package app.payment8

import androidx.activity.OnBackPressedCallback

/**
 * A back-press callback body that does nothing when invoked.
 */
val BackPressCallbackNoOp: OnBackPressedCallback.() -> Unit = {}
