/*
 * Passes the receiver and a CaptureLogPayload holding the marker and null to B0.T_2.f.
 */
package app.capture.dispatch

suspend fun u1.D_2.collectFirstEvent(source: FirstEventMarker) {
    B0.T_2.f(
        this,
        CaptureLogPayload(
            source,
            null
        )
    )
}
