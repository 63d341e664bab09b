/*
 * Supplies the values behind the fragment's lazy properties, chosen by kind: 0 reads the lead id
 * from the navigation arguments, 1 builds a view-model factory seeded with that id, and any other
 * kind builds the error screen model.
 */
package app.leadform

import android.os.Bundle
import androidx.lifecycle.map
import androidx.navigation.NavArgsLazy
import app.databinding.generated.DrawableIds
import app.databinding.generated.StringIds
import androidx.core.os.bundleOf
import app.assessment.LeadFormViewModelFactory
import app.connect.flow.FragmentArguments
import app.ui.components.ErrorViewModel
import com.valviren.features.lorbenor.forms.ValsaVelFormFragment

class LeadFormLazyFactory(private val fragment: ValsaVelFormFragment, private val kind: Int) : () -> Any {

    override fun invoke():Any = when (kind) {

        0 -> {

            val args = NavArgsLazy(ValsaVelFormArgs::class) { FragmentArguments(fragment)() as Bundle }.value
            args.leadId
        }

        1 -> {

            // Reading argsLazy here resolves the kind 0 value first, so the factory's "leadId"
            // entry holds the navigation argument.
            val dependencies =
                bundleOf("leadId" to fragment.argsLazy.value)
            LeadFormViewModelFactory(fragment, dependencies)
        }

        else ->  ErrorViewModel(
            iconRes = DrawableIds.ic_icon_wifi_red_circle,
            alertDescriptionRes = StringIds.forms_error_logo_content_description,
            titleRes = StringIds.forms_error_title,
            subtitleRes = StringIds.forms_error_message,
            buttonRes = StringIds.forms_error_retry_button,
            onButtonClicked = fragment::submitForm,
            isUIEnabled = fragment.viewModel.secondSection.map(FormIdle())
        )
    }
}
