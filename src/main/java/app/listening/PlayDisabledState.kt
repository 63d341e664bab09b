/*
 * A parcelable singleton that marks play as unavailable, with code 2.
 */
package app.listening

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object PlayDisabledState : PlayerAction(2), Parcelable
