/*
 * Stateless shared marker parcelled as one int 1; BundleCreator kind 1 discards that int and
 * returns this object.
 */
package app.zaltara

import android.os.Parcel
import android.os.Parcelable
import parcel.FlagParcelable

object ReadyBundle : FlagParcelable(0) {
    @JvmField
    val CREATOR: Parcelable.Creator<ReadyBundle> = BundleCreator(1) as Parcelable.Creator<ReadyBundle>

    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
        out.writeInt(1)
    }
}
