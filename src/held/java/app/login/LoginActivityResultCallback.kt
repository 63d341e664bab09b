/*
 * Passes each activity result to the held ErrorMessage's handleActivityResult, with null as the
 * third argument, and always reports the result as handled.
 */
package app.login

import android.content.Intent
import callback.ActivityResultListener

class LoginActivityResultCallback : ActivityResultListener {

    val loginManager: ErrorMessage

    constructor(loginManager: ErrorMessage) {
        this.loginManager = loginManager
    }

    override fun onActivityResult(requestCode: Int, data: Intent?): Boolean {
        loginManager.handleActivityResult(requestCode, data, null)
        return true
    }
}
