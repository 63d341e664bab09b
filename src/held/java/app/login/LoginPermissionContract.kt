/*
 * Builds the login intent from a collection of strings and turns the returned result into an
 * ActivityResultData. createIntent wraps the input in a request from loginManager, adds common
 * extras, and checks that the intent resolves to an activity before returning it. parseResult
 * gives the result to loginManager first, then to callback if one is set, tagging it with the
 * Login request code.
 */
package app.login

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import callback.CallbackDispatcher
import callback.RequestCodeSource
import layouts.IncludedLayouts
import sdk.ActivityResultData
import sdk.AppContextProvider
import sdk.CallbackRegistry
import sdk.ErrorEvent

class LoginPermissionContract : ActivityResultContract<Collection<String>, Any?> {

    val loginManager: ErrorMessage
    val authType: String?
    var callback: CallbackRegistry? = null

    constructor(loginManager: ErrorMessage, authType: String?) {
        this.loginManager = loginManager
        this.authType = authType
    }

    override fun createIntent(context: Context, input: Collection<String>): Intent {
        val request = loginManager.createRequest(IncludedLayouts(input))
        // A null authType leaves the request's own value unchanged.
        if (authType != null) {
            request.authType = authType
        }
        ErrorMessage.addCommonExtras(context, request)

        val intent = ErrorMessage.createIntent(request)
        // Resolution uses the application context's package manager, not the passed context.
        val resolveInfo = AppContextProvider.applicationContext().packageManager.resolveActivity(intent, 0)

        // A null resolveInfo means no activity matches the intent, so the failure is logged with
        // the request before the same exception is thrown.
        if (resolveInfo == null) {
            val exception = ErrorEvent("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
            ErrorMessage.logFailure(context, CertificateStoreState.ERROR, null, exception, false, request)
            throw exception
        }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        loginManager.handleActivityResult(resultCode, intent, null)
        // ActivityResultContract.parseResult receives no request code, so the Login code is
        // derived here instead.
        val actualRequestCode = RequestCodeSource.Login.toRequestCode()
        val cb = callback
        // When callback is set it must be a CallbackDispatcher, or the cast below throws.
        if (cb != null) {
            (cb as CallbackDispatcher).onActivityResult(actualRequestCode, resultCode, intent)
        }
        return ActivityResultData(actualRequestCode, resultCode, intent)
    }
}
