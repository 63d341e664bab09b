/*
 * A parcelable singleton that marks play as available, with code 0.
 */
package app.listening

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object PlayEnabledState : PlayerAction(0), Parcelable
