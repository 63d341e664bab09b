/*
 * Parcelable view state that is set while a motivation update is loading.
 */
package app.data

import kotlinx.parcelize.Parcelize
import parcel.FlagParcelable

@Parcelize
object ProfilingSuccessState : FlagParcelable(0)
