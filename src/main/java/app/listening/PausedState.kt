/*
 * A parcelable singleton that marks the player as paused, with code 3.
 */
package app.listening

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object PausedState : PlayerAction(3), Parcelable
