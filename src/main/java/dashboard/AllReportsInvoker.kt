/*
 * A no-argument function whose effect is chosen by type. Type 0 returns a new
 * AccountOnFocusActionChangeListener of type 2, type 1 asks the view model to collect sittings,
 * and type 2 or any other value emits the logout action. Every type except 0 returns Unit.
 */
package dashboard

import app.account.delete.AccountOnFocusActionChangeListener
import com.valviren.features.dashboard.allreports.AllReportsFragment

class AllReportsInvoker(val fragment: AllReportsFragment, val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                return AccountOnFocusActionChangeListener(fragment, 2)
            }
            1 -> {
                fragment.viewModel.collectSittings()
                return Unit
            }
            2 -> {
                fragment.viewModel.emitLogoutAction()
                return Unit
            }
            else -> {
                fragment.viewModel.emitLogoutAction()
                return Unit
            }
        }
    }
}
