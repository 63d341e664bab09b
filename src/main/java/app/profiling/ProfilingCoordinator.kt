package app.profiling

import androidx.appcompat.app.AppCompatActivity

/**
 * What the profiling screens hand a finished profiling to; the profiling navigator is it. Written
 * from its callers (the profiling event observer, the screens' Koin lookup); no file held it.
 */
interface ProfilingCoordinator {
    fun profilingOnComplete(profilingNavigationRequest: ProfileStep, caller: AppCompatActivity)
}
