package com.valviren

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test gets a new EnglishScoreApplication, whose onCreate starts Koin; Koin's container is
 * process-wide, so the one of the test before is stopped first, as a new process would start clean.
 */
class KoinResetPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
