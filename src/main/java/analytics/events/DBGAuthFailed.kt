/*
 * Builds the auth-failure map, passing the message and type through sanitizeStrings while the code
 * is kept as given.
 */
package analytics.events

import api.mapping.MapConvertible
import app.concurrent.sanitizeStrings

data class DBGAuthFailed(val errorMessage: String, val errorCode: String, val errorType: String, val email: String?) :
    MapConvertible {
    override fun toMap(): Map<String, Any> {
        val map = hashMapOf<String, Any>(
            "error_message" to errorMessage.sanitizeStrings(),
            "error_code" to errorCode,
            "error_type" to errorType.sanitizeStrings(),
        )
        // A null email leaves the "email" key out instead of storing a null value.
        email?.let { map["email"] = it }
        return map
    }
}
