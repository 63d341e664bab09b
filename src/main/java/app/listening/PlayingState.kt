/*
 * A parcelable singleton that marks audio as playing, with code 1.
 */
package app.listening

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object PlayingState : PlayerAction(1), Parcelable
