package com.valviren.features.connect.fullscreen

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.connect2.ConnectViewModelFactory

/**
 * Gives the connect screens the connect view model factory over the saved state of their owner
 * (the full-screen fragment, or the connect graph's back stack entry) and the connect graph's
 * arguments, else the screen's own.
 */
class BackStackEntryFactory(
    private val owner: SavedStateRegistryOwner,
    private val navArgs: Bundle?,
    private val arguments: Bundle?
) {
    fun provide(): ViewModelProvider.Factory = ConnectViewModelFactory(owner, navArgs ?: arguments)
}
