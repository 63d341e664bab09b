/*
 * Turns pointer events into request and cancel emissions on the launcher bus, with pendingRequest
 * keeping the last emitted FaceState so a later cancel can name it. Type 4 events on the main pass
 * launch requestPending and type 5 events launch cancelRequest. Detaching, resetting, destroying
 * and settings changes all withdraw the outstanding request through cancelPending. launcher is
 * lateinit and must be assigned before an event triggers an emission.
 */
package app.capture.dispatch

import app.events.EventBus
import app.events.FaceState
import app.events.CancelRequest
import app.compose.view.DelegatableNode
import app.compose.view.EventTypes
import app.compose.view.PointerInputHandler
import app.compose.view.PointerEventPass
import app.compose.view.ResultValue
import kotlinx.coroutines.launch

class GestureHandlerNode : DelegatableNode(), PointerInputHandler {
    lateinit var launcher: EventBus
    var pendingRequest: FaceState? = null

    override fun isSticky(): Boolean = false

    override fun onAttach() {}

    override fun onDetach() {
        cancelPending()
    }

    override fun onReset() {
        cancelPending()
    }

    override fun onDestroy() {
        onReset()
    }

    override fun onSettingsChange() {
        onReset()
    }

    override fun onPointerEvent(pointerEvent: ResultValue, pass: PointerEventPass, bounds: Long) {
        // Other passes are ignored, so only the main pass triggers emissions.
        if (pass != PointerEventPass.Main) return
        when {
            EventTypes.matches(pointerEvent.type, 4) -> nodeScope().launch { requestPending() }
            EventTypes.matches(pointerEvent.type, 5) -> nodeScope().launch { cancelRequest() }
        }
    }

    suspend fun requestPending() {
        if (pendingRequest == null) {
            val request = FaceState()
            launcher.emit(request)
            pendingRequest = request
        }
    }

    suspend fun cancelRequest() {
        pendingRequest?.let {
            launcher.emit(CancelRequest(it))
            pendingRequest = null
        }
    }

    /**
     * Non-suspending counterpart of cancelRequest, called from the lifecycle callbacks; it uses
     * post instead of emit and does nothing when no request is outstanding.
     */
    fun cancelPending() {
        pendingRequest?.let {
            launcher.post(CancelRequest(it))
            pendingRequest = null
        }
    }
}
