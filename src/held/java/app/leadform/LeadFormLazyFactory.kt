package app.leadform

import android.os.Bundle
import androidx.lifecycle.Transformations
import androidx.navigation.NavArgsLazy
import app.databinding.generated.DrawableIds
import app.databinding.generated.StringIds
import app.di.AppModules
import app.assessment.ViewModelFactory
import app.connect.flow.DispatchingFunction0
import app.payment2.AnalyticsLogger
import app.ui.components.ErrorViewModel
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment

/**
 * Kind 0 yields the lead id, kind 1 the view model factory, and any other kind the error view
 * model.
 */
class LeadFormLazyFactory(private val fragment: ValsaVelFormFragment, private val kind: Int) : () -> Any {

    override fun invoke():Any = when (kind) {

        0 -> {

            // Arguments are read through the fragment dispatcher, which must return a Bundle or
            // the cast throws.
            val args = NavArgsLazy(ValsaVelFormArgs::class) { DispatchingFunction0(fragment, 1)() as Bundle }.value
            args.leadId
        }

        1 -> {

            val dependencies =
                AnalyticsLogger.bundleOf("leadId" to fragment.argsLazy.value)
            ViewModelFactory(fragment, dependencies, 1)
        }

        else ->  ErrorViewModel(
            iconRes = DrawableIds.ic_icon_wifi_red_circle,
            descriptionRes = StringIds.forms_error_logo_content_description,
            titleRes = StringIds.forms_error_title,
            subtitleRes = StringIds.forms_error_message,
            buttonRes = StringIds.forms_error_retry_button,
            onRetryClicked = fragment::sendForm,
            isUIEnabled = Transformations.map(fragment.viewModel.value.secondSection, AppModules(14))
        )
    }
}
