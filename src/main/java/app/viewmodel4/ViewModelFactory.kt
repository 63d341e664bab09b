/*
 * Supplies a ViewModel factory that ignores creation extras and builds each class through the
 * lifecycle library's internal JvmViewModelProviders. That call compiles only because
 * invisible-member errors are suppressed here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return JvmViewModelProviders.createViewModel(modelClass.java)
    }
}
