/*
 * Supplies three lazily run pieces of WebModuleFragment setup, picked by selector. These are an
 * SdkComponentHolder built from the fragment's context, a one-way change of the view model's
 * evaluation state, and the fragment-scoped WebModuleViewModel.
 */
package app.sandbox.ui2

import analytics.EvaluationState
import androidx.lifecycle.ViewModelProvider
import app.factory.FragmentBoundFactory
import app.sdk.SdkComponentHolder
import com.ixsafen.android.sdk.capture.common.SdkController
import kotlin.jvm.internal.Lambda

/** Lazily supplied values and actions for the [WebModuleFragment], chosen by [selector]. */
internal class LazyDependencyFactory(
    private val fragment: WebModuleFragment,
    private val selector: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                // requireContext throws if the fragment is not attached when this runs.
                val sdkComponent = SdkController.instance.getSdkComponent(fragment.requireContext())
                SdkComponentHolder(sdkComponent)
            }
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.evaluationState.apply {
                    // Only NOT_EVALUATED moves to SHOULD_EVALUATE. Any later state is left
                    // untouched, so repeated calls do not restart evaluation.
                    if (value == EvaluationState.NOT_EVALUATED) {
                        value = EvaluationState.SHOULD_EVALUATE
                    }
                }
                Unit
            }
            else -> {
                // ViewModelProvider returns the existing WebModuleViewModel for this fragment if
                // one exists, and otherwise builds it with FragmentBoundFactory.
                ViewModelProvider(
                    fragment,
                    FragmentBoundFactory(fragment, 16),
                )[WebModuleViewModel::class.java]
            }
        }
    }
}
