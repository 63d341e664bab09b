/*
 * Emits ExamFlowEvent, which handleVolumeEvent answers by reporting volume and navigating onward.
 */
package volumecheck

internal suspend fun VolumeViewModel.retryEventEmitter() {
    events.emit(ExamFlowEvent)
}
