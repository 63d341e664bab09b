/*
 * Sends InitialState.instance to events; with zero replay, uncollected events are lost.
 */
package app.sytarel.photos

internal suspend fun SecurityGridViewModel.emitFirstEventCoroutine() {
    events.emit(InitialState.instance)
}
