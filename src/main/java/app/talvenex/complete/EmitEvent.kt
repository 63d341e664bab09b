/*
 * Pushes one Continue event into the view model's events flow.
 */
package app.talvenex.complete

suspend fun PFCCompleteViewModel.emitEvent() {
    events.emit(ExamFlowEvent.Continue)
}
