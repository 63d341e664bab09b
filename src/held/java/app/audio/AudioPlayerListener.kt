/*
 * Player event listener that reacts to only three callbacks and forwards them to its
 * AudioPlayerState. A state report of 4 stops playback, a change in the playing flag starts or
 * cancels the countdown ticker in the owner's scope, and an error is passed to the owner's onError
 * callback.
 */
package app.audio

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
import kotlinx.coroutines.launch

class AudioPlayerListener(val owner: AudioPlayerState) : c0_2 {



    override fun k(state: Int) {
        // Every other state value is ignored; stopPlayback itself does nothing unless the owner is
        // PLAYING or PAUSED.
        if (state == 4) {
            owner.stopPlayback()
        }
    }

    override fun i(reason: Int, isPlaying: Boolean) {
        if (isPlaying) {
            // The old ticker is cancelled before the new one is launched, so repeated start events
            // leave only one ticker writing timeText.
            owner.playbackJob?.cancel()
            owner.playbackJob = owner.scope.launch { CountdownTicker(owner).run() }
        } else {
            owner.playbackJob?.cancel()
            // Clearing the reference makes a later cancel in stopPlayback a no-op instead of
            // touching a finished job.
            owner.playbackJob = null
        }
    }

    override fun q(error: Y_2) {
        owner.onError(error)
    }

    /**
     * The remaining overrides do nothing, so these events change none of the owner's state.
     */
    override fun m(reason: Int, oldPos: d0_2, newPos: d0_2) {

    }

    override fun E(width: Int, height: Int) {

    }

    override fun F(reason: Boolean) {


    }


    override fun n(isLoading: Boolean) {

    }

    override fun g(params: x0_2?) {

    }

    override fun t(barData: b0_2) {

    }

    override fun o(justify: Y_2?) {

    }

    override fun l(cueInstance: c_2) {

    }

    override fun b(tracks: u0_2) {

    }

    override fun a(repeatMode: Int) {
    }

    override fun A(value: Int, enabled: Boolean) {

    }

    override fun e(beatItems: s0_2) {

    }

    override fun s(trackType: Int) {


    }

    override fun f(isPlaying: Boolean) {


    }

    override fun y(activeTypes: Boolean) {

    }

    override fun z(notifications: List<*>) {

    }

    override fun x() {

    }

    override fun c(errorCode: Q_2) {

    }

    override fun r(info: Z_2) {

    }

    override fun B(permissionRequester: N_2, keyMaterial: Int) {

    }

    override fun w(hours: Int) {

    }

    override fun C(metadata: a0_2) {

    }

    override fun D(command: T_2?) {

    }
}
