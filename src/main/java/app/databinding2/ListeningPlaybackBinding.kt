/*
 * Binds a listening-exercise playback layout to AudioPlayerViewModel and sends its two icon clicks
 * back into that model. Three observed LiveData values (button state, status message and remaining
 * attempts) each set a bit in mDirtyFlags under a lock, and so does a newly set view model.
 * requestRebind later leads to executeBindings, which takes and clears those bits and refreshes
 * only the views whose inputs changed. The play click prepares and starts the MediaPlayer, and the
 * retry click shows the paused state before the button is recomputed.
 */
package app.databinding2

import android.media.MediaPlayer
import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.assessment.DradaNexStrings
import app.assessment.ViewIds
import app.listening.AudioPlayerViewModel
import app.listening.PausedState
import app.listening.PlaybackCountdownTimer
import app.listening.PlaybackEventNone
import app.listening.PlaybackEventReset
import app.listening.PlaybackState
import app.listening.PlayerAction
import app.listening.PlayingState
import app.view.click.ClickDispatcher
import app.view.click.IndexedClickListener
import app.bindingadapters.TextBindingAdapter
import app.listening.submitAudioAnswer
import app.listening.submitMcqAnswer
import kotlinx.coroutines.launch
import parcel.EventWrapper

class ListeningPlaybackBinding : IconTextBinding, ClickDispatcher {
    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.tv_retry_label, 6)
            put(ViewIds.tv_playback_not_allowed, 7)
        }
    }

    val retryCallback: IndexedClickListener
    /**
     * Bits are 0x1 button state, 0x2 status message, 0x4 remaining attempts, 0x8 view model
     * replaced and 0x10 full rebind. The field starts at -1 (all bits set), and the constructor's
     * invalidateAll narrows it to 0x10.
     */
    var mDirtyFlags = -1L
    val flipper: ViewFlipper
    val playCallback: IndexedClickListener

    /**
     * Collects the layout's 8 bound views into an array, which the private constructor then casts
     * by slot.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds))

    private constructor(
        view: View,
        bindings: Array<Any?>
    ) : super(
        null,
        view,
        bindings[4] as AppCompatImageView,
        bindings[1] as AppCompatImageView,
        bindings[3] as AppCompatTextView,
        bindings[2] as AppCompatTextView,
        bindings[5] as AppCompatTextView
    ) {
        // Clears the tags that mapBindings used to find these views, and setRootTag links this
        // binding to the root view.
        leftIcon.setTag(null)
        rightIcon.setTag(null)
        flipper = bindings[0] as ViewFlipper
        flipper.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        hintText.setTag(null)
        setRootTag(view)
        retryCallback = IndexedClickListener(2, 0, this)
        playCallback = IndexedClickListener(1, 0, this)
        // Leaves only 0x10 set and schedules the first pass, which attaches the click listeners
        // and reads every observed value.
        invalidateAll()
    }

    /**
     * Reports pending work while any dirty bit is set, including the initial -1.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The index comes from the IndexedClickListener that fired: 1 for the rightIcon listener and 2
     * for the leftIcon listener. With no view model, a click does nothing.
     */
    override fun dispatchClick(index: Int, target: View?) {
        when (index) {
            1 -> {
                val local = mViewModel
                if (local != null) {
                    val playbackState = local.playbackState
                    // A play click is ignored unless playback is IDLE, and the state is set to
                    // PLAYING below, so a second tap during playback falls through.
                    if (playbackState.value === PlaybackState.IDLE) {
                        val wasPlayed = local.wasPlayed
                        val playRequest = local.playRequest
                        // The player is prepared only on the first play. Later plays skip
                        // prepare() because wasPlayed stays true.
                        if (!wasPlayed) {
                            try {
                                val mediaPlayer: MediaPlayer? = local.mediaPlayer
                                if (mediaPlayer != null) {
                                    mediaPlayer.prepare()
                                }
                                local.wasPlayed = true
                            } catch (e: Throwable) {
                                // If prepare fails, the exception is logged and a
                                // PlaybackEventNone request is posted. The error message is then
                                // submitted as the audio answer, or an empty string when the
                                // message is null, and playback never starts.
                                local.crashReporter.logException(e)
                                playRequest.value = EventWrapper(PlaybackEventNone.INSTANCE)
                                val message = e.message ?: ""
                                local.viewModelScope.launch { local.submitAudioAnswer(message) }
                                return
                            }
                        }
                        val mediaPlayer: MediaPlayer? = local.mediaPlayer
                        if (mediaPlayer != null) {
                            // The countdown runs for the clip's duration in milliseconds, as
                            // reported by MediaPlayer, and is stored on the view model.
                            local.countDownTimer =
                                PlaybackCountdownTimer(mediaPlayer.duration.toLong(), local).start()
                            local.playButtonState.value = PlayingState
                            playRequest.value = EventWrapper(PlaybackEventReset.INSTANCE)
                            local.viewModelScope.launch { local.submitMcqAnswer() }
                            // The state is switched to PLAYING before start() is called, after the
                            // button state, the reset event and the answer submission have been
                            // issued.
                            playbackState.value = PlaybackState.PLAYING
                            mediaPlayer.start()
                        }
                    }
                }
            }
            2 -> {
                val local = mViewModel
                if (local != null) {
                    // When the delayed update runs, a null remaining-attempts value counts as 0.
                    local.playButtonState.value = PausedState
                    // Sets the button state to paused at once, then runs DelayedTask about one
                    // second later on the thread that handled the click.
                    // The button then shows again what the player's state and attempts give.
                    Handler().postDelayed({ AudioPlayerViewModel.updateButtonState(local.playButtonState, local.playbackState.value, local.remainingPlayAttempts.value ?: 0) }, 1000L)
                }
            }
        }
    }

    /**
     * Any id other than 78 is refused with false and leaves the binding unchanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // 78 is the generated id of the viewModel variable
        return if (78 == variableId) {
            setViewModel(value as AudioPlayerViewModel?)
            variableSet
        } else {
            variableSet = false
            variableSet
        }
    }

    /**
     * Handles registration slot 0 (button state). Only fieldId 0 sets bit 0x1.
     */
    fun onChangeMutableData(fieldId: Int): Boolean {
        return if (fieldId != 0) {
            false
        } else synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
            true
        }
    }

    /**
     * Handles registration slot 1 (status message). Only fieldId 0 sets bit 0x2.
     */
    fun onChangeLiveData(fieldId: Int): Boolean {
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                true
            }
        }
    }

    /**
     * Replaces any pending bits with 0x10 instead of adding to them. Every read mask in
     * executeBindings includes 0x10.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
     * button state, 1 is status message and 2 is remaining attempts, which sets bit 0x4.
     */
    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeMutableData(fieldId)
            1 -> onChangeLiveData(fieldId)
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Bit 0x8 lies in all three read masks, so the next pass re-reads every LiveData from the new
     * model and re-registers its observers.
     */
    override fun setViewModel(viewModel: AudioPlayerViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x8L }
        notifyPropertyChanged(78)
        requestRebind()
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during this pass
     * sets new bits and causes another pass.
     */
    public override fun executeBindings() {
        var playerBasePtr: Long
        synchronized(this) {
            playerBasePtr = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val model = this.mViewModel
        var count: Int
        var statusText: String?
        var attempts: Int?
        var attemptsText: String?
        var singular: Boolean
        // 0x1F covers bits 0x1 to 0x10. With none of them set, every value stays null, false or 0.
        if (playerBasePtr and 0x1FL != 0L) {
            if (playerBasePtr and 0x19L != 0L) {
                // Re-registering slot 0 moves the observer to the current model's LiveData, or
                // drops it when the model is null. A missing model or value gives child 0.
                val buttonState: LiveData<*>? = model?.playButtonState
                updateLiveDataRegistration(0, buttonState)
                val action = buttonState?.value as PlayerAction?
                count = action?.code ?: 0
            } else {
                count = 0
            }
            if (playerBasePtr and 0x1AL != 0L) {
                val statusMessage: LiveData<*>? = model?.statusMessage
                updateLiveDataRegistration(1, statusMessage)
                statusText = statusMessage?.value as String?
            } else {
                statusText = null
            }
            // For example, a value of 1 gives attemptCount 1, so bit 0x40 is set and subtitleText
            // gets the singular template. A value of 3, or null unboxed to 0, sets 0x20 and
            // selects the plural template. hintText always gets the plural template.
            val attemptsDirty = playerBasePtr and 0x1CL
            if (attemptsDirty != 0L) {
                val remainingAttempts: LiveData<*>? = model?.remainingPlayAttempts
                updateLiveDataRegistration(2, remainingAttempts)
                attempts = remainingAttempts?.value as Int?
                val attemptCount = ViewDataBinding.safeUnbox(attempts)
                attemptsText = String.format(
                    hintText.resources.getString(DradaNexStrings.listening_template_attempts_left_plural),
                    attempts
                )
                singular = attemptCount == 1
                if (attemptsDirty != 0L) {
                    // bit 0x40 selects the singular text, bit 0x20 the plural one
                    playerBasePtr = if (singular) {
                        playerBasePtr or 0x40L
                    } else {
                        playerBasePtr or 0x20L
                    }
                }
            } else {
                singular = false
                attemptsText = null
                attempts = null
            }
        } else {
            singular = false
            count = 0
            attemptsText = null
            attempts = null
            statusText = null
        }
        val subtitleLeft = if (playerBasePtr and 0x40L != 0L) {
            String.format(
                subtitleText.resources.getString(DradaNexStrings.listening_template_attempts_left_singular),
                attempts
            )
        } else {
            null
        }
        val subtitleRight = if (playerBasePtr and 0x20L != 0L) {
            String.format(
                subtitleText.resources.getString(DradaNexStrings.listening_template_attempts_left_plural),
                attempts
            )
        } else {
            null
        }
        val attemptsFlags = playerBasePtr and 0x1CL
        val hint = if (attemptsFlags != 0L) {
            if (singular) subtitleLeft else subtitleRight
        } else {
            null
        }
        // Listeners are attached only on a full rebind (0x10), which the constructor's
        // invalidateAll guarantees at least once.
        if (playerBasePtr and 0x10L != 0L) {
            this.leftIcon.setOnClickListener(this.retryCallback)
            this.rightIcon.setOnClickListener(this.playCallback)
        }
        if (playerBasePtr and 0x19L != 0L) {
            // count is the PlayerAction code, used as the index of the flipper child to show.
            flipper.setDisplayedChild(count)
        }
        if (playerBasePtr and 0x1AL != 0L) {
            TextBindingAdapter.bindText(this.titleText, statusText)
        }
        if (attemptsFlags != 0L) {
            TextBindingAdapter.bindText(this.subtitleText, hint)
            TextBindingAdapter.bindText(this.hintText, attemptsText)
        }
    }
}
