/*
 * Stateless shared marker parcelled as one int 1; BundleCreator kind 0 discards that int and
 * returns this object.
 */
package app.zaltara

import android.os.Parcel
import android.os.Parcelable
import parcel.FlagParcelable

object EmptyBundle : FlagParcelable(0) {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyBundle> = BundleCreator(0) as Parcelable.Creator<EmptyBundle>

    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
        out.writeInt(1)
    }
}
