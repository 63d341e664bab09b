// Stand-in for the identity-verification SDK's workflow client (com.ixsafen.workflow), a device and
// outside service that no registry here serves: its intent opens no capture screen, and a run's
// activity result is read as completed (RESULT_OK) or as the user leaving it (another code, or an
// "exit_code" in its data).
package com.ixsafen.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixsafen.android.sdk.capture.ExitCode

interface IxsafenWorkflow {
    fun createIntent(workflowConfig: WorkflowConfig): Intent

    fun handleActivityResult(resultCode: Int, intent: Intent?, resultListener: ResultListener)

    interface ResultListener {
        fun onUserCompleted()
        fun onUserExited(exitCode: ExitCode)
        fun onException(exception: WorkflowException)
    }

    sealed class WorkflowException(message: String) : Exception(message) {
        class WorkflowCaptureCancelledException(message: String) : WorkflowException(message)
        class WorkflowHttpException(message: String) : WorkflowException(message)
        class WorkflowInsufficientVersionException(message: String) : WorkflowException(message)
        class WorkflowInvalidSSLCertificateException(message: String) : WorkflowException(message)
        class WorkflowTokenExpiredException(message: String) : WorkflowException(message)
        class WorkflowUnknownCameraException(message: String) : WorkflowException(message)
        class WorkflowUnknownException(message: String) : WorkflowException(message)
        class WorkflowUnknownResultException(message: String) : WorkflowException(message)
        class WorkflowUnsupportedTaskException(message: String) : WorkflowException(message)
    }

    companion object {
        @JvmStatic
        fun create(context: Context): IxsafenWorkflow = object : IxsafenWorkflow {
            override fun createIntent(workflowConfig: WorkflowConfig) = Intent("com.ixsafen.workflow.RUN")
                .setPackage(context.packageName)
                .putExtra("sdk_token", workflowConfig.sdkToken)
                .putExtra("workflow_run_id", workflowConfig.workflowRunId)

            override fun handleActivityResult(resultCode: Int, intent: Intent?, resultListener: ResultListener) {
                val exitCode = intent?.getSerializableExtra("exit_code") as ExitCode?
                if (resultCode == Activity.RESULT_OK && exitCode == null) resultListener.onUserCompleted()
                else resultListener.onUserExited(exitCode ?: ExitCode.USER_LEFT_ACTIVITY)
            }
        }
    }
}
