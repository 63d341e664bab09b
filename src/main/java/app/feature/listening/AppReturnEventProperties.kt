package app.feature.listening

import app.face.result.AppReturnEvent

/** The out-of-app insight's analytic properties: the time out of the app and when the app was returned to. Written from its caller (`OutOfAppInsightAction`). */
internal fun AppReturnEvent.toEventProperties(): Map<String, Any> =
    mapOf("seconds_out_of_app" to secondsOutOfApp.inWholeSeconds, "time_stamp" to timeStamp.toString())
