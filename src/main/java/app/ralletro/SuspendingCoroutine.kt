package app.ralletro

/**
 * Coroutine body: runs the noise monitor's suspending start call; the result is ignored.
 */
suspend fun BannerViewModel.suspendNoise() {
    // Suspends until start completes; its result is not kept.
    noiseMonitor.initCache()
}
