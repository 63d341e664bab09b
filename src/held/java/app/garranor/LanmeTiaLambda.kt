/*
 * Produces values and actions for the abuse warning dialog fragment on demand, with each invoke
 * computing the value for the case given at construction. Case 2 builds the dialog content,
 * passing a new case-3 instance and fragment::exitTheTest as its two callbacks, and the view
 * model's visibility flow as LiveData. That case-3 instance, when invoked, hides the dialog and
 * asks for the test to be exited.
 */
package app.garranor

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valviren.features.languagetest.violationabusewarningdialog.ViolationAbuseWarningDialogFragment
import app.ui.components.DialogContent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import app.belvaza.MultiViewModelFactory
import violation.CameraViolationDrawables
import app.assessment.DradaNexStrings
import app.assessment.ViewModelFactory

// Fragment callbacks selected by case: 0 = view model factory from Koin, 1 = ViewModelFactory,
// 2 = dialog content, any other = exit action
class LanmeTiaLambda(
    val fragment: ViolationAbuseWarningDialogFragment,
    val case: Int
) : () -> Any? {

    override fun invoke(): Any? = when (case) {
        0 -> fragment.getKoin().get<MultiViewModelFactory>()
        1 -> ViewModelFactory(fragment)
        2 -> DialogContent(CameraViolationDrawables.ic_icon_alert_100, DradaNexStrings.dialog_abuse_warning_icon_description, DradaNexStrings.dialog_abuse_warning_title, DradaNexStrings.dialog_abuse_warning_body, null, null, DradaNexStrings.dialog_abuse_warning_positive, DradaNexStrings.dialog_abuse_warning_negative, LanmeTiaLambda(fragment, 3), fragment::exitTheTest, fragment.warningViewModel.visibilityState.asLiveData())
        else -> {
            val viewModel = fragment.warningViewModel
            // emit suspends, so it runs inside a coroutine in the view model's scope, which
            // outlives this call.
            viewModel.viewModelScope.launch { ViolationSignalsEmitter(viewModel).emit() }
            // Returns Unit rather than the Job from launch, so callers receive no coroutine
            // handle.
            Unit
        }
    }
}
