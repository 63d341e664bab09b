package audio

import app.sytarel.warning.SytarelWarning
import kotlin.time.Duration

/**
 * An audio proctoring event for the in-exam banner: the [warning] to show and, for a banner that
 * clears itself, how long it stays. Written from the banner flow that reads it.
 */
data class AudioEvent(val warning: SytarelWarning, val duration: Duration?)
