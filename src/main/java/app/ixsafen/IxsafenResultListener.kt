/*
 * Passes the outcome of an Ixsafen workflow back to the fragment and sets the view model's
 * verifying flag. Each callback first hands the fragment a result string, null on completion and a
 * message on exit or exception, and then sets verifying. Only the completion path sets verifying
 * to true; the other paths set it to false. Exceptions are also printed and logged under the
 * IxsafenTesting tag with their subtype name.
 */
package app.ixsafen

import com.valviren.features.connect.ixsafen.IxsafenFragment
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.workflow.IxsafenWorkflow.ResultListener
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowCaptureCancelledException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowHttpException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowInsufficientVersionException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowInvalidSSLCertificateException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowTokenExpiredException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowUnknownCameraException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowUnknownException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowUnknownResultException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException.WorkflowUnsupportedTaskException
import logging.LogUtils

class IxsafenResultListener(private val fragment: IxsafenFragment) : ResultListener {
    override fun onUserCompleted() {
        // A null result marks success; the exit and exception paths pass a non-null message
        // instead.
        fragment.onIxsafenResult(null)
        // Verifying is set to true only on this path; both failure callbacks reset it to false.
        fragment.getViewModel().setVerifying(true)
    }

    override fun onUserExited(exitCode: ExitCode) {
        val a = StringBuilder()
        // The message is the fixed prefix followed by the exit code's string form.
        a.append("User existed the flow with exit code: " as Any).append(exitCode as Any)
        fragment.onIxsafenResult(a.toString())
        fragment.getViewModel().setVerifying(false)
    }

    override fun onException(exception: WorkflowException) {
        // The message combines a fixed prefix with the exception's string form, and the fragment
        // receives it before any logging happens.
        val a = StringBuilder().append("Exception on identity check: " as Any)
        a.append(exception)
        fragment.onIxsafenResult(a.toString() )
        println("IxsafenTesting: exception: $exception")
        // Each branch only logs the subtype name and message; an exception that matches none of
        // these branches skips logging but still reaches the fragment and resets verifying.
        when (exception) {
            is WorkflowCaptureCancelledException -> {
                LogUtils.logMessage("WorkflowCaptureCancelledException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowHttpException -> {
                LogUtils.logMessage("WorkflowHttpException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowInsufficientVersionException -> {
                LogUtils.logMessage("WorkflowInsufficientVersionException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowInvalidSSLCertificateException -> {
                LogUtils.logMessage("WorkflowInvalidSSLCertificateException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowTokenExpiredException -> {
                LogUtils.logMessage("WorkflowTokenExpiredException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowUnknownCameraException -> {
                LogUtils.logMessage("WorkflowUnknownCameraException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowUnknownException -> {
                LogUtils.logMessage("WorkflowUnknownException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowUnknownResultException -> {
                LogUtils.logMessage("WorkflowUnknownResultException: error message: ", exception.message, "IxsafenTesting")
            }

            is WorkflowUnsupportedTaskException -> {
                LogUtils.logMessage("WorkflowUnsupportedTaskException: error message: ", exception.message, "IxsafenTesting")
            }
        }
        // This runs after the logging whatever the subtype, so a failed check leaves verifying
        // false.
        fragment.getViewModel().setVerifying(false)
    }
}
