/*
 * Immutable dialog model holding a styled title, two button labels and the two fragment callbacks
 * those buttons invoke.
 */
package app.ui.preflight

import android.text.SpannableStringBuilder
import kotlin.reflect.KFunction0

data class ConnectCodeDialog(
    val titleText: SpannableStringBuilder,
    val button1Text: String,
    val button2Text: String,
    val onButton1: KFunction0<Unit>,
    val onButton2: KFunction0<Unit>,
)
