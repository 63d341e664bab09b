/*
 * Builds one of three components for a workflow fragment, chosen by kind. Kind 0 gives a workflow
 * navigator, kind 1 gives a fragment navigation manager bound to the fragment's container, and any
 * other value gives an exit-result helper. Each invoke call creates a new object from the
 * fragment's current state, so calling it twice does not share instances.
 */
package app.workflow.screens

import android.content.Context
import app.imaging.NavigatorProvider
import app.workflow.di.ConfigProvider
import app.workflow.di.ContextProvider
import app.workflow.intents.ExitResultFragment
import app.workflow.intents.IntentFactoryComponent
import app.workflow.navigation.WorkflowNavigator
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager
import com.ixsafen.workflow.R
import com.ixsafen.workflow.internal.ui.WorkflowFragment

// kind selects which component of the workflow fragment is created
class WorkflowComponentFactory(
    private val fragment: WorkflowFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navigationManager = fragment.navigationManager
                val childFragmentManager = fragment.childFragmentManager
                // Both handlers wrap the same fragment. Kind 0 passes screen lists to the view
                // model, and kind 1 updates the toolbar back button from the stack count.
                val resultHandler = WorkflowResultHandler(fragment, 0)
                val toolbarHandler = WorkflowResultHandler(fragment, 1)
                return WorkflowNavigator(
                    navigationManager,
                    resultHandler,
                    childFragmentManager,
                    toolbarHandler
                )
            }
            1 -> {
                val fragmentManager = fragment.childFragmentManager
                val containerId = R.id.fragment_container
                return FragmentNavigationManager(
                    fragment,
                    fragmentManager,
                    containerId
                )
            }
            else -> {
                val workflowIntentFactory = fragment.workflowIntentFactory
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this branch needs an attached fragment.
                val activityResultRegistry = fragment.requireActivity().activityResultRegistry
                // The casts expect an IntentFactoryComponent whose providers come in context,
                // navigator, config order. Any other type or order throws ClassCastException.
                val providers = (workflowIntentFactory as IntentFactoryComponent).providers
                val context = (providers.first as ContextProvider).get() as Context
                val navigator = (providers.second as NavigatorProvider).get() as Navigator
                val config = (providers.third as ConfigProvider).get() as IxsafenConfig
                return ExitResultFragment(
                    context,
                    navigator,
                    config,
                    activityResultRegistry
                )
            }
        }
    }
}
