/*
 * Event carrying a lifecycle owner and coroutine scope for initialisation.
 */
package app.sytarel.ui

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

data class OnFreshInitialisation(
    val lifecycleOwner: LifecycleOwner, 
    val scope: CoroutineScope
) : TellaNoEvent()
