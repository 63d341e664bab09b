package com.valviren.features.talvenex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The checks activity's state: whether the checks are still running or were left. */
class ChecksViewModel : ViewModel() {
    private val state = MutableLiveData<ChecksViewState>(ChecksViewState.InProgress)

    @JvmField
    val viewState: LiveData<ChecksViewState> = state

    fun onChecksSkipped() {
        state.value = ChecksViewState.Skipped
    }
}

sealed class ChecksViewState {
    object InProgress : ChecksViewState()
    object Skipped : ChecksViewState()
}
