package app.ixsafen

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixsafen.workflow.IxsafenWorkflow
import com.ixsafen.workflow.WorkflowConfig
import com.valviren.R
import com.valviren.features.connect.ixsafen.IxsafenFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.sendContactEmail

/**
 * The identity screen's actions (the held `MultiActionFunction`'s case 0, moved): a start opens the identity check's
 * workflow; a completion reports the check skipped (`ConnectIxsafenCoroutine`, where it named `ReportCompletionJob`), a
 * retry reports it (`ConnectIxsafenVerificationCoroutine`, where it named `ReportRetryJob`) and loads the code's workflow
 * again (`VerifyStatusLoader`, where it named `RestartIdentityCheckJob`), a contact writes to support.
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
                is IdentityCheckAction.Complete -> {
                    // Completion reporting runs in the fragment's lifecycle scope, so it is
                    // cancelled if the fragment's lifecycle ends before it finishes.
                    fragment.lifecycleScope.launch { ConnectIxsafenCoroutine(fragment) }
                    fragment.logFlowCompleted()
                }
                is IdentityCheckAction.Retry -> {
                    fragment.lifecycleScope.launch { ConnectIxsafenVerificationCoroutine(fragment) }
                    val viewModel = fragment.getViewModel()
                    // The restart runs on the default dispatcher in the view model's scope, so it
                    // survives the fragment view being destroyed, unlike the retry report above.
                    viewModel.viewModelScope
                        .launch(Dispatchers.Default) { VerifyStatusLoader(viewModel).load() }
                }
                is IdentityCheckAction.Contact -> {
                    val activity = fragment.requireActivity()
                    val emailSubject = fragment.resources.getString(
                        R.string.contact_info_email_subject,
                    )
                    sendContactEmail(
                        activity,
                        emailSubject,
                    )
                }
            }
    }
}
