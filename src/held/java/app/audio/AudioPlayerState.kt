/*
 * Owns one audio player and the Compose-observable state around it: position, playing status,
 * muted flag and remaining-time text. The player is built and given an AudioPlayerListener at
 * construction, and that listener drives stopPlayback and the countdown job. p0 starts the
 * enabled-state observer in the shared scope, while C and R cancel that scope and release the
 * player; after either of them, nothing launched in the scope keeps running.
 */
package app.audio

import A3.N_2
import A3.Y_2
import A3.g
import D3.a_2
import H3.F_2
import H3.p_2
import S0.S
import S0.S0_2
import S0.t0_2
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AudioPlayerState(
    context: Context,
    audioFilePath: String,
    initialPosition: Int,
    val audioEnabledState: S0_2,
    val onReady: () -> Unit,
    val onError: (Y_2) -> Unit
) : t0_2 {

    companion object

    val positionState = S0.p_2.F(initialPosition, S.e)
    val playingState = S0.p_2.F(CountrySelected.IDLE, S.e)
    val mutedState = S0.p_2.F(false, S.e)
    val timeText = S0.p_2.F("00:00", S.e)

    /**
     * SupervisorJob keeps one failing child, such as a ticker, from cancelling the observer;
     * Main.immediate runs launched code without a re-dispatch when already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var player: F_2? = null
    /**
     * Written only by AudioPlayerListener and stopPlayback; holds the single running
     * CountdownTicker, or null when none is running.
     */
    var playbackJob: Job? = null

    fun getCurrentPosition(): Int = positionState.value

    init {
        // Reads the position state once; the result is not used
        getCurrentPosition()
    }

    val playerStatus = S0.p_2.x(ExamFlowEvent(this,1))

    fun stopPlayback() {
        // Guarded so a call while IDLE, including a second call, changes nothing; afterwards the
        // state is IDLE and mutedState is true.
        if (playingState.value == CountrySelected.PLAYING || playingState.value == CountrySelected.PAUSED) {
            player?.let { p ->
                p.H2()
                p.E2(p.E.c(p.m2(), false), 1, false)
            }
            player?.F1(5, 0L)
            playbackJob?.cancel()
            playbackJob = null
            playingState.value = CountrySelected.IDLE
            mutedState.value = true
        }
    }


    override fun p0() {
        scope.launch {
            AudioEnabledObserver(this@AudioPlayerState).run()
        }
    }



    /**
     * C and R share the same teardown. The scope is cancelled first, so no observer or ticker
     * keeps using the player after u2 is called and the reference is dropped.
     */
    override fun C() {
        scope.cancel()
        player?.u2()
        player = null
    }
    override fun R() {
        scope.cancel()
        player?.u2()
        player = null
    }

    /**
     * Declared after all property initializers, so scope, the state holders and playerStatus
     * already exist before the listener can receive any callback.
     */
    init {
        // Initialize the player immediately
        val builder = p_2(context)
        val audioAttributes = g(1, 0, 1, 1, 0)
        a_2.j(!builder.s)
        builder.h = audioAttributes
        builder.i = true
        val newPlayer = builder.a()
        // The listener is attached before the source is set and before the player is started, so
        // events from those calls reach this state.
        newPlayer.m.a(AudioPlayerListener(this))
        newPlayer.M1(N_2.a(audioFilePath))
        newPlayer.z2(0)
        newPlayer.t2()
        player = newPlayer
    }
}
