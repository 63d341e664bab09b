/*
 * Supplies either the view model factory or the content model for the out-of-app cancel test
 * dialog, chosen by kind. Any kind other than 0 builds a new ErrorViewModel from fixed alert
 * resources. Its action is enabled from the start and calls the fragment's abandonTest.
 */
package app.languagetest.canceldialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.languagetest.R
import app.belvaza.MultiViewModelFactory
import app.ui.components.ErrorViewModel
import com.valviren.features.languagetest.outofappcanceltestdialog.OutOfAppCancelTestDialogFragment
import org.slf4j.helpers.m_2
import scope.registry.ScopeRegistry

// kind 0 resolves the dialog's view model factory, any other kind builds the dialog content
class OutOfAppCancelDialogProvider(
    private val fragment: OutOfAppCancelTestDialogFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Reads rootScope from m_2.m().b cast to ScopeRegistry, resolves a
            // MultiViewModelFactory there and hands it back as a ViewModelProvider.Factory.
            0 -> (m_2.m().b as ScopeRegistry).rootScope.get(null, null, MultiViewModelFactory::class) as ViewModelProvider.Factory
            else -> ErrorViewModel(
                icon = R.drawable.ic_icon_alert_100,
                iconDescription = R.string.dialog_ooa_cancel_icon_description,
                title = R.string.dialog_ooa_cancel_title,
                message = R.string.dialog_ooa_cancel_body,
                positiveButton = R.string.dialog_ooa_cancel_positive,
                onActionClickedEvent = fragment::abandonTest,
                isActionEnabled = MutableLiveData(true),
            )
        }
    }
}
