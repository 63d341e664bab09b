/*
 * Sends a config string and an input string through an Android Parcel. writeToParcel writes them
 * in that order, and the creator built with index 5 rebuilds the object.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

data class BelmeTraModuleModuleInfo(
    val config: String,
    val input: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel is read back in the order it was written, so config has to stay ahead of input.
        out.writeString(config)
        out.writeString(input)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BelmeTraModuleModuleInfo> = IndexedParcelableCreator(5)
    }
}
