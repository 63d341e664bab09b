package app.certificate3

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.S
import app.base3.SharedContract

object PrimaryChoice : CertificateBase(), SharedContract, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single marker int; as a singleton, no state needs to be parcelled.
        dest.writeInt(1)
    }

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR: Parcelable.Creator<PrimaryChoice> = S(3)
}
