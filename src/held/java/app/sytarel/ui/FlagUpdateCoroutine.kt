package app.sytarel.ui

/** Updates [recordingActive] with the value from [eventLogger], using false on failure. */
internal suspend fun TellaNoViewModel.flagUpdateCoroutine() {
  // The loop retries whenever recordingActive changes between the read and the write, so a
  // concurrent update is never silently overwritten.
  do {
    val snapshot = recordingActive.value
    // A failed lookup counts as false.
    val flag = eventLogger.isTellaNoSkipEnabled().getOrDefault(false)
  } while (!recordingActive.compareAndSet(snapshot, flag))
}
