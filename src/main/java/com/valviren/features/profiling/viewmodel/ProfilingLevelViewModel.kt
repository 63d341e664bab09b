package com.valviren.features.profiling.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valviren.features.profiling.ProfilingEvent

/**
 * Backs the level screen: the collapsed scene's button asks for the expanded one, which lists the
 * levels; the chosen level goes on as the screen's navigation argument.
 */
class ProfilingLevelViewModel : ViewModel() {

    private val _events = MutableLiveData<ProfilingEvent>()
    val events: LiveData<ProfilingEvent> = _events

    fun onExpandLevelClick() {
        _events.value = ProfilingEvent.EXPAND_LEVEL
    }
}
