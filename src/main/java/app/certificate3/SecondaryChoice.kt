/*
 * Singleton progress state; the written int is ignored on reading, and createFromParcel always
 * returns this same object, keeping identity across saved state.
 */
package app.certificate3

import android.os.Parcel
import android.os.Parcelable
import app.base3.CancelableMarker

object SecondaryChoice : CertificateBase(), CancelableMarker, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR: Parcelable.Creator<SecondaryChoice> = object : Parcelable.Creator<SecondaryChoice> {
        override fun createFromParcel(source: Parcel) = SecondaryChoice
        override fun newArray(size: Int) = arrayOfNulls<SecondaryChoice>(size)
    }
}
