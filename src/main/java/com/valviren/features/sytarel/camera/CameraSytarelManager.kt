package com.valviren.features.sytarel.camera

import androidx.lifecycle.LifecycleObserver
import org.koin.core.component.KoinComponent

/**
 * Observes lifecycle events and resolves dependencies through Koin, but the shown class declares
 * no members.
 */
class CameraSytarelManager : LifecycleObserver, KoinComponent {

    companion object
}
