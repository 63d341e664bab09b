/*
 * Sends FinalState.instance to events; emitEvent launches this in viewModelScope.
 */
package app.sytarel.photos

internal suspend fun SecurityGridViewModel.emitSecondEventCoroutine() {
    events.emit(FinalState.instance)
}
