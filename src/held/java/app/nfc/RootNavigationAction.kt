/*
 * Navigation action that shows the loading screen, first going back to the root when mode is 0.
 * The input is ignored.
 */
package app.nfc

import app.workflow.screens.LoadingScreen

class RootNavigationAction(
    private val flow: NfcFlowPresenter,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                flow.navigator.backToRoot()
                flow.navigator.navigateTo(LoadingScreen)
            }
            else -> flow.navigator.navigateTo(LoadingScreen)
        }
    }
}
