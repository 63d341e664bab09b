/*
 * Parcelable idle view state, set once a motivation update finishes.
 */
package app.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import parcel.ContentState

@Parcelize
object ProfilingIdleState : ContentState(null), Parcelable
