package app.ralletro

/** Coroutine body: passes [key] to the noise monitor's lookup; the result is ignored. */
suspend fun BannerViewModel.lookupKeyed(key: String) {
    // Any value returned by the lookup is discarded.
    noiseMonitor.loadCache(key)
}
