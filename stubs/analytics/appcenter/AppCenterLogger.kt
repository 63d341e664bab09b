// Stand-in for the App Center analytics logger (Microsoft App Center, an outside analytics service):
// keeps, per process, the events that the app's analytics repository hands it, in order, and sends nothing.
package analytics.appcenter

import app.remote.service.PaymentCallback

class AppCenterLogger : PaymentCallback {

    override fun onResult(eventName: String, params: Map<String, Any?>) {
        synchronized(events) { events.add(eventName to params.toMap()) }
    }

    override fun onInit(value: Any?, key: String) {
    }

    override suspend fun onFailure() {
    }

    override fun onMessage(message: String) {
    }

    override fun onComplete(value: Any?, key: String) {
    }

    override fun onLoad(value: Any?, key: String) {
    }

    override fun onCancel() {
    }

    companion object {
        @JvmField
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    }
}
