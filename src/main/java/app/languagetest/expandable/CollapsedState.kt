/*
 * Singleton ExpandableState that is Parcelable; it writes only the int 1, and the layout listener
 * ignores this state.
 */
package app.languagetest.expandable

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

object CollapsedState : ExpandableState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CollapsedState> = ParcelableCreator(16)
}
