package com.valviren.features.languagetest.templates.listening

import android.media.MediaPlayer
import android.os.Looper
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.listening.AudioPlayerViewModel
import app.listening.PlaybackState
import app.assessment.ViewIds
import app.repository.AnswerState
import com.valviren.R
import com.valviren.features.languagetest.templates.examClient
import com.valviren.features.languagetest.templates.openTemplate
import com.valviren.features.languagetest.templates.sittingOn
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The listening template in the test's content graph, opened on the current item of a core-skills exam started on the
 * server replacement, whose audio the exam's download has fetched: it shows the item's instruction, its question and
 * the plays left; the play button plays the item's audio through the MediaPlayer (a finished play uses one of the
 * plays), and the option chosen is handed in to the sitting, which keeps it, when the template's time runs out, and
 * the exam goes on to its next item. A play paused as the screen pauses goes on when the screen is back; a play
 * running when the app leaves the foreground stops and is used.
 */
@RunWith(RobolectricTestRunner::class)
class ListeningTemplateFragmentTest {
    private val client = examClient("listening-template@example.com") { LISTENING_ITEM.replace("BASE_URL", it) }

    @After
    fun stop() {
        client.stop()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    @Test
    fun theTemplatePlaysItsAudioAndHandsTheChosenAnswerInToTheSitting() {
        val exam = GlobalContext.get().get<AnswerState>()
        val sittingId = sittingOn("listen-1", ended = "listening-1")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val (controller, fragment) = openTemplate<ListeningTemplateFragment>(ViewIds.listeningTemplateFragment, "listen-1")
        val options = fragment.viewModel.selectableOptionsViewModel.options
        idleUntil { "Where is the flight going?" in viewTexts(fragment.requireView()) && options.value != null }
        assertTrue(viewTexts(fragment.requireView()).toString(), "Listen to the announcement." in viewTexts(fragment.requireView()))
        // The item loaded, its template lays the answers out (the answer list is measured).
        val answerList = fragment.requireView().findViewById<ViewGroup>(R.id.container_answers)!!.getChildAt(0)
        idleUntil { answerList.measuredHeight > 0 }
        assertTrue(answerList.measuredHeight > 0)
        // The option's click chooses it.
        val option = options.value!!.first { it.id == "listen-q-1-b" }
        option.onOptionSelected(option)

        val player = fragment.binding.answerModel
        // The player plays the audio that the exam's download fetched.
        assertTrue(player.audioFilePath, java.io.File(player.audioFilePath).isFile)
        idleUntil { "2 plays left" in viewTexts(fragment.requireView()) && shadowOf(player.mediaPlayer).state == ShadowMediaPlayer.State.INITIALIZED }
        fragment.binding.listeningButtonBinding.rightIcon.performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).state)
        idleUntil { "1 play left" in viewTexts(fragment.requireView()) }
        assertTrue(viewTexts(fragment.requireView()).toString(), "1 play left" in viewTexts(fragment.requireView()))
        // The play is logged with the item and the sitting that the exam's load gave.
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        fun played() = synchronized(firebase) { firebase.events.filter { it.key == "TST_PLAY_AUDIO" }.map { it.value } }
        idleUntil { played().isNotEmpty() }
        val event = played().single()
        assertEquals("listen-1", event.getString("item_uuid"))
        assertTrue(event.toString(), event.keySet().any { event.get(it) == sittingId })
        // The played audio lets the answer be given: the next button is enabled.
        assertTrue(fragment.binding.nextButton.isEnabled)

        fun current() = runBlocking { exam.observeSessions().first().currentItem?.item?.id }
        idleUntil { current() != "listen-1" }
        assertEquals(mapOf("listen-q-1" to "listen-q-1-b"), client.server.answers[sittingId])
        assertEquals("item-1", current())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The listening template opened with the app in the foreground (the process's lifecycle, which lifecycle-process's
     * startup provider drives on a device: a manifest entry that Android's build merges in, not this build's manifest),
     * its audio ready with two plays, and played: the screen's controller and its player.
     */
    private fun playInTheForeground(): Pair<ActivityController<FragmentActivity>, AudioPlayerViewModel> {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        sittingOn("listen-1", ended = "listening-1")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val (controller, fragment) = openTemplate<ListeningTemplateFragment>(ViewIds.listeningTemplateFragment, "listen-1")
        val player = fragment.binding.answerModel
        idleUntil { player.mediaPlayer?.let { shadowOf(it).state } == ShadowMediaPlayer.State.INITIALIZED && player.remainingPlayAttempts.value == 2 }
        fragment.binding.listeningButtonBinding.rightIcon.performClick()
        return controller to player
    }

