/*
 * A zero-argument function whose kind picks a task bound to the fragment: map the flow type
 * argument, build the view model factory, supply that factory's parameters, or, for any other
 * kind, pop the back stack. Kind 1 builds a kind 2 instance to produce its parameters.
 */
package app.sytarel.ui

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.flow.sittings.FlowType
import com.valviren.tellano.ui.TellaNoFragment
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

private class TellaNoLambda(private val fragment: TellaNoFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Any name other than the three listed falls back to CORE_SKILLS_FLOW.
                return when (fragment.args.assessmentFlowType) {
                    "CORE_SKILLS_FLOW" -> FlowType.CORE_SKILLS_FLOW
                    "WRITING_FLOW" -> FlowType.WRITING_FLOW
                    "SPEAKING_FLOW" -> FlowType.SPEAKING_FLOW
                    else -> FlowType.CORE_SKILLS_FLOW
                }
            }
            1 -> {
                val parameters = TellaNoLambda(fragment, 2)
                // Resolves the factory from the global Koin context, passing the fragment and its
                // flow type as parameters.
                return GlobalContext.get().get<TellaNoViewModelFactory>(null) {
                    parameters() as ParametersHolder
                } as ViewModelProvider.Factory
            }
            2 -> {
                return parametersOf(fragment, fragment.flowType)
            }
            else -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
