/*
 * One chat line, Parcelable so answer lists fit in SavedStateHandle; isUser marks the user's
 * lines.
 */
package app.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HaveAChatMessage(
    val name: String,
    val message: String,
    val isUser: Boolean
) : Parcelable
