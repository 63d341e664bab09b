/*
 * Each subclass fixes its analytic name through the constructor and gives its parameters through
 * toMap; logAnalytic sends them to the analytics repository.
 */
package app.services

import api.mapping.MapConvertible
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

/**
 * Analytics of the app's network and sign-in failures, each logged under its own name.
 */
sealed class NetworkingAnalytic(val analyticName: String) : MapConvertible {

    class ErrorFirebaseAuth(
        val errorCode: String?,
        val message: String?,
        val originalMsg: String?,
        val email: String?
    ) : NetworkingAnalytic("ERR_FIREBASE_AUTH") {
        /**
         * Null fields stay in the map as null values and are not dropped.
         */
        override fun toMap(): Map<String, Any?> = mapOf(
            "error_code" to errorCode,
            "message" to message,
            "original_message" to originalMsg,
            "email" to email
        )
    }
}

/**
 * The analytic itself goes along as the MapConvertible data, under its own name.
 */
suspend fun AnalyticsRepository.logAnalytic(analytic: NetworkingAnalytic) =
    logAnalytic(analytic.analyticName, analytic)
