/*
 * Wraps a successful module result's string body so it can be passed between Android components as
 * a Parcelable.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelCreator

data class BelmeTraModuleSuccess(
    val body: String
) : BelmeTraModuleResult, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        writeString(body)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find when it restores
         * a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BelmeTraModuleSuccess> = IndexedParcelCreator(6)
    }
}
