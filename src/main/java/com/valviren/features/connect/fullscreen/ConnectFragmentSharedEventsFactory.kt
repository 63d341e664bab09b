package com.valviren.features.connect.fullscreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.connect.viewmodel.ConnectEvents

/**
 * Gives the connect events that the full-screen fragment shares with the screens of its activity:
 * one view model per activity.
 */
class ConnectFragmentSharedEventsFactory(private val fragment: Fragment) {
    fun provide(): ConnectSharedEvents =
        ViewModelProvider(fragment.requireActivity())[ConnectSharedEvents::class.java]
}

/** The last connect event posted by the full-screen fragment. */
class ConnectSharedEvents : ViewModel() {
    private val mutableEvents = MutableLiveData<ConnectEvents>()

    fun postEvent(event: ConnectEvents) {
        mutableEvents.value = event
    }
}
