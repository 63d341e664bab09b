/*
 * Stateless shared marker that parcels as a single int 1, which BundleCreator kind 2 reads and
 * discards.
 */
package app.zaltara

import android.os.Parcel
import android.os.Parcelable
import parcel.FlagParcelable

object DoneBundle : FlagParcelable(0) {
    @JvmField
    val CREATOR: Parcelable.Creator<DoneBundle> = BundleCreator(2) as Parcelable.Creator<DoneBundle>

    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
        out.writeInt(1)
    }
}
