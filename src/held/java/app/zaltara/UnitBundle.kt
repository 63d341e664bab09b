/*
 * Stateless shared object built on ContentState with a null argument. It parcels as one int 1,
 * which BundleCreator kind 3 discards before returning this instance.
 */
package app.zaltara

import android.os.Parcel
import android.os.Parcelable
import parcel.ContentState

object UnitBundle : ContentState(null), Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<UnitBundle> = BundleCreator(3) as Parcelable.Creator<UnitBundle>

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
        out.writeInt(1)
    }
}
