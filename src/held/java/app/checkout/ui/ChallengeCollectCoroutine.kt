/*
 * Takes the view model's b value and calls a() on it.
 */
package app.checkout.ui

import Ho.p_2

private suspend fun ChallengeCollectCoroutine(viewModel: p_2) {
    val task = viewModel.b
    task.a()
}
