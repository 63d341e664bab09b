/*
 * Parcelable final answer waiting to be sent, stored under pendingSubmissionKey.
 */
package app.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HaveAChatPendingSubmission(
    val itemId: String,
    val taskId: String,
    val message: String
) : Parcelable