    @Test
    fun aPlayPausedWithTheScreenGoesOnWhenTheScreenIsBack() {
        val (controller, player) = playInTheForeground()
        controller.pause()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player.mediaPlayer).state)
        controller.resume()
        idleUntil { player.playbackState.value == PlaybackState.PLAYING }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).state)
        // The play goes on to its end, which uses one of the plays.
        idleUntil { player.remainingPlayAttempts.value == 1 }
        assertEquals(1, player.remainingPlayAttempts.value)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPlayRunningWhenTheAppLeavesTheForegroundStopsAndIsUsed() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val (controller, player) = playInTheForeground()
        // The app leaves the foreground: the screen pauses and stops, then the process stops.
        controller.pause().stop()
        process.currentState = Lifecycle.State.CREATED
        idleUntil { player.remainingPlayAttempts.value == 1 }
        assertEquals(1, player.remainingPlayAttempts.value)
        assertEquals(PlaybackState.IDLE, player.playbackState.value)
        // Back in the app, the play does not go on.
        process.currentState = Lifecycle.State.STARTED
        controller.start().resume()
        idleUntil { player.isPlaybackAllowed }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.IDLE, player.playbackState.value)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player.mediaPlayer).state)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The player's shown state gives the plays left in their number: one play after the first, none after the second. */
    @Test
    fun thePlayerShowsThePlaysLeftInTheirNumber() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
        sittingOn("listen-1", ended = "listening-1")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val (controller, fragment) = openTemplate<ListeningTemplateFragment>(ViewIds.listeningTemplateFragment, "listen-1")
        val player = fragment.binding.answerModel
        fun shown() = viewTexts((fragment.binding.listeningButtonBinding.root as ViewFlipper).currentView)
        idleUntil { player.mediaPlayer?.let { shadowOf(it).state } == ShadowMediaPlayer.State.INITIALIZED && shown() == listOf("2 plays left") }
        val play = fragment.binding.listeningButtonBinding.rightIcon
        assertTrue(play.isShown && play.drawable != null)
        for (left in listOf("1 play left", "0 plays left")) {
            fragment.binding.listeningButtonBinding.rightIcon.performClick()
            idleUntil { player.playbackState.value == PlaybackState.IDLE && left in shown() }
            assertTrue(shown().toString(), left in shown())
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A play whose player cannot be prepared tells that the audio could not be played. */
    @Test
    fun aPlayThatFailsSaysTheAudioCouldNotBePlayed() {
        sittingOn("listen-1", ended = "listening-1")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val (controller, fragment) = openTemplate<ListeningTemplateFragment>(ViewIds.listeningTemplateFragment, "listen-1")
        val player = fragment.binding.answerModel
        idleUntil { player.mediaPlayer?.let { shadowOf(it).state } == ShadowMediaPlayer.State.INITIALIZED }
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        shadowOf(player.mediaPlayer).state = ShadowMediaPlayer.State.ERROR
        fragment.binding.listeningButtonBinding.rightIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fragment.getString(R.string.listening_template_audio_play_error), ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val LISTENING_ITEM = """{
            "section": {"section_id": "listening-1", "index": 1, "type": "LISTENING", "display_name": "Listening", "description": "Listen."},
            "item": {
                "template": "MCQ_LISTENING", "item_id": "listen-1", "time_limit": 3,
                "instruction": "Listen to the announcement.", "assets": {"audio": ["BASE_URLmedia/listen-1.mp3"]},
                "q_and_a": [{"question_id": "listen-q-1", "question": "Where is the flight going?",
                    "options": [{"value": "Paris", "option_id": "listen-q-1-a"}, {"value": "Rome", "option_id": "listen-q-1-b"}]}]
            },
            "answers": {"listen-q-1": "listen-q-1-b"}
        }"""
    }
}
