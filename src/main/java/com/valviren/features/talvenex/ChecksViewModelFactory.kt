/*
 * Builds the checks' view model; ViewModelProvider calls create only when its store holds none.
 */
package com.valviren.features.talvenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Makes the checks activity's view model. */
class ChecksViewModelFactory(private val owner: ViewModelStoreOwner) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked and holds only for ChecksViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChecksViewModel() as T
}
