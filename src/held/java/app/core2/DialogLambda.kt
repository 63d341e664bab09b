/*
 * Serves several deferred computations for the out-of-app warning dialog fragment from one
 * Function0 type, picking the branch by index on each call. Index 0 resolves a view-model factory
 * from the registry's root scope. Index 1 turns the fragment's navigation args into a Bundle for
 * ViewModelFactory. Index 2 builds the dialog's DialogContent and wires a new index-3 instance in
 * as one of its two callbacks. Any other index hides the dialog and emits an event.
 */
package app.core2

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assessment.R
import app.assessment.ViewModelFactory
import app.belvaza.MultiViewModelFactory
import app.ui.components.DialogContent
import com.valviren.features.languagetest.outofappwarningdialog.OutOfAppWarningDialogFragment
import kotlinx.coroutines.launch
import org.slf4j.helpers.m_2
import scope.registry.ScopeRegistry

/**
 * Lambdas of [OutOfAppWarningDialogFragment], selected by [index].
 */
class DialogLambda(
    @JvmField val fragment: OutOfAppWarningDialogFragment,
    @JvmField val index: Int
) : Function0<Any> {

    /**
     * Only 0, 1 and 2 have their own branches; 3 and every other value, including negatives, fall
     * to the hide-and-notify branch.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            val scopeRegistry = m_2.m().b as ScopeRegistry
            scopeRegistry.rootScope.get(null, null, MultiViewModelFactory::class) as ViewModelProvider.Factory
        }
        1 -> {
            val dialogFragmentArgs = fragment.themeHolder.value as OutOfAppWarningDialogFragmentArgs
            val bundle = Bundle()
            // The keys match the ones OutOfAppWarningDialogFragmentArgs.fromBundle checks, so the
            // bundle can be read back into the same args.
            bundle.putString("invalidationReason", dialogFragmentArgs.invalidationReason)
            bundle.putInt("themeId", dialogFragmentArgs.themeId)
            ViewModelFactory(fragment, bundle, 0)
        }
        2 -> {
            val dialogViewModel = fragment.stateViewModel.value as DialogViewModel
            // The index-3 instance is passed as the first of the two callbacks, after the
            // fragment's exitTheTest. The dialog's visibility follows the view model's
            // visibleState.
            DialogContent(
                R.drawable.ic_icon_alert_100,
                R.string.dialog_ooa_warning_icon_description,
                R.string.dialog_ooa_warning_title,
                R.string.dialog_ooa_warning_body,
                null,
                null,
                R.string.dialog_ooa_warning_positive,
                R.string.dialog_ooa_warning_negative,
                DialogLambda(fragment, 3),
                fragment::exitTheTest,
                dialogViewModel.visibleState.asLiveData()
            )
        }
        else -> {
            // Hides the dialog, then notifies listeners
            val dialogViewModel = fragment.stateViewModel.value as DialogViewModel
            dialogViewModel.viewModelScope.launch {
                // Visibility is cleared before the event goes out, so listeners see the dialog
                // already hidden. With a buffer of 10, events.emit does not suspend while there is
                // room.
                dialogViewModel.visible.emit(false)
                dialogViewModel.events.emit(DefaultHolder)
            }
            // invoke must return Any, so this branch yields Unit once the coroutine is launched.
            Unit
        }
    }
}
