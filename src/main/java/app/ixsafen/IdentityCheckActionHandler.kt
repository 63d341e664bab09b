package app.ixsafen

import com.ixsafen.workflow.IxsafenWorkflow
import com.ixsafen.workflow.WorkflowConfig
import com.valviren.features.connect.ixsafen.IxsafenFragment

/**
 * The identity screen's actions (the held `MultiActionFunction`'s case 0, moved; its completion, retry and contact
 * branches stay there with the jobs they run): a start opens the identity check's workflow.
 */
class IdentityCheckActionHandler(private val target: IxsafenFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
            val identityCheckAction = it as IdentityCheckAction
            val fragment = target as IxsafenFragment
            println("IxsafenTesting: handleIdentityCheckAction: $identityCheckAction")

            when (identityCheckAction) {
                is IdentityCheckAction.Start -> {
                    val workflowRun = WorkflowConfig.Builder(
                        identityCheckAction.info.sdkToken,
                        identityCheckAction.info.workflowId,
                    )
                        .build()
                    fragment.run {
                        // The workflow object is created lazily once per fragment and reused by
                        // later Start actions.
                        if (ixsafenWorkflow == null) {
                            ixsafenWorkflow = IxsafenWorkflow.create(requireContext())
                        }

                        println("IxsafenTesting: Starting Ixsafen flow")
                        println("IxsafenTesting: workflowRun: $workflowRun")
                        val workflow = ixsafenWorkflow
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property ixsafenWorkflow has not been initialized",
                            )
                        // The workflow result comes back through the fragment's result launcher,
                        // not through this callback.
                        resultLauncher.launch(
                            workflow.createIntent(
                                workflowRun,
                            )
                        )
                    }
                }
            }
    }
}
