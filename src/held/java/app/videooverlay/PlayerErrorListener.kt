/*
 * Turns callbacks of c0_2 into events for the onError handler. k watches an integer state and, at
 * value 4, clears the showError flag and sends PlayerStopEvent. q builds a message from an error
 * object and sends it wrapped in PlayerErrorEvent. Both kinds of event go through the same
 * Any-typed callback, so the receiver tells them apart by type. Every other override is empty, so
 * those callbacks are ignored.
 */
package app.videooverlay

import A3.N_2
import A3.Q_2
import A3.T_2
import A3.Y_2
import A3.Z_2
import A3.a0_2
import A3.b0_2
import A3.c0_2
import A3.d0_2
import A3.s0_2
import A3.u0_2
import A3.x0_2
import C3.c_2
import androidx.compose.runtime.MutableState
import recording.PlayerErrorEvent
import recording.PlayerStopEvent

/**
 * showError is only ever set to false in this class; nothing here sets it to true.
 */
class PlayerErrorListener(
    private val onError: (Any) -> Unit,
    private val showError: MutableState<Boolean>
) : c0_2 {
    override fun k(playbackState: Int) {
        if (playbackState == 4) {
            // The flag is cleared before the callback runs, so the handler already sees it as
            // false.
            showError.value = false
            onError(PlayerStopEvent)
        }
    }

    override fun q(error: Y_2) {
        // The error's own message wins; error.a is mapped to a constant name only when the message
        // is null. Examples: a = 2001 gives ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, a = 1000005
        // gives custom error code, and an unlisted code such as 9999 gives invalid error code.
        val errorMessage = error.message ?: when (error.a) {
            2000 -> "ERROR_CODE_IO_UNSPECIFIED"
            2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
            2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
            2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND"
            2006 -> "ERROR_CODE_IO_NO_PERMISSION"
            2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
            2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
            4001 -> "ERROR_CODE_DECODER_INIT_FAILED"
            4002 -> "ERROR_CODE_DECODER_QUERY_FAILED"
            4003 -> "ERROR_CODE_DECODING_FAILED"
            4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
            4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
            5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
            5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
            5003 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED"
            7000 -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
            7001 -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
            1000 -> "ERROR_CODE_UNSPECIFIED"
            1001 -> "ERROR_CODE_REMOTE_ERROR"
            1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW"
            1003 -> "ERROR_CODE_TIMEOUT"
            1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK"
            6000 -> "ERROR_CODE_DRM_UNSPECIFIED"
            6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
            6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED"
            6003 -> "ERROR_CODE_DRM_CONTENT_ERROR"
            6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
            6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION"
            6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR"
            6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED"
            6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED"
            3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
            3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
            3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
            3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
            else -> if (error.a >= 1000000) "custom error code" else "invalid error code"
        }

        // Unlike k, this path leaves showError as it is.
        onError(PlayerErrorEvent(errorMessage))
    }

    /**
     * From here on every override is empty, so these notifications change neither showError nor
     * onError.
     */
    override fun A(
        value: Int,
        enabled: Boolean
    ) {
    }

    override fun B(
        oldPosition: N_2?,
        reason: Int
    ) {
    }

    override fun C(timeline: a0_2?) {
    }

    override fun D(videoSize: T_2?) {
    }

    override fun E(
        width: Int,
        height: Int
    ) {
    }

    override fun F(enabled: Boolean) {
    }

    override fun a(repeatMode: Int) {
    }

    override fun b(parameters: u0_2?) {
    }

    override fun c(tracks: Q_2?) {
    }

    override fun e(mediaMetadata: s0_2?) {
    }

    override fun f(isPlaying: Boolean) {
    }

    override fun g(cues: x0_2?) {
    }

    override fun i(isPlaying: Boolean, playbackState: Int) {
    }

    override fun l(cueGroup: c_2?) {
    }

    override fun m(
        reason: Int,
        oldPosition: d0_2?,
        newPosition: d0_2?
    ) {
    }

    override fun n(shuffleModeEnabled: Boolean) {
    }

    /**
     * o also receives a Y_2 but does nothing with it; only q reports errors.
     */
    override fun o(errorType: Y_2?) {}

    override fun r(metadata: Z_2?) {
    }

    override fun s(value: Int) {}

    override fun t(parameters: b0_2?) {}

    override fun w(reason: Int) {

    }

    override fun x() {
    }

    override fun y(isLoading: Boolean) {
    }

    override fun z(message: List<*>?) {
    }
}
